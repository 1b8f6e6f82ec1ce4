package com.velrodex.bean;

/**
 * Mutable record for one entry of the points detail table listed below. Its accessor pairs only
 * store and return fields and check nothing, so originType and scoreQuantity accept any int.
 */
public class BlueBean {

    /**
     * id : 兰贝壳明细表id
     * userId : 用户ID
     * originType : 来源类型：1现金兑换2抽寿命3赠送4被赠送
     * originTypeExplain : 来源类型解释
     * scoreQuantity : 兰贝壳数量
     * createTime : 创建时间戳
     */

    private String id;
    private String userId;
    /**
     * originType is a primitive int, so an entry never set reads 0, which is not one of the codes
     * 1 to 4 listed above.
     */
    private int originType;
    private String originTypeExplain;
    private int scoreQuantity;
    /**
     * createTime is held as a long; this class neither converts nor checks it.
     */
    private long createTime;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setOriginType(int originType) {
        this.originType = originType;
    }

    public int getOriginType() {
        return originType;
    }

    public void setOriginTypeExplain(String originTypeExplain) {
        this.originTypeExplain = originTypeExplain;
    }

    public String getOriginTypeExplain() {
        return originTypeExplain;
    }

    public void setScoreQuantity(int scoreQuantity) {
        this.scoreQuantity = scoreQuantity;
    }

    public int getScoreQuantity() {
        return scoreQuantity;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }
}
