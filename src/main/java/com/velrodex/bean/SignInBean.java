/*
 * Records one day's sign-in state, ordered by date.
 */
package com.velrodex.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SignInBean implements Comparable<SignInBean> {

    public String userSignId;// id
    public int sn;//	0未签到1签到
    public String day;// 	签到日	string


    /**
     * Parses both day strings with the pattern yyyy-MM-dd and compares their millisecond values,
     * so an earlier day sorts first. If either fails to parse, 0 comes back and the pair counts as
     * equal.
     */
    @Override
    public int compareTo(SignInBean signInBean) {

        try {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = format.parse(day);
            Date date2 = format.parse(signInBean.day);
            long ds1 = date.getTime();
            long ds2 = date2.getTime();

            return Long.compare(ds1, ds2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;
    }
}
