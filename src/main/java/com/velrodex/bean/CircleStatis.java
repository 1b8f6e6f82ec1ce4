package com.velrodex.bean;

import com.velrodex.utils.TextUtils;

/**
 * Profile statistics for a followed user: names, avatar URL, follow and fan counts, a follow flag
 * and content counts, all held in plain accessor pairs. getNotEmptyName chooses a display name and
 * falls back to the nickname.
 */
public class CircleStatis {

    /**
     * name : 被关注者姓名
     * nickName : 被关注者昵称
     * headImgUrl : 被评论人头像
     * attentionSum : 关注数量
     * isFans : 是否被关注者的粉丝(如果关注者关注了被关注者 此字段为1;如果关注者没有关注被关注者 此字段为2)
     * fansSum : 粉丝数量
     * copywritingSum : 文案数量
     * copywritingCommentSum : 被评论人评论了多少条观点
     * praiseSum : 点赞数量
     */

    private String name;
    private String nickName;
    private String headImgUrl;
    private int attentionSum;
    /**
     * isFans takes 1 or 2 as listed above rather than a boolean, and a fresh object reads 0, which
     * is neither.
     */
    private int isFans;
    private int fansSum;
    private int copywritingSum;
    private int copywritingCommentSum;
    private int praiseSum;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAttentionSum(int attentionSum) {
        this.attentionSum = attentionSum;
    }

    public int getAttentionSum() {
        return attentionSum;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }

    public int getIsFans() {
        return isFans;
    }

    public void setFansSum(int fansSum) {
        this.fansSum = fansSum;
    }

    public int getFansSum() {
        return fansSum;
    }

    public void setCopywritingSum(int copywritingSum) {
        this.copywritingSum = copywritingSum;
    }

    public int getCopywritingSum() {
        return copywritingSum;
    }

    public void setCopywritingCommentSum(int copywritingCommentSum) {
        this.copywritingCommentSum = copywritingCommentSum;
    }

    public int getCopywritingCommentSum() {
        return copywritingCommentSum;
    }

    public void setPraiseSum(int praiseSum) {
        this.praiseSum = praiseSum;
    }

    public int getPraiseSum() {
        return praiseSum;
    }

    public String getNotEmptyName() {
        // nickName is returned only when TextUtils.isEmpty judges name empty and nickName not; in
        // every other case, including both empty, name is returned as stored. With name judged
        // empty and nickName "Bo" the result is "Bo"; with name "Li" the result is "Li" whatever
        // nickName holds.
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        return name;
    }
}
