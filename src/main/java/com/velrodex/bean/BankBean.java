package com.velrodex.bean;

import java.io.Serializable;

/**
 * Serializable holder for one bank card's display fields (name, icon, colours, shape, watermark),
 * card number, type and selection state.
 */
public class BankBean implements Serializable{
    public String name;
    public int icon;
    public int bgColor;
    public int shadowColor;
    public int bgShape;
    public String cardNo;
    public boolean isSelect;
    public int cardType;
    public String userBankInfoId;
    public int watermarkId;
}
