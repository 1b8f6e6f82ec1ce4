/*
 * Holds basic user info in public fields, with helpers that turn missing values into display text.
 */
package com.velrodex.bean;

import com.velrodex.utils.DateUtils;
import com.velrodex.utils.TextUtils;

public class userInfoMap {
    //姓名
    public String name;
    //学历
    public Integer education;

    public Integer sex;

    public String birthday;

    public String nickName;

    public String nation;

    public String headImgUrl;

    public String tags;

    /**
     * Returns "--" when birthday is empty. Otherwise it returns DateUtils.getYear(birthday)
     * followed by "岁".
     */
    public String age(){
        if(TextUtils.isEmpty(birthday)){
            return "--";
        }
        return DateUtils.getYear(birthday) + "岁";
    }

    public String formatNation(){
        if(TextUtils.isEmpty(nation)){
            return "--";
        }
        return nation;
    }
    /**
     * Falls back to nickName when name is empty. Unlike the other helpers it does not fall back to
     * "--", so the result can be null or empty.
     */
    public String formatName(){
        if(TextUtils.isEmpty(name)){
            return nickName;
        }
        return name;
    }
}
