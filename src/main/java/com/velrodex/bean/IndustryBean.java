/*
 * Holds one industry entry: its name, an icon URL and factoryIndustryId. The only members are
 * plain accessors with no checks or derived values.
 */
package com.velrodex.bean;

public class IndustryBean {
   private  String industryName;



    private String iconUrl;

    private String factoryIndustryId;

    public void setIndustryName(String industryName) {
         this.industryName = industryName;
     }
     public String getIndustryName() {
         return this.industryName;
     }

    public void setFactoryIndustryId(String factoryIndustryId) {
         this.factoryIndustryId = factoryIndustryId;
     }
     public String getFactoryIndustryId() {
         return this.factoryIndustryId;
     }

    public void setIconUrl(String iconUrl) {
         this.iconUrl = iconUrl;
     }
     public String getIconUrl() {
         return this.iconUrl;
     }

}
