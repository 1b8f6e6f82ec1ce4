/*
 * Holds one saved bank card: its id, a bank type code and the card number as text.
 */
package com.velrodex.bean;

/**
 * One saved bank card in BankInfo's list; bankType as in BankTypeContants, id is the userBankInfoId.
 */
public class userBankInfoListRBO {

    private String id;
    /**
     * A boxed Integer can be null when the entry has no type, so unboxing it without a check would
     * throw.
     */
    private Integer bankType;
    private String cardNumber;

    public String getId() {
        return id;
    }

    public Integer getBankType() {
        return bankType;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
