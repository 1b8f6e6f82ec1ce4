/*
 * Holds one job posting's data, mostly as raw strings, and turns it into display text for a
 * listing or detail view. Setters store values unchanged. The salary getters pass amounts through
 * NumberUtil.formatAmount on each read. Composite getters such as getMemberPrice, getAgeRange and
 * getTableData join several fields into labelled strings or grouped label/value rows. The is…Empty
 * checks report whether a section has a blank field, and they read the same fields getTableData
 * reads. Bonus and rebate text is parsed on every call from JSON stored in hotspotContent,
 * groupManageCost and groupReturnCost; a parse failure yields an empty string rather than an
 * exception.
 */
package com.velrodex.bean;

import com.velrodex.config.AppContants;
import com.velrodex.config.BankTypeContants;
import com.velrodex.utils.NumberUtil;
import com.velrodex.utils.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Serializable so a whole instance can go through Java serialization; every declared
 * field is a String, Integer or int, all of which are serializable themselves.
 */
public class PositionBean implements Serializable {

    private String id;
    private String jobName;
    private String groupId;
    private String groupAbbreviationName;
    private String iconUrl;
    private int jobStatus;
    private int jobType;
    private String welfareTag;
    private String provinces;
    private String address;
    private String contacts;
    private String phone;
    /**
     * These Integer fields stay null until their int-taking setters run, so their getters can
     * return null. getMemberPrice, getTableData and the is…Empty checks test for null before using
     * them.
     */
    private Integer confirmSalaryType;
    private Integer userSalaryType;
    /**
     * Salary amounts are kept exactly as received; getUserMaxSalary, getUserMinSalary and
     * getUserHourSalary format them on each read, while emptiness checks elsewhere look at these
     * raw fields.
     */
    private String userMaxSalary;
    private String userMinSalary;
    private String userHourSalary;
    private String userConsolidatedIncome;
    private String userSalaryStandard;
    private Integer userGrantSalaryType;
    private String userGrantSalaryTime;
    private String userSalaryConstitute;
    private String userRatepayingExplain;
    private String userMealsExplain;
    private String userResidenceExplain;
    private String userInsuranceExplain;
    private String userElseWelfare;
    private String userWorkContent;
    private String userWorkTime;
    private String userWorkType;
    private String userWorkArea;
    private String userAreaRequire;
    private String userElseRequire;
    private Integer userEducationRequire;
    private String userManAgeMax;
    private String userManAgeMin;
    private String userWomanAgeMax;
    private String userWomanAgeMin;
    private String groupHourSalary;
    /**
     * These public fields have no setters here and are assigned through direct field access;
     * hotspotContent holds JSON object text that getHotspotContent parses for its "content" key.
     */
    public String hotspotContent;
    public int recruitSum;
    public String bonus;

    private String factoryId;
    private String factoryAbbreviationName;
    private String factoryDetailsImgUrl;
    private String factoryIconUrl;
    private int factoryStatus;
    private int factoryScale;

    private String groupUserId;

    private String jobCollectId;

    /**
     * groupManageCost and groupReturnCost hold JSON array text that is parsed on demand by
     * getManageCost and getReturnCost rather than when it is stored.
     */
    private String groupManageCost;
    private String groupReturnCost;
    private String groupExplain;
    private String jobCreateTime;
    private String jobUpdateTime;
    /**
     * A bank code, resolved to a display name through BankTypeContants.getBank when getTableData
     * builds the income section.
     */
    private Integer bankType;

    public Integer getBankType() {
        return bankType;
    }

    public void setBankType(Integer type) {
        this.bankType = type;
    }

    /**
     * Package-private and without a setter; getHotspotTitle substitutes a fixed title whenever it
     * is null or empty.
     */
    String hotspotTitle;

    public String getHotspotTitle() {
        if (TextUtils.isEmpty(hotspotTitle)) {
            return "推荐奖金说明";
        }
        return hotspotTitle;
    }

    public int getRecruitSum() {
        return recruitSum;
    }

    /**
     * A positive count is embedded in the label, e.g. recruitSum 5 gives "招聘5人"; zero or any
     * negative value falls back to the unlimited-headcount label.
     */
    public String getRecruitSumFormat() {
        if (recruitSum > 0) {
            return "招聘" + recruitSum + "人";
        }
        return "人数不限";
    }

    /**
     * Parses hotspotContent as a JSON object and returns its "content" value. optString returns ""
     * when that key is absent, and a malformed string is logged and also ends in "". As a result,
     * callers never receive null.
     */
    public String getHotspotContent() {
        if (!TextUtils.isEmpty(hotspotContent)) {
            try {

                JSONObject jsonObject = new JSONObject(hotspotContent);
                return jsonObject.optString("content");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";


    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobName() {
        return jobName;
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

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setJobStatus(int jobStatus) {
        this.jobStatus = jobStatus;
    }

    public int getJobStatus() {
        return jobStatus;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public int getJobType() {
        return jobType;
    }

    public void setWelfareTag(String welfareTag) {
        this.welfareTag = welfareTag;
    }

    public String getWelfareTag() {
        return welfareTag;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContacts() {
        return contacts;
    }

    /**
     * Takes a primitive int that is autoboxed into the Integer field, so once this setter has run,
     * getConfirmSalaryType no longer returns null; the same holds for the other int-taking setters
     * of Integer fields.
     */
    public void setConfirmSalaryType(int confirmSalaryType) {
        this.confirmSalaryType = confirmSalaryType;
    }

    public Integer getConfirmSalaryType() {
        return confirmSalaryType;
    }

    public void setUserSalaryType(int userSalaryType) {
        this.userSalaryType = userSalaryType;
    }

    public Integer getUserSalaryType() {
        return userSalaryType;
    }

    public void setUserMaxSalary(String userMaxSalary) {
        this.userMaxSalary = userMaxSalary;
    }

    public String getUserMaxSalary() {
        // Returns the formatted form, not the stored text; other code that needs the raw value
        // reads userMaxSalary directly.
        return NumberUtil.formatAmount(userMaxSalary);
    }

    public void setUserMinSalary(String userMinSalary) {
        this.userMinSalary = userMinSalary;
    }

    public String getUserMinSalary() {
        return NumberUtil.formatAmount(userMinSalary);
    }

    public void setUserHourSalary(String userHourSalary) {
        this.userHourSalary = userHourSalary;
    }

    public String getUserHourSalary() {
        return NumberUtil.formatAmount(userHourSalary);
    }

    public void setUserConsolidatedIncome(String userConsolidatedIncome) {
        this.userConsolidatedIncome = userConsolidatedIncome;
    }

    public String getUserConsolidatedIncome() {
        return userConsolidatedIncome;
    }

    public void setUserSalaryStandard(String userSalaryStandard) {
        this.userSalaryStandard = userSalaryStandard;
    }

    public String getUserSalaryStandard() {
        return userSalaryStandard;
    }

    public void setUserGrantSalaryType(int userGrantSalaryType) {
        this.userGrantSalaryType = userGrantSalaryType;
    }

    public Integer getUserGrantSalaryType() {
        return userGrantSalaryType;
    }

    public void setUserGrantSalaryTime(String userGrantSalaryTime) {
        this.userGrantSalaryTime = userGrantSalaryTime;
    }

    public String getUserGrantSalaryTime() {
        return userGrantSalaryTime;
    }

    public void setUserSalaryConstitute(String userSalaryConstitute) {
        this.userSalaryConstitute = userSalaryConstitute;
    }

    public String getUserSalaryConstitute() {
        return userSalaryConstitute;
    }

    public void setUserRatepayingExplain(String userRatepayingExplain) {
        this.userRatepayingExplain = userRatepayingExplain;
    }

    public String getUserRatepayingExplain() {
        return userRatepayingExplain;
    }

    public void setUserMealsExplain(String userMealsExplain) {
        this.userMealsExplain = userMealsExplain;
    }

    public String getUserMealsExplain() {
        return userMealsExplain;
    }

    public void setUserResidenceExplain(String userResidenceExplain) {
        this.userResidenceExplain = userResidenceExplain;
    }

    public String getUserResidenceExplain() {
        return userResidenceExplain;
    }

    public void setUserInsuranceExplain(String userInsuranceExplain) {
        this.userInsuranceExplain = userInsuranceExplain;
    }

    public String getUserInsuranceExplain() {
        return userInsuranceExplain;
    }

    public void setUserElseWelfare(String userElseWelfare) {
        this.userElseWelfare = userElseWelfare;
    }

    public String getUserElseWelfare() {
        return userElseWelfare;
    }

    public void setUserWorkContent(String userWorkContent) {
        this.userWorkContent = userWorkContent;
    }

    public String getUserWorkContent() {
        return userWorkContent;
    }

    public void setUserWorkTime(String userWorkTime) {
        this.userWorkTime = userWorkTime;
    }

    public String getUserWorkTime() {
        return userWorkTime;
    }

    public void setUserWorkType(String userWorkType) {
        this.userWorkType = userWorkType;
    }

    public String getUserWorkType() {
        return userWorkType;
    }

    public void setUserWorkArea(String userWorkArea) {
        this.userWorkArea = userWorkArea;
    }

    public String getUserWorkArea() {
        return userWorkArea;
    }

    public void setUserAreaRequire(String userAreaRequire) {
        this.userAreaRequire = userAreaRequire;
    }

    public String getUserAreaRequire() {
        return userAreaRequire;
    }

    public void setUserElseRequire(String userElseRequire) {
        this.userElseRequire = userElseRequire;
    }

    public String getUserElseRequire() {
        return userElseRequire;
    }

    public void setUserEducationRequire(int userEducationRequire) {
        this.userEducationRequire = userEducationRequire;
    }

    public Integer getUserEducationRequire() {
        return userEducationRequire;
    }

    public void setUserManAgeMax(String userManAgeMax) {
        this.userManAgeMax = userManAgeMax;
    }

    public String getUserManAgeMax() {
        return userManAgeMax;
    }

    public void setUserManAgeMin(String userManAgeMin) {
        this.userManAgeMin = userManAgeMin;
    }

    public String getUserManAgeMin() {
        return userManAgeMin;
    }

    public void setUserWomanAgeMax(String userWomanAgeMax) {
        this.userWomanAgeMax = userWomanAgeMax;
    }

    public String getUserWomanAgeMax() {
        return userWomanAgeMax;
    }

    public void setUserWomanAgeMin(String userWomanAgeMin) {
        this.userWomanAgeMin = userWomanAgeMin;
    }

    public String getUserWomanAgeMin() {
        return userWomanAgeMin;
    }

    /**
     * Stores the raw text; getGroupHourSalary formats it, while getReturnFree appends it
     * unformatted.
     */
    public void setGroupHourSalary(String groupHourSalary) {
        this.groupHourSalary = groupHourSalary;
    }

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

    public void setFactoryDetailsImgUrl(String factoryDetailsImgUrl) {
        this.factoryDetailsImgUrl = factoryDetailsImgUrl;
    }

    public String getFactoryDetailsImgUrl() {
        return factoryDetailsImgUrl;
    }

    public void setFactoryIconUrl(String factoryIconUrl) {
        this.factoryIconUrl = factoryIconUrl;
    }

    public String getFactoryIconUrl() {
        return factoryIconUrl;
    }

    public void setFactoryStatus(int factoryStatus) {
        this.factoryStatus = factoryStatus;
    }

    public int getFactoryStatus() {
        return factoryStatus;
    }

    public void setFactoryScale(int factoryScale) {
        this.factoryScale = factoryScale;
    }

    public int getFactoryScale() {
        return factoryScale;
    }

    public void setGroupUserId(String groupUserId) {
        this.groupUserId = groupUserId;
    }

    public String getGroupUserId() {
        return groupUserId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setJobCollectId(String jobCollectId) {
        this.jobCollectId = jobCollectId;
    }

    public String getJobCollectId() {
        return jobCollectId;
    }

    /**
     * Public field with no accessors in this class; nothing here reads or writes it.
     */
    public String isApply;

    public boolean isGroupHourSalaryEmpty() {
        // Counts the value as empty when TextUtils.stringToDouble converts it to zero or less, so
        // "0" and "0.00" both count as empty, not only a blank string.
        return TextUtils.stringToDouble(groupHourSalary) <= 0;
    }

    public boolean isUserHourSalaryEmpty() {
        return TextUtils.stringToDouble(userHourSalary) <= 0;
    }


    public void setGroupManageCost(String groupManageCost) {
        this.groupManageCost = groupManageCost;
    }

    public String getGroupManageCost() {
        return groupManageCost;
    }

    public void setGroupReturnCost(String groupReturnCost) {
        this.groupReturnCost = groupReturnCost;
    }

    public String getGroupReturnCost() {
        return groupReturnCost;
    }

    public void setGroupExplain(String groupExplain) {
        this.groupExplain = groupExplain;
    }

    public String getGroupExplain() {
        return groupExplain;
    }

    public void setJobCreateTime(String jobCreateTime) {
        this.jobCreateTime = jobCreateTime;
    }

    public String getJobCreateTime() {
        return jobCreateTime;
    }

    public void setJobUpdateTime(String jobUpdateTime) {
        this.jobUpdateTime = jobUpdateTime;
    }

    public String getJobUpdateTime() {
        return jobUpdateTime;
    }

    /**
     * Type 1 shows a monthly range and every other type, including null, shows an hourly rate. The
     * emptiness tests use the raw fields, but the output uses the formatted getters. Example: type
     * 1 with min set and max empty returns "", because both bounds are required.
     */
    public String getMemberPrice() {
        if (getUserSalaryType() != null && getUserSalaryType() == 1) {
            if (!TextUtils.isEmpty(userMinSalary) && !TextUtils.isEmpty(userMaxSalary)) {
                return getUserMinSalary() + "-" + getUserMaxSalary() + "元/月";
            }

        } else {
            if (!TextUtils.isEmpty(userHourSalary)) {
                return getUserHourSalary() + "元/小时";
            }
        }
        return "";
    }

    /**
     * Age range per gender, falling back to 16~60 when a bound is missing.
     */
    public String getAgeRange() {
        // StringBuffer is synchronized, but the buffer is local, so only sequential appends matter
        // here.
        StringBuffer sb = new StringBuffer();
        sb.append("男");
        // Both bounds must be non-empty to show a real range. If only one is set, the whole
        // fallback range 16~60 is shown and the single bound is dropped.
        if (!TextUtils.isEmpty(userManAgeMin) && !TextUtils.isEmpty(userManAgeMax)) {
            sb.append(getUserManAgeMin() + "~" + getUserManAgeMax());
            sb.append("岁");
        } else {
            sb.append("16~60");
            sb.append("岁");
        }

        // The two gender parts are always both present and are joined by this full-width bar, e.g.
        // "男18~45岁｜女16~60岁".
        sb.append("｜");
        sb.append("女");
        if (!TextUtils.isEmpty(userWomanAgeMin) && !TextUtils.isEmpty(userWomanAgeMax)) {

            sb.append(getUserWomanAgeMin());
            sb.append("~");
            sb.append(getUserWomanAgeMax());
            sb.append("岁");
        } else {
            sb.append("16~60");
            sb.append("岁");
        }
        return sb.toString();
    }

    /**
     * True if any of the income fields is missing.
     */
    public boolean isIncomeEmpty() {
        if (TextUtils.isEmpty(getUserConsolidatedIncome())) {
            return true;
        }
        if (TextUtils.isEmpty(getUserSalaryStandard())) {
            return true;
        }
        // A null userGrantSalaryType skips this test, so only a non-null code that
        // AppContants.getPublishSalaryWay maps to an empty label marks income as incomplete.
        if (getUserGrantSalaryType() != null && TextUtils.isEmpty(AppContants.getPublishSalaryWay(getUserGrantSalaryType()))) {
            return true;
        }
        if (TextUtils.isEmpty(getUserGrantSalaryTime())) {
            return true;
        }
        if (TextUtils.isEmpty(getUserSalaryConstitute())) {
            return true;
        }
        if (TextUtils.isEmpty(getUserRatepayingExplain())) {
            return true;
        }


        return false;

    }

    /**
     * True if any of the welfare fields is missing.
     */
    public boolean isWelfareEmpty() {
        if (TextUtils.isEmpty(getUserMealsExplain())) {
            return true;
        }
        if (TextUtils.isEmpty(getUserResidenceExplain())) {
            return true;
        }
        // Applies the same pay-method lookup as isIncomeEmpty, so a non-null userGrantSalaryType
        // without a label also marks welfare as incomplete.
        if (getUserGrantSalaryType() != null && TextUtils.isEmpty(AppContants.getPublishSalaryWay(getUserGrantSalaryType()))) {
            return true;
        }
        if (TextUtils.isEmpty(getUserInsuranceExplain())) {
            return true;
        }
        if (TextUtils.isEmpty(getUserElseWelfare())) {
            return true;
        }


        return false;

    }

    /**
     * Builds up to four sections in a fixed order: income, welfare, work and hiring conditions.
     * Within each section, only non-empty fields become label/value rows. A section with no rows
     * is left out entirely, so the returned list may hold fewer than four tables but is never
     * null.
     */
    public List<Table> getTableData() {
        List<Table> tables = new ArrayList<>();
        List<SubTable> list = new ArrayList<>();
        if (!TextUtils.isEmpty(getUserConsolidatedIncome())) {
            list.add(new SubTable("综合收入", getUserConsolidatedIncome()));
        }
        if (!TextUtils.isEmpty(getUserSalaryStandard())) {
            list.add(new SubTable("薪资标准", getUserSalaryStandard()));
        }
        // Looks up the pay-method label twice, once to test for emptiness and once to use it; both
        // calls receive the same code.
        if (userGrantSalaryType != null && !TextUtils.isEmpty(AppContants.getPublishSalaryWay(getUserGrantSalaryType()))) {
            list.add(new SubTable("发薪方式", AppContants.getPublishSalaryWay(getUserGrantSalaryType())));
        }
        if (!TextUtils.isEmpty(getUserGrantSalaryTime())) {
            list.add(new SubTable("发薪日", getUserGrantSalaryTime()));
        }
        // A bank row appears only when bankType is set and BankTypeContants.getBank returns an
        // entry; the row shows that entry's name field.
        if (getBankType() != null && BankTypeContants.getBank(getBankType()) != null) {
            list.add(new SubTable("工资卡", BankTypeContants.getBank(getBankType()).name));
        }

        if (!TextUtils.isEmpty(getUserSalaryConstitute())) {
            list.add(new SubTable("薪资结构", getUserSalaryConstitute()));
        }
        if (!TextUtils.isEmpty(getUserRatepayingExplain())) {
            list.add(new SubTable("纳税说明", getUserRatepayingExplain()));
        }
        // Only a section that received at least one row is added, which keeps empty headings out
        // of the result.
        if (list.size() != 0) {
            Table mytable = new Table();
            mytable.list = list;
            mytable.head = "我的收入";
            tables.add(mytable);
        }


        List<SubTable> list1 = new ArrayList<>();
        if (!TextUtils.isEmpty(getUserMealsExplain())) {
            list1.add(new SubTable("伙食情况", getUserMealsExplain()));
        }
        if (!TextUtils.isEmpty(getUserResidenceExplain())) {
            list1.add(new SubTable("住宿情况", getUserResidenceExplain()));
        }

        if (!TextUtils.isEmpty(getUserInsuranceExplain())) {
            list1.add(new SubTable("保险情况", getUserInsuranceExplain()));
        }
        if (!TextUtils.isEmpty(getUserElseWelfare())) {
            list1.add(new SubTable("其他福利", getUserElseWelfare()));
        }
        if (list1.size() != 0) {
            Table info = new Table();
            info.list = list1;
            info.head = "我的福利";
            tables.add(info);
        }


        // This Table is created before its rows are known and is added only if at least one work
        // field is filled; otherwise it is discarded.
        Table info = new Table();
        List<SubTable> list12 = new ArrayList<>();
        if (!TextUtils.isEmpty(getUserWorkContent())) {
            list12.add(new SubTable("工作内容", getUserWorkContent()));
        }

        if (!TextUtils.isEmpty(getUserWorkTime())) {
            list12.add(new SubTable("工作时间", getUserWorkTime()));
        }
        if (!TextUtils.isEmpty(getUserWorkType())) {
            list12.add(new SubTable("工作方式", getUserWorkType()));
        }
        if (!TextUtils.isEmpty(getUserWorkArea())) {
            list12.add(new SubTable("工作区域", getUserWorkArea()));
        }
        if (list12.size() != 0) {
            info.list = list12;
            info.head = "我的工作";
            tables.add(info);
        }


        List<SubTable> list13 = new ArrayList<>();

        // getAgeRange always returns text that begins with the male label, so this row is always
        // added and the hiring-conditions section is always present. As a result, getTableData
        // returns at least one table.
        if (!TextUtils.isEmpty(getAgeRange())) {
            list13.add(new SubTable("性别年龄", getAgeRange()));
        }
        if (userEducationRequire != null && !TextUtils.isEmpty(AppContants.getEducation(getUserEducationRequire()))) {
            list13.add(new SubTable("学历要求", AppContants.getEducation(getUserEducationRequire())));
        }
        if (!TextUtils.isEmpty(getUserAreaRequire())) {
            list13.add(new SubTable("地域要求", getUserAreaRequire()));
        }
        if (!TextUtils.isEmpty(getUserElseRequire())) {
            list13.add(new SubTable("其他要求", getUserElseRequire()));
        }
        if (list13.size() != 0) {
            Table tb = new Table();
            tb.list = list13;
            tb.head = "录用条件";
            tables.add(tb);
        }

        return tables;
    }

    /**
     * Returns true as soon as any one of the four work fields is blank, and checks the same fields
     * getTableData uses for its work section.
     */
    public boolean isWorkEmpty() {
        if (TextUtils.isEmpty(getUserWorkContent())) {
            return true;
        }

        if (TextUtils.isEmpty(getUserWorkTime())) {
            return true;
        }
        if (TextUtils.isEmpty(getUserWorkType())) {
            return true;
        }
        if (TextUtils.isEmpty(getUserWorkArea())) {
            return true;
        }
        return false;
    }

    /**
     * True if any of the hiring condition fields is missing.
     */
    public boolean isConditionEmpty() {
        // getAgeRange never returns an empty string, so this first test cannot return true; the
        // result depends on the education, area and other-requirement checks.
        if (TextUtils.isEmpty(getAgeRange())) {
            return true;
        }
        // As with the pay method, a null education code is skipped, and only a code that
        // AppContants.getEducation maps to an empty label counts as missing.
        if (getUserEducationRequire() != null && TextUtils.isEmpty(AppContants.getEducation(getUserEducationRequire()))) {
            return true;
        }
        if (TextUtils.isEmpty(getUserAreaRequire())) {
            return true;
        }
        if (TextUtils.isEmpty(getUserElseRequire())) {
            return true;
        }
        return false;
    }

    /**
     * Builds the check-in rebate text from a JSON array of {"priceDay", "money"} entries.
     */
    public String getManageCost() {
        if (TextUtils.isEmpty(groupManageCost)) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        JSONArray jsonArray = null;
        try {
            // Malformed JSON leaves jsonArray null, and the check below then returns "" rather
            // than partial text.
            jsonArray = new JSONArray(groupManageCost);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonArray == null) {
            return "";
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = null;
            try {
                // An element that is not a JSON object is logged and skipped, and the loop
                // continues with the next index.
                jsonObject = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject == null) {
                continue;
            }

            String priceDay = jsonObject.optString("priceDay");
            String money = jsonObject.optString("money");
            // The first entry reads "打卡N天" and later entries add the "再" prefix. Example:
            // [{"priceDay":"7","money":"100"},{"priceDay":"30","money":"200"}] gives
            // "打卡7天返100元,再打卡30天返200元".
            if (i > 0) {
                stringBuffer.append("再打卡" + priceDay + "天");
            } else {
                stringBuffer.append("打卡" + priceDay + "天");
            }
            stringBuffer.append("返" + money + "元");
            // A comma is placed after every index except the last, based on array position rather
            // than on how many entries were written.
            if (i < jsonArray.length() - 1) {
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Builds the monthly rebate text from a JSON array of {"month"} entries.
     */
    public String getReturnCost() {
        if (TextUtils.isEmpty(groupReturnCost)) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        JSONArray jsonArray = null;
        try {
            // Same parsing scheme as getManageCost: invalid JSON gives "" and non-object elements
            // are skipped.
            jsonArray = new JSONArray(groupReturnCost);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonArray == null) {
            return "";
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject == null) {
                continue;
            }
            String month = jsonObject.optString("month");
            if (!TextUtils.isEmpty(month)) {
                // The month number comes from the array position plus one, and the "month" value
                // is printed as the amount. Example: [{"month":"100"},{"month":"200"}] gives
                // "第1个月返100元,第2个月返200元".
                stringBuffer.append(String.format("第%d个月返%s元", i + 1, month));
            }


            if (i < jsonArray.length() - 1) {
                stringBuffer.append(",");
            }

        }
        return stringBuffer.toString();
    }

    /**
     * Concatenates the raw groupHourSalary, the check-in rebate text and the monthly rebate text
     * with no separator between them; each part is skipped when empty.
     */
    public String getReturnFree() {
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(groupHourSalary)) {
            stringBuffer.append(groupHourSalary);
        }
        if (!TextUtils.isEmpty(getGroupManageCost())) {
            stringBuffer.append(getManageCost());

        }
        // getReturnCost parses groupReturnCost once for this test and again for the append, so the
        // JSON is read twice per call.
        if (!TextUtils.isEmpty(getReturnCost())) {
            stringBuffer.append(getReturnCost());
        }
        return stringBuffer.toString();
    }


    public String getFullAddress() {
        // Spaces are removed only from provinces before the street address is appended directly.
        // With no provinces value, the address is returned as stored.
        if (!TextUtils.isEmpty(provinces)) {
            return provinces.replace(" ", "") + address;
        }
        return address;
    }


    public String getGroupHourSalary() {
        // Formatted through NumberUtil.formatAmount, unlike the raw groupHourSalary text that
        // getReturnFree uses.
        return NumberUtil.formatAmount(groupHourSalary);
    }

    public List<String> getPolicy() {
        return null;
    }
}
