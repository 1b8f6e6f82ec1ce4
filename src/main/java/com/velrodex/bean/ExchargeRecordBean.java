/*
 * One exchange order in the record list: product title and cover, the total points paid, postage,
 * a note, and orderStatus, which separates pending from finished.
 */
package com.velrodex.bean;

/**
 * A mall exchange order (order/carousel_list); orderStatus 1 待发货, 2 已完成.
 */
public class ExchargeRecordBean {

    private String mallOrderId;
    private String title;
    private String coverIcon;
    private int buyTotalIntegral;
    private double postage;
    /**
     * A plain int, so if it is never set it stays 0, which matches neither listed status.
     */
    private int orderStatus;
    private String note;

    public String getMallOrderId() {
        return mallOrderId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverIcon() {
        return coverIcon;
    }

    public int getBuyTotalIntegral() {
        return buyTotalIntegral;
    }

    public double getPostage() {
        return postage;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getNote() {
        return note;
    }
}
