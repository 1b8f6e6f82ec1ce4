/*
 * Holds one user's profile, group and store membership, and status flags as a serializable bean
 * that callers fill through setters and read through getters. No setter checks its input, so every
 * field keeps null, or 0 for the int fields, until something sets it. Three helpers derive values
 * from stored codes. isAuth turns the nullable authorization flag into a boolean. isCityPather
 * tests leagueType for 0. formatSex maps the sex code to a one-character display label.
 */
package com.velrodex.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * A fresh instance reads 0 for status, leagueType, storeType and affiliationUserStatus, and null
 * for every String and Integer field, so callers must not mistake these defaults for values that
 * were sent.
 */
public class UserBean implements Serializable {
    private String userAccountId;
    /**
     * 用户Id
     */
    private String userId;
    /**
     * 用户昵称
     */
    private String nickName;
    /**
     * 真实姓名
     */
    private String name;
    /**
     * 手机号码
     */
    private String phone;
    /**
     * 身份证号码
     */
    private String identityCode;

    /**
     * 性别
     */
    private String sex;

    /**
     * 民族
     */
    private String nation;

    /**
     * 籍贯
     */
    private String nativePlace;

    /**
     * 学历
     */
    private Integer education;

    /**
     * 头像url
     */
    private String headImgUrl;

    /**
     * 群组骑士id
     */
    private String groupUserId;

    /**
     * 群组Id
     */
    private String groupId;

    /**
     * 群组简称
     */
    private String groupAbbreviationName;

    /**
     * 地区合伙人类型
     */
    private String groupType;

    /**
     * 门店骑士id
     */
    private String storeUserId;

    /**
     * 门店Id
     */
    private String storeId;

    /**
     * 门店名称
     */
    private String storeAbbreviationName;

    /**
     * 合伙人等级
     */
    private String partnerGrade;

    /**
     * 联盟等级
     */
    private String gradeDistrict;

    /**
     * Because status is a primitive int, an unset status and an explicit 0 look the same.
     */
    private int status;

    private String iconUrl;
    private String isHiring;

    /**
     * isCityPather is true only for 0, which is also the default, so a bean whose leagueType was
     * never set counts as that case.
     */
    private int leagueType;//俱乐部加入的方式

    /**
     * The default of 0 matches none of the listed states 1 to 3, so an unset store type can be
     * told apart from a real one.
     */
    private int storeType; //商户状态 1经营中, 2歇业, 3音乐暂停歇业
    private String shareImgUrl;

    private String groupFullName; //俱乐部全称
    /**
     * This flag is an Integer, so it can be null. It is read only through isAuth, which guards
     * against that null.
     */
    private Integer isAuthentication; //门店授权 0-未授权，1-已授权
    /**
     * The default of 0 is the not-certified state, so a bean never given this value reads as not
     * certified.
     */
    private int affiliationUserStatus;//联盟认证状态，0为未认证 1 为待审核 2为已认证 3为拒绝
    private String affiliationUserName;

    public int getAffiliationUserStatus() {
        return affiliationUserStatus;
    }

    public void setAffiliationUserStatus(int affiliationUserStatus) {
        this.affiliationUserStatus = affiliationUserStatus;
    }

    public String getAffiliationUserName() {
        return affiliationUserName;
    }

    public void setAffiliationUserName(String affiliationUserName) {
        this.affiliationUserName = affiliationUserName;
    }

    /**
     * True only when isAuthentication is exactly 1. Null, 0 and any other number give false. The
     * null check comes first because comparing a null Integer with 1 would unbox it and throw a
     * NullPointerException.
     */
    public boolean isAuth() {
        return isAuthentication != null && isAuthentication == 1;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public int getLeagueType() {
        return leagueType;
    }

    /**
     * Compares leagueType with 0 only. For example, leagueType 0 gives true and leagueType 1 or 2
     * gives false.
     */
    public boolean isCityPather(){
        return leagueType == 0;
    }

    public void setLeagueType(int leagueType) {
        this.leagueType = leagueType;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public String getGroupFullName() {
        return groupFullName;
    }

    public void setGroupFullName(String groupFullName) {
        this.groupFullName = groupFullName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIsHiring() {
        return isHiring;
    }

    public void setIsHiring(String isHiring) {
        this.isHiring = isHiring;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    public String getUserAccountId() {
        return userAccountId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNation() {
        return nation;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setEducation(Integer education) {
        this.education = education;
    }

    /**
     * education is an Integer and may be null, so a caller that unboxes it into an int must check
     * for null first or the unboxing throws.
     */
    public Integer getEducation() {
        return education;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setGroupUserId(String groupUserId) {
        this.groupUserId = groupUserId;
    }

    public String getGroupUserId() {
        return groupUserId;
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

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setStoreUserId(String storeUserId) {
        this.storeUserId = storeUserId;
    }

    public String getStoreUserId() {
        return storeUserId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreAbbreviationName(String storeAbbreviationName) {
        this.storeAbbreviationName = storeAbbreviationName;
    }

    public String getStoreAbbreviationName() {
        return storeAbbreviationName;
    }

    public void setPartnerGrade(String partnerGrade) {
        this.partnerGrade = partnerGrade;
    }

    public String getPartnerGrade() {
        return partnerGrade;
    }

    public void setGradeDistrict(String gradeDistrict) {
        this.gradeDistrict = gradeDistrict;
    }

    public String getGradeDistrict() {
        return gradeDistrict;
    }

    /**
     * Only the string "1" gives "女". Any other value, including null, "0" or "2", gives "男".
     * Objects.equals makes a null sex fall through to "男" instead of throwing.
     */
    public String formatSex(){
        return Objects.equals(sex, "1") ? "女" : "男";
    }
}
