/*
 * Formats numbers for display with thousands grouping and fixed or trimmed decimals, and returns
 * the last four characters of ID text. Null or empty input returns a zero string instead of
 * throwing.
 */
package com.velrodex.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class NumberUtil {

    //保留两位小数 //千分位
    //currency -> 货币
    public static String formatCurrency(Double amount){
        if (amount == null){
            return "0.00";
        }
        DecimalFormat df = new DecimalFormat(",##0.00");
        return df.format(amount);

    }

    public static String formatCurrency(String amount){
        if (!TextUtils.isEmpty(amount)){
            DecimalFormat df = new DecimalFormat(",##0.00");
            // A non-numeric string makes parseDouble throw NumberFormatException. Then
            // formatAmount trims the result: "1000" becomes "1,000.00" then "1,000", and "2.5"
            // becomes "2.50" then "2.5".
            amount =  df.format(Double.parseDouble(amount));
        }else{
            return "0.00";
        }
        return formatAmount(amount);
    }

    //不保留小数
    public static String formatInteger(Double amount){
        if (amount == null){
            return "0";
        }
        // Fractions are rounded, not cut: 1234.6 gives "1,235".
        DecimalFormat df = new DecimalFormat(",##0");
        return df.format(amount);
    }


    public static String formatInteger(Integer amount){
        if (amount == null){
            return "0";
        }
        DecimalFormat df = new DecimalFormat(",##0");
        return df.format(amount);
    }

    public static String formatAmount(String amount) {
        if (TextUtils.isEmpty(amount)){
            return "0";
        }
        if(amount.contains(".00")){
            return amount.replace(".00", "");
        }
        if (amount.contains(".")){
            char[] chars = amount.toCharArray();
            if (chars[chars.length -1] == '0'){
                amount = new String(chars, 0, chars.length -1);
            }
        }
        return amount;
    }

    public static String formatIdentity(String identity) {
        if (TextUtils.isEmpty(identity)){
            return "0";
        }
        // Text shorter than four characters makes substring throw.
        return identity.substring(identity.length() - 4);
    }
}
