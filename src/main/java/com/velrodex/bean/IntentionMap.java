/*
 * Holds one job-intention record: place, salary bounds, job type and entry-time state. It formats
 * the place and the salary for display. entryTimeState and jobType are Integers and stay null
 * until set, so callers that unbox getJobType or getEntryTimeState must check for null first.
 */
package com.velrodex.bean;

import com.velrodex.utils.TextUtils;

public class IntentionMap {

    private Integer entryTimeState;

    private String provinces;

    private String salaryMax;

    private String salaryMin;

    private Integer jobType;

    private String userJobIntentionId;

    public void setUserJobIntentionId(String userJobIntentionId) {
         this.userJobIntentionId = userJobIntentionId;
     }
     public String getUserJobIntentionId() {
         return this.userJobIntentionId;
     }

    public void setProvinces(String provinces) {
         this.provinces = provinces;
     }
     public String getProvinces() {
         return this.provinces;
     }

    public void setSalaryMin(String salaryMin) {
         this.salaryMin = salaryMin;
     }
     public String getSalaryMin() {
         return this.salaryMin;
     }

    public void setSalaryMax(String salaryMax) {
         this.salaryMax = salaryMax;
     }
     public String getSalaryMax() {
         return this.salaryMax;
     }

    /**
     * Takes a primitive int that is autoboxed into the Integer field. This setter can therefore
     * never put null back once a value is set.
     */
    public void setJobType( int jobType) {
         this.jobType = jobType;
     }
     public Integer getJobType() {
         return this.jobType;
     }

    public void setEntryTimeState(Integer entryTimeState) {
         this.entryTimeState = entryTimeState;
     }
     public Integer getEntryTimeState() {
         return this.entryTimeState;
     }
   /**
    * Expects provinces split by single spaces, such as "province city district", and returns the
    * second part. A value with no second part gives "".
    */
   public String  getCity(){
       if (TextUtils.isEmpty(provinces)){
           return "";
       }
       String[] parts = provinces.split(" ");
       return parts.length > 1 ? parts[1] : "";
   }

   /**
    * Both bounds must be non-empty for a range. For example, "3000" and "5000" give "   |
    * 3000-5000元". If either bound is missing, the result is "   |   --". Both results begin with
    * the spaced bar.
    */
   public String formatSalary(){
        if (!TextUtils.isEmpty(salaryMin)&&!TextUtils.isEmpty(salaryMax)){
           return "   |   "+getSalaryMin()+"-"+getSalaryMax()+"元";
        }
        return "   |   --";
   }
}
