/*
 * Defines the string codes for each user role type as public static fields.
 */
package com.velrodex.config;

/**
 * 角色类型常量
 */

public class UserTypeContancts {
    //经纪人
    public static String PERSON = "person";
    //管理员
    public static String LABOUR = "companyGroupIncharge";
    public static String SHOP = "shopkeeper";
    //代理人
    public static String PROXYER = "proxyer";
    //驻厂
    public static String STATIONED = "ZC";
}
