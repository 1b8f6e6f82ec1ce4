/*
 * Keeps two parallel tables of company-nature labels: a map keyed by int for lookup by code, and a
 * list of MenuBean entries in code order for building a selectable menu.
 */
package com.velrodex.config;

import com.velrodex.bean.MenuBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompanyNature {


    static HashMap<Integer, String> companyNature = new HashMap<>();
    public static List<MenuBean> listNature = new ArrayList<>();

    static{
        // Code 6 is skipped, so getNature(6) returns null. The list below repeats the same codes
        // as strings, so the two tables must be edited together.
        companyNature.put(0,"民营");
        companyNature.put(1,"外资");
        companyNature.put(2,"合资");
        companyNature.put(3,"国企");
        companyNature.put(4,"政府机关");
        companyNature.put(5,"事业单位");
        companyNature.put(7,"上市公司");
        companyNature.put(8,"创业公司");

        listNature.add(new MenuBean("0","民营"));
        listNature.add(new MenuBean("1","外资"));
        listNature.add(new MenuBean("2","合资"));
        listNature.add(new MenuBean("3","国企"));
        listNature.add(new MenuBean("4","政府机关"));
        listNature.add(new MenuBean("5","事业单位"));
        listNature.add(new MenuBean("7","上市公司"));
        listNature.add(new MenuBean("8","创业公司"));
    }
    public static String getNature(int key){
        return companyNature.get(key);
    }
}
