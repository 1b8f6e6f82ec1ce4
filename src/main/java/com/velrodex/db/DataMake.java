/*
 * Static factories that return fixed sample lists for the UI: friend and circle entries, image
 * addresses, card types, bank cards and borrow applications. The methods share no state, and each
 * call builds a new list.
 */
package com.velrodex.db;

import com.velrodex.R;
import com.velrodex.bean.BankBean;
import com.velrodex.bean.BorrowApplay;
import com.velrodex.bean.CardTypeBean;
import com.velrodex.bean.FriendBean;
import com.velrodex.bean.FriendCircleBean;
import com.velrodex.config.BankTypeContants;

import java.util.ArrayList;
import java.util.List;

public class DataMake {

    /**
     * Holds a single default-constructed bean, so the list has size 1 and every field is at its
     * default value.
     */
    public static List<FriendCircleBean> circleData() {
        List<FriendCircleBean> circleBeans = new ArrayList<>();
        FriendCircleBean circleBean = new FriendCircleBean();
        circleBeans.add(circleBean);
        return circleBeans;
    }

    /**
     * Returns three identical address strings, so the list has size 3 with duplicate values.
     */
    public static List<String> getImgList() {
        List<String> imgs = new ArrayList<>();
        imgs.add("https://scpic.chinaz.net/files/pic/pic9/202103/apic31550.jpg");
        imgs.add("https://scpic.chinaz.net/files/pic/pic9/202103/apic31550.jpg");
        imgs.add("https://scpic.chinaz.net/files/pic/pic9/202103/apic31550.jpg");
        return imgs;
    }

    /**
     * Same pattern as circleData: one default-constructed bean in a list of size 1.
     */
    public static List<FriendBean> friendData() {
        List<FriendBean> friendBeans = new ArrayList<>();
        FriendBean beans = new FriendBean();
        friendBeans.add(beans);
        return friendBeans;
    }

    /**
     * Builds nine separate entries, each pairing a display name, a drawable id and a type constant
     * from BankTypeContants; the list keeps this insertion order.
     */
    public static List<CardTypeBean> cardTypeList() {
        List<CardTypeBean> cardTypeBeans = new ArrayList<>();

        CardTypeBean yz = new CardTypeBean();
        yz.name = "中国邮政储蓄银行";
        yz.imgId = R.drawable.ic_card_yz;
        yz.type = BankTypeContants.YZ_BANK;
        cardTypeBeans.add(yz);

        CardTypeBean ny = new CardTypeBean();
        ny.name = "中国农业银行";
        ny.imgId = R.drawable.ic_card_ny;
        ny.type = BankTypeContants.NY_BANK;
        cardTypeBeans.add(ny);

        CardTypeBean gs = new CardTypeBean();
        gs.name = "中国工商银行";
        gs.imgId = R.drawable.ic_card_gs;
        gs.type = BankTypeContants.GS_BANK;
        cardTypeBeans.add(gs);

        CardTypeBean js = new CardTypeBean();
        js.name = "中国建设银行";
        js.imgId = R.drawable.ic_card_js;
        js.type = BankTypeContants.JS_BANK;
        cardTypeBeans.add(js);

        CardTypeBean zg = new CardTypeBean();
        zg.name = "中国银行";
        zg.imgId = R.drawable.ic_card_zg;
        zg.type = BankTypeContants.ZG_BANK;
        cardTypeBeans.add(zg);

        CardTypeBean zs = new CardTypeBean();
        zs.name = "招商银行";
        zs.imgId = R.drawable.ic_card_zs;
        zs.type = BankTypeContants.ZS_BANK;
        cardTypeBeans.add(zs);

        CardTypeBean jt = new CardTypeBean();
        jt.name = "交通银行";
        jt.imgId = R.drawable.ic_card_jt;
        jt.type = BankTypeContants.JT_BANK;
        cardTypeBeans.add(jt);

        CardTypeBean pa = new CardTypeBean();
        pa.name = "平安银行";
        pa.imgId = R.drawable.ic_card_pa;
        pa.type = BankTypeContants.PA_BANK;
        cardTypeBeans.add(pa);

        CardTypeBean xy = new CardTypeBean();
        xy.name = "兴业银行";
        xy.imgId = R.drawable.ic_card_xy;
        xy.type = BankTypeContants.XY_BANK;
        cardTypeBeans.add(xy);
        return cardTypeBeans;
    }

    /**
     * One BankBean instance is added three times, so the list has three elements but only one
     * object. Changing a field through any index changes all three.
     */
    public static List<BankBean> bankList() {
        List<BankBean> bankBeans = new ArrayList<>();
        BankBean  bankBean = new BankBean();
        bankBean.bgShape = R.drawable.shape_bank_read;
        bankBean.watermarkId = R.drawable.ic_water_zs;
        bankBean.icon = R.drawable.ic_zs;
        bankBean.cardNo = "**** **** **** 6888";
        bankBean.name = "招商银行";
        bankBeans.add(bankBean);
        bankBeans.add(bankBean);
        bankBeans.add(bankBean);

        return bankBeans;
    }

    /**
     * Builds nine distinct BankBean objects. The background is chosen per entry among the read,
     * green and blue shapes, and every entry shows the same masked card number. The first entry
     * uses ic_zs as its icon, as bankList does, while the rest use the card-type drawables.
     */
    public static List<BankBean> bankList1() {
        List<BankBean> bankBeans = new ArrayList<>();
        BankBean zs = new BankBean();
        zs.bgShape = R.drawable.shape_bank_read;
        zs.watermarkId = R.drawable.ic_water_zs;
        zs.icon = R.drawable.ic_zs;
        zs.cardNo = "**** **** **** 6888";
        zs.name = "招商银行";
        bankBeans.add(zs);
        BankBean yz = new BankBean();
        yz.bgShape = R.drawable.shape_bank_green;
        yz.watermarkId = R.drawable.ic_water_yz;
        yz.icon = R.drawable.ic_card_yz;
        yz.cardNo = "**** **** **** 6888";
        yz.name = "中国邮政储蓄银行";
        bankBeans.add(yz);
        BankBean ny = new BankBean();
        ny.bgShape = R.drawable.shape_bank_green;
        ny.watermarkId = R.drawable.ic_water_ny;
        ny.icon = R.drawable.ic_card_ny;
        ny.cardNo = "**** **** **** 6888";
        ny.name = "中国农业银行";
        bankBeans.add(ny);

        BankBean js = new BankBean();
        js.bgShape = R.drawable.shape_bank_blue;
        js.watermarkId = R.drawable.ic_water_js;
        js.icon = R.drawable.ic_card_js;
        js.cardNo = "**** **** **** 6888";
        js.name = "中国建设银行";
        bankBeans.add(js);
        BankBean jt = new BankBean();
        jt.bgShape = R.drawable.shape_bank_blue;
        jt.watermarkId = R.drawable.ic_water_jt;
        jt.icon = R.drawable.ic_card_jt;
        jt.cardNo = "**** **** **** 6888";
        jt.name = "交通银行";
        bankBeans.add(jt);
        BankBean xy = new BankBean();
        xy.bgShape = R.drawable.shape_bank_blue;
        xy.watermarkId = R.drawable.ic_water_xy;
        xy.icon = R.drawable.ic_card_xy;
        xy.cardNo = "**** **** **** 6888";
        xy.name = "兴业银行";
        bankBeans.add(xy);
        BankBean pa = new BankBean();
        pa.bgShape = R.drawable.shape_bank_read;
        pa.watermarkId = R.drawable.ic_water_pa;
        pa.icon = R.drawable.ic_card_pa;
        pa.cardNo = "**** **** **** 6888";
        pa.name = "平安银行";
        bankBeans.add(pa);
        BankBean gs = new BankBean();
        gs.bgShape = R.drawable.shape_bank_read;
        gs.watermarkId = R.drawable.ic_water_gs;
        gs.icon = R.drawable.ic_card_gs;
        gs.cardNo = "**** **** **** 6888";
        gs.name = "中国工商银行";
        bankBeans.add(gs);
        BankBean zg = new BankBean();
        zg.bgShape = R.drawable.shape_bank_read;
        zg.watermarkId = R.drawable.ic_water_zg;
        zg.icon = R.drawable.ic_card_zg;
        zg.cardNo = "**** **** **** 6888";
        zg.name = "中国银行";
        bankBeans.add(zg);

        return bankBeans;
    }


    /**
     * Builds six new objects on every call, each with a total of 200, status 2 and the same
     * abbreviation name.
     */
    public static List<BorrowApplay> getBorrow(){
        List<BorrowApplay> applayList = new ArrayList<>();
        for (int i = 0;i< 6;i++){
            BorrowApplay applay = new BorrowApplay();
            applay.setTotalMoney(200);
            applay.setFactoryAbbreviationName("龙华富士康");
            // Each object reads the clock separately in milliseconds since the epoch, so the
            // values can differ slightly between entries.
            applay.setApplyTime(System.currentTimeMillis());
            applay.setStatus(2);
            applayList.add(applay);
        }
        return  applayList;
    }
}
