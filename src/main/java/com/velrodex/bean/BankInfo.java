package com.velrodex.bean;

import java.util.List;

/**
 * Bank card info with a nullable card type code, a card number and a list of linked
 * userBankInfoListRBO entries. Its setters and getters only store and return these fields.
 */
public class BankInfo {

    /**
     * bankType : 银行卡类型：0中国银行，1建设银行，2交通银行，3农业银行，4邮政储蓄银行，5招商银行，6民生银行，7广发银行，8平安银行，9兴业银行，10中国工商银行；11:支付宝；12:微信
     * userBankInfoListRBO : [{"bankTypeExplain":"银行卡类型解释文字","id":"银行卡ID","userId":"用户ID"}]
     * cardNumber : 银行卡号
     */

    private Integer bankType;
    private String cardNumber;
    /**
     * The setter keeps the list reference it is given rather than a copy, so the caller and this
     * object share one list.
     */
    private List<userBankInfoListRBO> userBankInfoListRBO;

    public void setBankType(Integer bankType) {
        this.bankType = bankType;
    }

    public Integer getBankType() {
        return bankType;
    }

    public void setUserBankInfoListRBO(List<userBankInfoListRBO> userBankInfoListRBO) {
        this.userBankInfoListRBO = userBankInfoListRBO;
    }

    public List<userBankInfoListRBO> getUserBankInfoListRBO() {
        return userBankInfoListRBO;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

}
