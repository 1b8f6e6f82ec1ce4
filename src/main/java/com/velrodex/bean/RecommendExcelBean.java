/*
 * Carries one job referral record: the referred person, the employee and workshop behind the
 * referral, the workshop manager, the bonus and whether it is settled, settled income, and bank
 * card details. Nearly every accessor stores or returns a field unchanged. The exceptions give
 * display defaults: getBonus, getRealityMoneySum and getCardnumber turn a value TextUtils.isEmpty
 * reports empty into an empty string, getBankType turns a missing type into -1, and
 * getBankTypeName turns it into an empty name.
 */
package com.velrodex.bean;

import com.velrodex.config.BankTypeContants;
import com.velrodex.utils.TextUtils;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID declared, so the runtime derives one from the class
 * structure. Adding, removing or retyping fields changes it, and earlier serialized copies no
 * longer read back.
 */
public class RecommendExcelBean implements Serializable {

    /**
     * Employee workshop pair. groupId and groupAbbreviationName below are separate fields with
     * their own accessors, so the two pairs are set independently and may hold different values.
     */
    private  String userGroupId;//	员工车间Id	string
    private  String userGroupAbbreviationName;//	员工所属车间	string
    private  int status;// 员工状态 	int		0在职 1离职
    private  String entryTime;//	员工入职时间	string
    private  String dimissionTime;//	员工离职时间	string
    /**
     * Public and without accessors, unlike its neighbours, so callers read and write it directly.
     */
    public   String recommendUserHeadImgUrl;
    private  String jobRecommendId;//	岗位内推Id	string
    private  String factoryId;//	岗位所在工厂Id	string
    private  String factoryAbbreviationName;//	岗位所在工厂简称
    private  String jobId;//	岗位Id	string
    private  String jobName;//	岗位名称	string

    /**
     * These four describe the referred person and are kept apart from the employee's own userName,
     * userPhone and userIdentityCode.
     */
    private  String recommendUserId;//	被推荐用户Id	string
    private  String recommendUserName;//	被推荐用户名称	string
    private  String recommendUserPhone;//	被推荐用户	string	手机号码
    private  String recommendUserIdentityCode;//	被推荐用户身份证号	string

    /**
     * Workshop employee record id, set and read only through setGroupUserInfoId and
     * getGroupUserInfoId; nothing here ties it to userId.
     */
    private  String groupUserInfoId;//	工厂员工Id	string
    private  String groupId     ;//	员工所在车间ID
    private  String groupAbbreviationName;//	员工所在车间名称
    private  String groupManagerUserId;//	车间管理员用户Id	string		每个车间都有一个管理员
    private  String groupManagerUserName;//	车间管理员用户名称	string
    private  String groupManagerUserPhone;//	车间管理员用户手机号码

    private  String userName;//	员工用户名称	string
    private  String userPhone;//	员工用户手机号码	string
    private  String userIdentityCode;//	员工身份证号码	string

    private  String bonus;//	工厂奖励	string
    private  int bonusStatus;//	奖励结算状态	int		0未结算 /1已结算
    /**
     * Referral code, stored and returned without change; no accessor here checks its format.
     */
    private  String recommendCode;//	推荐码	string
    private  String realityMoneySum;//结算成功收入总和
    private  String userBankInfoId;//	用户银行信息Id
    /**
     * Boxed so an unset type can stay null; the two bank-type getters below each map that null to
     * a different default.
     */
    private Integer bankType;
    private  String cardnumber;//	银行卡号
    /**
     * A plain long, whereas entryTime and dimissionTime are held as strings.
     */
    private  long recommendCreateTime;

    public void setJobRecommendId(String jobRecommendId) {
        this.jobRecommendId = jobRecommendId;
    }

    public String getJobRecommendId() {
        return jobRecommendId;
    }

    public void setRecommendUserId(String recommendUserId) {
        this.recommendUserId = recommendUserId;
    }

    public String getRecommendUserId() {
        return recommendUserId;
    }

    public void setRecommendUserName(String recommendUserName) {
        this.recommendUserName = recommendUserName;
    }

    public String getRecommendUserName() {
        return recommendUserName;
    }

    public void setRecommendUserPhone(String recommendUserPhone) {
        this.recommendUserPhone = recommendUserPhone;
    }

    public String getRecommendUserPhone() {
        return recommendUserPhone;
    }

    public void setRecommendUserIdentityCode(String recommendUserIdentityCode) {
        this.recommendUserIdentityCode = recommendUserIdentityCode;
    }

    public String getRecommendUserIdentityCode() {
        return recommendUserIdentityCode;
    }

    public void setRecommendCreateTime(long recommendCreateTime) {
        this.recommendCreateTime = recommendCreateTime;
    }

    public long getRecommendCreateTime() {
        return recommendCreateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserIdentityCode(String userIdentityCode) {
        this.userIdentityCode = userIdentityCode;
    }

    public String getUserIdentityCode() {
        return userIdentityCode;
    }

    /**
     * Declared between the accessors rather than with the other fields. Placement has no effect,
     * and setUserId and getUserId above use it.
     */
    private String userId;// 	客户用户id	string
    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryAbbreviationName(String factoryAbbreviationName) {
        this.factoryAbbreviationName = factoryAbbreviationName;
    }

    public String getFactoryAbbreviationName() {
        return factoryAbbreviationName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupAbbreviationName(String groupAbbreviationName) {
        this.groupAbbreviationName = groupAbbreviationName;
    }

    public String getGroupAbbreviationName() {
        return groupAbbreviationName;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobName() {
        return jobName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setDimissionTime(String dimissionTime) {
        this.dimissionTime = dimissionTime;
    }

    public String getDimissionTime() {
        return dimissionTime;
    }

    public void setUserGroupId(String userGroupId) {
        this.userGroupId = userGroupId;
    }

    public String getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupAbbreviationName(String userGroupAbbreviationName) {
        this.userGroupAbbreviationName = userGroupAbbreviationName;
    }

    public String getUserGroupAbbreviationName() {
        return userGroupAbbreviationName;
    }

    public void setGroupUserInfoId(String groupUserInfoId) {
        this.groupUserInfoId = groupUserInfoId;
    }

    public String getGroupUserInfoId() {
        return groupUserInfoId;
    }

    public void setGroupManagerUserId(String groupManagerUserId) {
        this.groupManagerUserId = groupManagerUserId;
    }

    public String getGroupManagerUserId() {
        return groupManagerUserId;
    }

    public void setGroupManagerUserName(String groupManagerUserName) {
        this.groupManagerUserName = groupManagerUserName;
    }

    public String getGroupManagerUserName() {
        return groupManagerUserName;
    }

    public void setGroupManagerUserPhone(String groupManagerUserPhone) {
        this.groupManagerUserPhone = groupManagerUserPhone;
    }

    public String getGroupManagerUserPhone() {
        return groupManagerUserPhone;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    /**
     * Returns "" in place of any value TextUtils.isEmpty reports empty, otherwise the stored text
     * unchanged, so a stored "200" comes back as "200".
     */
    public String getBonus() {
        if (TextUtils.isEmpty(bonus))return "";
        return bonus;
    }

    public void setBonusStatus(int bonusStatus) {
        this.bonusStatus = bonusStatus;
    }

    public int getBonusStatus() {
        return bonusStatus;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setRealityMoneySum(String realityMoneySum) {
        this.realityMoneySum = realityMoneySum;
    }

    /**
     * Same rule as getBonus: an empty settled-income total reads as "", and anything else is
     * returned as stored.
     */
    public String getRealityMoneySum() {
        if (TextUtils.isEmpty(realityMoneySum))return "";
        return realityMoneySum;
    }

    public void setUserBankInfoId(String userBankInfoId) {
        this.userBankInfoId = userBankInfoId;
    }

    public String getUserBankInfoId() {
        return userBankInfoId;
    }

    public void setBankType(Integer bankType) {
        this.bankType = bankType;
    }

    /**
     * Never returns null: an unset type comes back as -1, so callers can unbox the result directly
     * and test for -1 to spot a missing type. setBankType(null) therefore still reads back as -1.
     */
    public Integer getBankType() {
        if (bankType != null) {
            return bankType;
        }
        return -1;
    }
/**
 * Checks the field itself rather than getBankType, so the -1 default never reaches
 * BankTypeContants.getBank. A null type gives "", and any other value is looked up and the name of
 * the returned entry is used.
 */
public String getBankTypeName(){
    if (bankType == null)return "";
    return BankTypeContants.getBank(bankType).name;
}

    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }

    /**
     * Card number with the same empty-to-"" rule as getBonus.
     */
    public String getCardnumber() {
        if (TextUtils.isEmpty(cardnumber))return "";
        return cardnumber;
    }

}
