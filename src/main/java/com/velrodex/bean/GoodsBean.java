/*
 * Holds one mall item as received: its id, title and images, a price in yuan with a points
 * deduction, stock counts, postage, market price and detail text. Only plain accessors exist, so
 * no formatting or stock check is done here.
 */
package com.velrodex.bean;

/**
 * 商品
 */

public class GoodsBean {

    /**
     * 商城商品主键
     */
    private  String mallCommodityId;

    /**
     * 商品标题
     */
    private String title;

    /**
     * 封面图
     */
    private String coverIcon;
    /**
     * 购买价格,单位元
     */
    private String buyPrice;
    /**
     * 抵扣积分
     */
    private int  buyIntegral;
    /**
     * 剩余数量
     */
    private int surplusQuantity;
    /**
     * 总数量
     */
    private int totalQuantity;
    /**
     * 邮费
     */
    private double postage;
    /**
     * 市场价
     */
    private double marketplaceMoney;

    /**
     * 轮播图（英文逗号分割）
     */
    private String slideshow;

    /**
     * 商品详情
     */
    private  String details;



    public void setMallCommodityId(String mallCommodityId) {
         this.mallCommodityId = mallCommodityId;
     }
     public String getMallCommodityId() {
         return this.mallCommodityId;
     }

    public void setTitle(String title) {
         this.title = title;
     }
     public String getTitle() {
         return this.title;
     }

    public void setCoverIcon(String coverIcon) {
         this.coverIcon = coverIcon;
     }
     public String getCoverIcon() {
         return this.coverIcon;
     }

    /**
     * The price fields mix types. buyPrice is text, while postage and marketplaceMoney are
     * doubles, so they must be converted before any arithmetic between them.
     */
    public void setBuyPrice(String buyPrice) {
         this.buyPrice = buyPrice;
     }
     public String getBuyPrice() {
         return this.buyPrice;
     }

    /**
     * buyIntegral is a whole number of points, kept apart from the yuan price. Nothing here checks
     * it against the price.
     */
    public void setBuyIntegral(int buyIntegral) {
         this.buyIntegral = buyIntegral;
     }
     public int getBuyIntegral() {
         return this.buyIntegral;
     }

    /**
     * surplusQuantity and totalQuantity are set independently, so nothing here keeps the remaining
     * count at or below the total.
     */
    public void setSurplusQuantity(int surplusQuantity) {
         this.surplusQuantity = surplusQuantity;
     }
     public int getSurplusQuantity() {
         return this.surplusQuantity;
     }

    public void setTotalQuantity(int totalQuantity) {
         this.totalQuantity = totalQuantity;
     }
     public int getTotalQuantity() {
         return this.totalQuantity;
     }

    public void setPostage(double postage) {
         this.postage = postage;
     }
     public double getPostage() {
         return this.postage;
     }

    public void setMarketplaceMoney(double marketplaceMoney) {
         this.marketplaceMoney = marketplaceMoney;
     }
     public double getMarketplaceMoney() {
         return this.marketplaceMoney;
     }

    /**
     * Stores the carousel URLs joined into one string. This getter returns the string unsplit.
     */
    public void setSlideshow(String slideshow) {
         this.slideshow = slideshow;
     }
     public String getSlideshow() {
         return this.slideshow;
     }

    public void setDetails(String details) {
         this.details = details;
     }
     public String getDetails() {
         return this.details;
     }

}
