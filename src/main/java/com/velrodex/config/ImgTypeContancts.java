/*
 * Maps a numeric record type code to an icon resource and a display label. Both maps are filled in
 * the constructor with the same keys (0 to 6, 8, 12 and 13), so getImgId and getType agree on
 * which codes are known. Codes 7, 9, 10 and 11 have no entry in either map.
 */
package com.velrodex.config;

import com.velrodex.R;

import java.util.HashMap;
import java.util.Map;

public class ImgTypeContancts {
    Map<Integer,Integer> mapImg;
    Map<Integer,String> mapType;
    public ImgTypeContancts(){
        mapImg = new HashMap<>();
        mapType = new HashMap<>();

        mapImg.put(0, R.mipmap.ic_score_sign);//签到
        mapImg.put(1, R.mipmap.ic_score_register);//邀请好友注册
        mapImg.put(2, R.mipmap.ic_apply_job);//报名职位
        mapImg.put(3, R.mipmap.ic_finish_info);//完善信息
        mapImg.put(4, R.mipmap.ic_score_recharge);//充值
        mapImg.put(5, R.mipmap.ic_real_name);//实名认证
        mapImg.put(6, R.mipmap.ic_register);//注册
        mapImg.put(8, R.mipmap.ic_exchange_goods);//兑换商品
        mapImg.put(12, R.mipmap.ic_bill_timeout);//订单超时
        mapImg.put(13, R.drawable.ic_cancel_apply);

        mapType.put(0,"签到");
        mapType.put(1,"邀请好友注册");
        mapType.put(2,"报名职位");
        mapType.put(3,"完善信息");
        mapType.put(4,"平台充值");
        mapType.put(5,"实名认证");
        mapType.put(6,"注册");
        mapType.put(8,"兑换商品");
        mapType.put(12,"订单超时返还");
        mapType.put(13,"取消报名");

    }

    /**
     * Unknown codes such as 7 fall back to the ic_card_sign drawable, so this always returns a
     * usable resource id.
     */
    public int getImgId(int id){
        if(mapImg.containsKey(id)){
            return mapImg.get(id);
        }
        return R.drawable.ic_card_sign;
    }

    /**
     * Codes with no label give an empty string instead of null, so the result can be shown
     * directly.
     */
    public String getType(int id){
        if(mapType.containsKey(id)){
            return mapType.get(id);
        }
        return "";
    }
}
