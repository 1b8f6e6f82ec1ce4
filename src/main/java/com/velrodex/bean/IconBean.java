/*
 * Holds one system icon record: its id, a client type code, three content texts for different
 * features, a show-start time and a creation time. Only plain accessors exist, and nothing here
 * chooses which content text applies.
 */
package com.velrodex.bean;

/**
 * 图标
 */

public class IconBean {

    /**
     * 系统图标主键
     */
    private  String sysIconId;
    /**
     * 1 GB  2 求职
     */
    private int  clientType;

    /**
     *   简历卡片，内容
     */
    private String qykhContent;

    /**
     * 木桥对接，内容
     */
    private String mqdcContent;

    /**
     * 兑换豆，内容
     */
    private String dhlContent;

    /**
     * 秒推，显示开始时间
     */
    private long showStartTime;

    private long createTime;

    public void setSysIconId(String sysIconId) {
         this.sysIconId = sysIconId;
     }
     public String getSysIconId() {
         return this.sysIconId;
     }

    /**
     * Stores the code as given. No check limits it to the 1 or 2 listed on the field.
     */
    public void setClientType( int clientType) {
         this.clientType = clientType;
     }
     public int getClientType() {
         return this.clientType;
     }

    public void setQykhContent(String qykhContent) {
         this.qykhContent = qykhContent;
     }
     public String getQykhContent() {
         return this.qykhContent;
     }

    public void setMqdcContent(String mqdcContent) {
         this.mqdcContent = mqdcContent;
     }
     public String getMqdcContent() {
         return this.mqdcContent;
     }

    public void setDhlContent(String dhlContent) {
         this.dhlContent = dhlContent;
     }
     public String getDhlContent() {
         return this.dhlContent;
     }

    /**
     * showStartTime and createTime are raw longs. This class fixes no unit for them and does no
     * comparison.
     */
    public void setShowStartTime(long showStartTime) {
         this.showStartTime = showStartTime;
     }
     public long getShowStartTime() {
         return this.showStartTime;
     }

    public void setCreateTime(long createTime) {
         this.createTime = createTime;
     }
     public long getCreateTime() {
         return this.createTime;
     }

}
