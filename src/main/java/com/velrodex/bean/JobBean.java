/*
 * Holds one job posting as received and turns its raw fields into display text. Plain accessors
 * carry the values, and the format methods read them. Salary text switches on userSalaryType,
 * where 1 means a monthly min-max range and any other value means an hourly rate. Settlement text
 * parses JSON arrays from groupManageCost and groupReturnCost with org.json, and JSONExceptions
 * there are caught and printed. Age text is built from four age-bound strings, and city text from
 * the space-split provinces value. The salary, settlement, age and city formatters return "" when
 * their inputs are empty.
 */
package com.velrodex.bean;

import com.velrodex.config.AppContants;
import com.velrodex.utils.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工作
 */

public class JobBean {
    
    /**
     * Stored as an int, but its getter returns display text rather than the number (see
     * getApplySum).
     */
    private  int applySum;

    /**
     * Kept as text exactly as received. Nothing in this class parses or compares it.
     */
    private String updateTime;
    
    /**
     * 单位：千米
     */
    private double distanceLength;
    
    /**
     * 岗位主键
     */
    private String jobId;

    /**
     * 工厂简称
     */
    private String factoryAbbreviationName;

    /**
     * 岗位名称
     */
    private String jobName;

    /**
     * 工作状态  1 招聘中  2已完结
     */
    private int jobStatus;

    /**
     * 工作类型  1日结  2月结
     */
    private int jobType;

    /**
     * 工资类型 1月薪  其他 时薪
     */
    private int userSalaryType;

    /**
     * 月薪上限
     */
    private String userMaxSalary;

    /**
     * 月薪下限
     */
    private String userMinSalary;

    /**
     * 时薪
     */
    private String userHourSalary;
    
    /**
     * 当前结算时薪
     */
    private String groupHourSalary;
    
    /**
     *     JSON字符串
     */
    private String groupManageCost;
    
    /**
     *  格式：按月区分的JSON数组
     */
    private String groupReturnCost;

    /**
     * 男性年龄上限
     */
    private String userManAgeMax;

    /**
     * 男性年龄下限
     */
    private String  userManAgeMin;

    /**
     * 女性年龄上限
     */
    private String userWomanAgeMax;

    /**
     * 女性年龄下限
     */
    private String userWomanAgeMin;

    /**
     * 用户报名主键
     */
    private String jobApplyId;

    /**
     * 已面试人员数量
     */
    private int interviewSum;

    /**
     * 已入职人员数量
     */
    private int entrySum;

    /**
     * 已淘汰人员数量
     */
    private int eliminationSum;

    /**
     * 已离职人员数量
     */
    private int dimissionSum;

    /**
     * 所属行业名称
     */
    private String factoryTypeName;

    /**
     * 省市区
     */
    private String provinces;

    /**
     * 详细地址
     */
    private String address;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public double getDistanceLength() {
        return distanceLength;
    }

    public void setDistanceLength(double distanceLength) {
        this.distanceLength = distanceLength;
    }

    /**
     * 福利
     */
    private String welfareTag;

    public String getWelfareTag() {
        return welfareTag;
    }

    public void setWelfareTag(String welfareTag) {
        this.welfareTag = welfareTag;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobId() {
        return this.jobId;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobName() {
        return this.jobName;
    }

    public void setJobStatus( int jobStatus) {
        this.jobStatus = jobStatus;
    }

    public int getJobStatus() {
        return this.jobStatus;
    }

    public void setJobType( int jobType) {
        this.jobType = jobType;
    }

    public int getJobType() {
        return this.jobType;
    }

    public void setUserSalaryType( int userSalaryType) {
        this.userSalaryType = userSalaryType;
    }

    public int getUserSalaryType() {
        return this.userSalaryType;
    }

    public void setUserMaxSalary(String userMaxSalary) {
        this.userMaxSalary = userMaxSalary;
    }

    public String getUserMaxSalary() {
        return this.userMaxSalary;
    }
    
    /**
     * Turns the jobType code into a name through AppContants.getProfessionType. The mapping lives
     * there, not in this class.
     */
    public String getJobTypeName(){
       return AppContants.getProfessionType(jobType);
    }

    public void setUserMinSalary(String userMinSalary) {
        this.userMinSalary = userMinSalary;
    }

    public String getUserMinSalary() {
        return this.userMinSalary;
    }

    public void setUserHourSalary(String userHourSalary) {
         this.userHourSalary = userHourSalary;
     }
     public String getUserHourSalary() {
         return this.userHourSalary;
     }

    public void setGroupHourSalary(String groupHourSalary) {
         this.groupHourSalary = groupHourSalary;
     }
     public String getGroupHourSalary() {
         return this.groupHourSalary;
     }

    public void setGroupManageCost(String groupManageCost) {
         this.groupManageCost = groupManageCost;
     }
     public String getGroupManageCost() {
         return this.groupManageCost;
     }

    public void setGroupReturnCost(String groupReturnCost) {
         this.groupReturnCost = groupReturnCost;
     }
     public String getGroupReturnCost() {
         return this.groupReturnCost;
     }

    public void setUserManAgeMax(String userManAgeMax) {
         this.userManAgeMax = userManAgeMax;
     }
     public String getUserManAgeMax() {
         return this.userManAgeMax;
     }

    public void setUserManAgeMin(String userManAgeMin) {
         this.userManAgeMin = userManAgeMin;
     }
     public String getUserManAgeMin() {
         return this.userManAgeMin;
     }

    public void setUserWomanAgeMax(String userWomanAgeMax) {
         this.userWomanAgeMax = userWomanAgeMax;
     }
     public String getUserWomanAgeMax() {
         return this.userWomanAgeMax;
     }

    public void setUserWomanAgeMin(String userWomanAgeMin) {
         this.userWomanAgeMin = userWomanAgeMin;
     }
     public String getUserWomanAgeMin() {
         return this.userWomanAgeMin;
     }

    public void setJobApplyId(String jobApplyId) {
         this.jobApplyId = jobApplyId;
     }
     public String getJobApplyId() {
         return this.jobApplyId;
     }

    public void setApplySum(int applySum) {
         this.applySum = applySum;
     }
     /**
      * Returns text, not the count. For example, 5 gives "5人已报名". Zero or a negative count gives
      * "入职机会大".
      */
     public String getApplySum() {
         if (applySum>0){
             return applySum+"人已报名";
         }
         return "入职机会大";
     }

    public void setInterviewSum( int interviewSum) {
         this.interviewSum = interviewSum;
     }
     public int getInterviewSum() {
         return this.interviewSum;
     }

    public void setEntrySum( int entrySum) {
         this.entrySum = entrySum;
     }
     public int getEntrySum() {
         return this.entrySum;
     }

    public void setEliminationSum( int eliminationSum) {
         this.eliminationSum = eliminationSum;
     }
     public int getEliminationSum() {
         return this.eliminationSum;
     }

    public void setDimissionSum( int dimissionSum) {
         this.dimissionSum = dimissionSum;
     }
     public int getDimissionSum() {
         return this.dimissionSum;
     }

    public void setFactoryTypeName(String factoryTypeName) {
         this.factoryTypeName = factoryTypeName;
     }
     public String getFactoryTypeName() {
         return this.factoryTypeName;
     }

    public void setProvinces(String provinces) {
         this.provinces = provinces;
     }
     public String getProvinces() {
         return this.provinces;
     }

    public void setAddress(String address) {
         this.address = address;
     }
     public String getAddress() {
         return this.address;
     }
     /**
      * Needs at least three space-separated parts. If the first part contains 省 or 区, the city is
      * the second part; otherwise it is the first part. Either way, 市 is removed. So "A省 B市 C区"
      * gives "B", and "D市 E区 F街" gives "D". An empty value, or one with only one or two parts,
      * gives "".
      */
     public String getCity(){
        if(!TextUtils.isEmpty(provinces)){
            String[] chars = provinces.split(" ");
            if (chars.length>2){
                if (chars[0].contains("省")||chars[0].contains("区")){
                    return chars[1].replace("市","");
                }
                return chars[0].replace("市","");
            }
        }
        return "";
     }

    /**
     * setFactoryId and setIconUrl write fields declared lower in the class. Java resolves instance
     * fields regardless of declaration order, so this works.
     */
    public void setFactoryId(String factoryId) {
         this.factoryId = factoryId;
     }
     public String getFactoryId() {
         return this.factoryId;
     }

    public void setFactoryAbbreviationName(String factoryAbbreviationName) {
         this.factoryAbbreviationName = factoryAbbreviationName;
     }
     public String getFactoryAbbreviationName() {
         return this.factoryAbbreviationName;
     }

    public void setIconUrl(String iconUrl) {
         this.iconUrl = iconUrl;
     }
     public String getIconUrl() {
         return this.iconUrl;
     }

    /**
     * 所属工厂Id
     */
    private String factoryId;

    private String iconUrl;
    
    /**
     * Gives the same result as getPrice. Type 1 needs both bounds and joins them, so "4000" and
     * "6000" give "4000-6000". Any other type returns the hourly salary text. A missing part gives
     * "". No unit is added; getUnit supplies it.
     */
    public String getMemberPrice(){
        if (getUserSalaryType()==1){
            if (!TextUtils.isEmpty(getUserMinSalary())&&!TextUtils.isEmpty(getUserMaxSalary())){
                return  getUserMinSalary()+"-"+getUserMaxSalary();
            }
            return "";
        }else {
            if (!TextUtils.isEmpty(userHourSalary)){
                return "" + getUserHourSalary();
            }
            return "";
        }
    }

    /**
     * Builds the same text as getMemberPrice under the same conditions. getPrice() followed by
     * getUnit() gives exactly getPriceFormat().
     */
    public String getPrice(){
        if (getUserSalaryType()==1){
            if (!TextUtils.isEmpty(getUserMinSalary())&&!TextUtils.isEmpty(getUserMaxSalary())){
                return  getUserMinSalary()+"-"+getUserMaxSalary();
            }
            return "";
        }else {
            if (!TextUtils.isEmpty(userHourSalary)){
                return "" + getUserHourSalary();
            }
            return "";
        }
    }


    /**
     * Adds the unit to the getPrice text. Monthly gives "4000-6000元/月", and hourly gives "25元/小时".
     * When the needed salary fields are empty, both branches fall through to "".
     */
    public String getPriceFormat(){
        if (getUserSalaryType()==1){
            if (!TextUtils.isEmpty(getUserMinSalary())&&!TextUtils.isEmpty(getUserMaxSalary())){
                return  getUserMinSalary()+"-"+getUserMaxSalary()+"元/月";
            }
        }else {
            if (!TextUtils.isEmpty(userHourSalary)){
                return  getUserHourSalary()+"元/小时";
            }
        }
        return "";
    }

    /**
     * Returns only the unit, under exactly the conditions where getPriceFormat appends it.
     * Whenever getPrice is "", this is "" too.
     */
    public String getUnit(){
        if (getUserSalaryType()==1){
            if (!TextUtils.isEmpty(getUserMinSalary())&&!TextUtils.isEmpty(getUserMaxSalary())){
                return  "元/月";
            }
        }else {
            if (!TextUtils.isEmpty(userHourSalary)){
                return  "元/小时";
            }
        }
        return "";
    }


    /**
     * Formats the manage-cost JSON array of {priceDay, money} objects into one line. The first
     * entry gets the 打卡 wording, and each later entry gets 再打卡. Entries are joined by commas.
     */
    public  String getManageCost(){
        if (TextUtils.isEmpty(groupManageCost)){
            return "";
        }
        JSONArray jsonArray= null;
        try {
            jsonArray = new JSONArray(groupManageCost);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A parse failure leaves jsonArray null, because the exception is only printed. Bad JSON
        // or an empty array therefore yields "" rather than an exception.
        if (jsonArray==null||jsonArray.length()==0){
            return "";
        }
        StringBuffer stringBuffer=new StringBuffer();
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // optString returns "" for a missing key. A missing priceDay thus shows as "打卡天"
            // instead of failing.
            String priceDay=jsonObject.optString("priceDay");
            String money=jsonObject.optString("money");
            stringBuffer.append("打卡"+priceDay+"天");
            stringBuffer.append("返"+money+"元");
            stringBuffer.append(",");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loop starts at index 1 because entry 0 was written above with different wording.
        for (int i=1;i<jsonArray.length();i++){
            JSONObject jsonObject=null;
            try {
                jsonObject = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String priceDay=jsonObject.optString("priceDay");
            String money=jsonObject.optString("money");
            stringBuffer.append("再打卡"+priceDay+"天");
            stringBuffer.append("返"+money+"元");
            stringBuffer.append(",");
        }
        // Removes the comma left after the last entry. For example,
        // [{priceDay:"7",money:"100"},{priceDay:"30",money:"200"}] gives "打卡7天返100元,再打卡30天返200元".
        String data=stringBuffer.deleteCharAt(stringBuffer.length()-1).toString();
        return data;
    }


    /**
     * Formats the return-cost JSON array of {month} objects as numbered monthly items joined by
     * semicolons. For example, [{month:"300"},{month:"500"}] gives "第1个月返300元;第2个月返500元".
     */
    public  String getReturnCost(){
        if (TextUtils.isEmpty(groupReturnCost)){
            return "";
        }
        JSONArray jsonArray= null;
        try {
            jsonArray = new JSONArray(groupReturnCost);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unparseable text leaves jsonArray null and gives "". An empty array skips the loop and
        // also gives "".
        if (jsonArray==null){
            return "";
        }
        StringBuffer stringBuffer=new StringBuffer();
        for (int i=0;i<jsonArray.length();i++){
            JSONObject jsonObject=null;
            try {
                jsonObject = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String month=jsonObject.optString("month");
            // An empty month adds no text, but the separator below still runs, and numbering
            // follows the array index. So [{month:""},{month:"500"}] gives ";第2个月返500元".
            if (!TextUtils.isEmpty(month)){
                stringBuffer.append(String.format("第%d个月返%s元",i+1,month));
            }
            if (i<jsonArray.length()-1){
                stringBuffer.append(";");
            }
        }
        String data=stringBuffer.toString();
        return data;
    }
    
    /**
     * Joins the settlement parts in a fixed order: the hourly rate as "X元/小时;", then the
     * manage-cost text with ";", then the return-cost text. The manage-cost test checks the raw
     * JSON string, so text that fails to parse still adds a lone ";". getReturnCost is parsed
     * twice, once to test and once to append.
     */
    public String getReturnFree(){
        StringBuffer stringBuffer=new StringBuffer();
        if (!TextUtils.isEmpty(groupHourSalary)){
            stringBuffer.append(groupHourSalary).append("元/小时;");
        }
        if (!TextUtils.isEmpty(getGroupManageCost())){
            stringBuffer.append(getManageCost()).append(";");
        }
        if (!TextUtils.isEmpty(getReturnCost())){
            stringBuffer.append(getReturnCost());
        }
        return stringBuffer.toString();
    }

    /**
     * Runs when any of the four bounds is non-empty, and it always writes both sexes, split by a
     * full-width bar. For example, man bounds 18 and 45 with a woman max containing 不限 give
     * "男18~45岁｜女不限年龄". Only the max value is checked for 不限; when it matches, the min is not
     * shown.
     */
    public String getAgeRange(){
        if (!TextUtils.isEmpty(getUserManAgeMin())||!TextUtils.isEmpty(getUserManAgeMax())||!TextUtils.isEmpty(getUserWomanAgeMax())||!TextUtils.isEmpty(getUserWomanAgeMin())){
            StringBuffer stringBuffer=new StringBuffer();
            stringBuffer.append("男");
            if (!TextUtils.isEmpty(getUserManAgeMax())&&getUserManAgeMax().contains("不限")){
                stringBuffer.append("不限年龄");
            }else {
                stringBuffer.append(getUserManAgeMin()+"~"+getUserManAgeMax());
                stringBuffer.append("岁");
            }
            stringBuffer.append("｜");
            stringBuffer.append("女");
            if (!TextUtils.isEmpty(getUserWomanAgeMax())&&getUserWomanAgeMax().contains("不限")){
                stringBuffer.append("不限年龄");
            }else {
                stringBuffer.append(getUserWomanAgeMin());
                stringBuffer.append("~");
                stringBuffer.append(getUserWomanAgeMax());
                stringBuffer.append("岁");
            }
            return stringBuffer.toString();
        }
        return "";
    }

}
