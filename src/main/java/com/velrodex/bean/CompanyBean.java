package com.velrodex.bean;

import java.io.Serializable;

/**
 * Serializable company record. Its name, user id, short name, phone and affiliated user name are
 * public fields. The icon URL, group short name, group id and store manager name sit behind getter
 * and setter pairs that only store and return values.
 */
public class CompanyBean implements Serializable {
    public String name;
    public String userId;
    public String abbreviationName;
    public String phone;
    public String affiliationUserName;
    /**
     * Private fields are reached only through the accessors, while the public ones are read
     * directly.
     */
    private String iconUrl;
    private String groupAbbreviationName;
    private String groupId;
    private String storeManagerName;//店长名

    public String getStoreManagerName() {
        return storeManagerName;
    }

    public void setStoreManagerName(String storeManagerName) {
        this.storeManagerName = storeManagerName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }
    public void setGroupAbbreviationName(String groupAbbreviationName) {
        this.groupAbbreviationName = groupAbbreviationName;
    }

    public String getGroupAbbreviationName() {
        return groupAbbreviationName;
    }
}
