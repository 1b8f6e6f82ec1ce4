/*
 * Holds one pay record for a salary user: net and gross amounts as doubles, the year-month period
 * as a long, and the pay items as a JSON string. All accessors copy fields through without
 * conversion.
 */
package com.velrodex.bean;

public class SalaryBean {

    /**
     * Stored as raw JSON text; nothing here parses it, so callers decode the pay items themselves.
     */
    private String salarySheetJson; //	薪资工资项组装JSON
    private String salaryUserInfoId;
    private double realityMoney;// 	实发金额	double
    private double shouldMoney;// 	应发工资	double
    private long yearsMonth;// 	年月	long
    
    public void setSalarySheetJson(String salarySheetJson) {
        this.salarySheetJson = salarySheetJson;
    }

    public String getSalarySheetJson() {
        return salarySheetJson;
    }

    public void setRealityMoney(double realityMoney) {
        this.realityMoney = realityMoney;
    }

    public double getRealityMoney() {
        return realityMoney;
    }

    public void setShouldMoney(double shouldMoney) {
        this.shouldMoney = shouldMoney;
    }

    public double getShouldMoney() {
        return shouldMoney;
    }

    public void setYearsMonth(long yearsMonth) {
        this.yearsMonth = yearsMonth;
    }

    public long getYearsMonth() {
        return yearsMonth;
    }

    public void setSalaryUserInfoId(String salaryUserInfoId) {
        this.salaryUserInfoId = salaryUserInfoId;
    }

    public String getSalaryUserInfoId() {
        return salaryUserInfoId;
    }
}
