/*
 * Holds the user's basic profile as read-only fields. Because it is Serializable, the whole
 * profile can be stored or passed as one serialized object.
 */
package com.velrodex.bean;

import java.io.Serializable;

/**
 * Basic profile (user/base_info): name, phone and the residence and first-work fields of the personal page.
 */
public class UserBaseBean implements Serializable {

    private String name;
    private String phone;
    private String initialWorkTime;
    /**
     * Holds the province part of the residence, kept apart from the street-level residenceAddress
     * below.
     */
    private String residenceProvinces;
    private String residenceAddress;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getInitialWorkTime() {
        return initialWorkTime;
    }

    public String getResidenceProvinces() {
        return residenceProvinces;
    }

    public String getResidenceAddress() {
        return residenceAddress;
    }
}
