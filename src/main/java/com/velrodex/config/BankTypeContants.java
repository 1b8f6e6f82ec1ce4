/*
 * Builds a fixed registry of bank card templates keyed by integer bank-type codes 0 to 8, each
 * holding the drawables, display name and colours used for that bank. The static block assigns
 * every code and stores one BankBean per code in bankTypeBeanMap before any accessor can run.
 * getBank hands out the stored instance, getNewBank a detached copy, and getType picks a template
 * by searching a bank name for a keyword.
 */
package com.velrodex.config;

import android.graphics.Color;

import com.velrodex.R;
import com.velrodex.bean.BankBean;

import java.util.HashMap;
import java.util.Map;

public class BankTypeContants {
    /**
     * Keyed by the codes below and filled only by the static block, so each key maps to the single
     * BankBean created there.
     */
    public static Map<Integer, BankBean> bankTypeBeanMap = new HashMap<>();

    /**
     * These codes are set in the static block, not here; the values 0 to 8 are also the map keys
     * and each bean's cardType.
     */
    public static int ZG_BANK;
    public static int NY_BANK;
    public static int JS_BANK;
    public static int GS_BANK;
    public static int YZ_BANK;
    public static int ZS_BANK;
    public static int JT_BANK;
    public static int PA_BANK;
    public static int XY_BANK;

    /**
     * pa 平安银行  gs 工商
     */
    static {
        // The six colours are parsed once and shared: banks with the same bgShape also get the
        // same bgColor and shadowColor pair.
        int colorGreen = Color.parseColor("#5AD691");
        int green1 = Color.parseColor("#33AF6A");
        int color_f0 = Color.parseColor("#E05B51");
        int color_blue = Color.parseColor("#5784E8");
        int color_pink = Color.parseColor("#F8756B");
        int blue_1 = Color.parseColor("#77A2FF");
        ZS_BANK = 5;
        BankBean zs = new BankBean();
        zs.bgShape = R.drawable.shape_bank_read;
        zs.watermarkId = R.drawable.ic_water_zs;
        zs.icon = R.drawable.ic_zs;
        // Each template's cardNo is empty; no card number is stored per bank type.
        zs.cardNo = "";
        zs.name = "招商银行";
        zs.bgColor = color_f0;
        zs.shadowColor = color_pink;
        zs.cardType = ZS_BANK;
        bankTypeBeanMap.put(ZS_BANK, zs);

        YZ_BANK = 4;
        BankBean yz = new BankBean();
        yz.bgShape = R.drawable.shape_bank_green;
        yz.watermarkId = R.drawable.ic_water_yz;
        yz.icon = R.drawable.ic_card_yz;
        yz.cardNo = "";
        yz.name = "中国邮政储蓄银行";
        yz.shadowColor = colorGreen;
        yz.bgColor = green1;
        yz.cardType = YZ_BANK;
        bankTypeBeanMap.put(YZ_BANK, yz);

        NY_BANK = 1;
        BankBean ny = new BankBean();
        ny.bgShape = R.drawable.shape_bank_green;
        ny.watermarkId = R.drawable.ic_water_ny;
        ny.icon = R.drawable.ic_card_ny;
        ny.cardNo = "";
        ny.name = "中国农业银行";
        ny.bgColor = green1;
        ny.shadowColor = colorGreen;
        ny.cardType = NY_BANK;
        bankTypeBeanMap.put(NY_BANK, ny);

        JS_BANK = 2;
        BankBean js = new BankBean();
        js.bgShape = R.drawable.shape_bank_blue;
        js.watermarkId = R.drawable.ic_water_js;
        js.icon = R.drawable.ic_card_js;
        js.cardNo = "";
        js.name = "中国建设银行";
        js.shadowColor = blue_1;
        js.bgColor = color_blue;
        js.cardType = JS_BANK;
        bankTypeBeanMap.put(JS_BANK, js);

        JT_BANK = 6;
        BankBean jt = new BankBean();
        jt.bgShape = R.drawable.shape_bank_blue;
        jt.watermarkId = R.drawable.ic_water_jt;
        jt.icon = R.drawable.ic_card_jt;
        jt.cardNo = "";
        jt.name = "交通银行";
        jt.shadowColor = blue_1;
        jt.bgColor = color_blue;
        jt.cardType = JT_BANK;
        bankTypeBeanMap.put(JT_BANK, jt);

        XY_BANK = 8;
        BankBean xy = new BankBean();
        xy.bgShape = R.drawable.shape_bank_blue;
        xy.watermarkId = R.drawable.ic_water_xy;
        xy.icon = R.drawable.ic_card_xy;
        xy.cardNo = "";
        xy.bgColor = color_blue;
        xy.shadowColor = blue_1;
        xy.name = "兴业银行";
        xy.cardType = XY_BANK;
        bankTypeBeanMap.put(XY_BANK, xy);

        PA_BANK = 7;
        BankBean pa = new BankBean();
        pa.bgShape = R.drawable.shape_bank_read;
        pa.watermarkId = R.drawable.ic_water_pa;
        pa.icon = R.drawable.ic_card_pa;
        pa.cardNo = "";
        pa.name = "平安银行";
        pa.shadowColor = color_pink;
        pa.bgColor = color_f0;
        pa.cardType = PA_BANK;
        bankTypeBeanMap.put(PA_BANK, pa);

        GS_BANK = 3;
        BankBean gs = new BankBean();
        gs.bgShape = R.drawable.shape_bank_read;
        gs.watermarkId = R.drawable.ic_water_gs;
        gs.icon = R.drawable.ic_card_gs;
        gs.bgColor = color_f0;
        gs.cardNo = "";
        gs.name = "中国工商银行";
        gs.shadowColor = color_pink;
        gs.cardType = GS_BANK;
        bankTypeBeanMap.put(GS_BANK, gs);

        ZG_BANK = 0;
        BankBean zg = new BankBean();
        zg.bgShape = R.drawable.shape_bank_read;
        zg.watermarkId = R.drawable.ic_water_zg;
        zg.icon = R.drawable.ic_card_zg;
        zg.cardNo = "";
        zg.name = "中国银行";
        zg.bgColor = color_f0;
        zg.shadowColor = color_pink;
        zg.cardType = ZG_BANK;
        bankTypeBeanMap.put(ZG_BANK, zg);

    }

    /**
     * Returns the shared instance from the map, so writing to its fields changes what every later
     * getBank or getType call returns. A null or unknown code gives null.
     */
    public static BankBean getBank(Integer type) {
        if (type == null) return null;
        return bankTypeBeanMap.get(type);
    }

    /**
     * Returns a fresh BankBean with the template's fields copied, so the caller can set its own
     * cardNo or colours without touching the registry. Null, negative or unmapped codes give null;
     * for example, getNewBank(9) finds no entry and returns null.
     */
    public static BankBean getNewBank(Integer type) {
        if (type == null || type < 0) return null;
        BankBean oldBean = bankTypeBeanMap.get(type);
        if (oldBean == null) return null;
        BankBean newBean = new BankBean();
        newBean.bgShape = oldBean.bgShape;
        newBean.watermarkId = oldBean.watermarkId;
        newBean.icon = oldBean.icon;
        newBean.name = oldBean.name;
        newBean.bgColor = oldBean.bgColor;
        newBean.shadowColor = oldBean.shadowColor;
        // cardNo is not copied, so the new bean keeps whatever value a newly constructed BankBean
        // starts with.
        newBean.cardType = oldBean.cardType;
        return newBean;
    }

    /**
     * name must not be null, or contains() throws. The checks run top to bottom and the first
     * match wins, so their order decides the result. "中国" is tested last, so "中国农业银行" and the
     * like match their own keyword first. A name that matches nothing gives null.
     */
    public static BankBean getType(String name) {
        // Returns the shared template, as getBank does, not a copy. Example: "招商银行" fails the four
        // earlier checks and matches "招", giving the bean for code 5.
        if (name.contains("农")) return bankTypeBeanMap.get(NY_BANK);
        if (name.contains("建")) return bankTypeBeanMap.get(JS_BANK);
        if (name.contains("工")) return bankTypeBeanMap.get(GS_BANK);
        if (name.contains("邮政") || name.contains("邮")) return bankTypeBeanMap.get(YZ_BANK);
        if (name.contains("招")) return bankTypeBeanMap.get(ZS_BANK);
        if (name.contains("交")) return bankTypeBeanMap.get(JT_BANK);
        if (name.contains("平")) return bankTypeBeanMap.get(PA_BANK);
        if (name.contains("兴")) return bankTypeBeanMap.get(XY_BANK);
        if (name.contains("中国")) return bankTypeBeanMap.get(ZG_BANK);
        return null;
    }
}
