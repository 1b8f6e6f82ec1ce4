/*
 * Builds the four bottom-bar entries from bundled drawables and fixed colours, and can then
 * overwrite their colours and icons from a JSON string. getMenuData decodes each icon through
 * getBitmap using the held Activity. configIcon parses the JSON and, for each array element i,
 * recolours entry i and starts two asynchronous Glide loads through fillBitmap. Those loads later
 * replace bitmaps on the same Item objects, so the new images appear only after the loads finish,
 * not when configIcon returns.
 */
package com.velrodex.db;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrodex.R;
import com.velrodex.utils.CodeHelp;
import com.velrodex.utils.TextUtils;
import com.velrodex.view.BottomNatigationView.Item;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BottomNagetionConfig {
    /**
     * Supplies the resources for decoding and the context that Glide ties its loads to.
     */
    Activity activity;

    public BottomNagetionConfig(Activity activity) {
        this.activity = activity;
    }

    /**
     * The order home, invite, msg, me matters: configIcon maps JSON array position i onto list
     * index i, so reordering here changes which remote icon lands on which entry.
     */
    public List<Item> getMenuData() {
        List<Item> itemList = new ArrayList<>();
        Item home = new Item();
        home.id = "home";
        home.bitmap = getBitmap(R.drawable.ic_home);
        home.pressBitmap = getBitmap(R.drawable.ic_focus_home);
        // All four entries share one normal colour and one pressed colour; configIcon replaces
        // both.
        home.normalColor = Color.parseColor("#333333");
        home.pressColor = Color.parseColor("#1d5eea");
        home.text = "首页";
        itemList.add(home);

        Item invite = new Item();
        invite.id = "invite";
        invite.bitmap = getBitmap(R.drawable.ic_uninvite);
        invite.pressBitmap = getBitmap(R.drawable.ic_invite);
        invite.normalColor = Color.parseColor("#333333");
        invite.pressColor = Color.parseColor("#1d5eea");
        invite.text = "邀请";
        itemList.add(invite);

        Item msg = new Item();
        msg.id = "msg";
        msg.bitmap = getBitmap(R.drawable.ic_message_unfocus);
        msg.pressBitmap = getBitmap(R.drawable.ic_message_focus);
        msg.normalColor = Color.parseColor("#333333");
        msg.pressColor = Color.parseColor("#1d5eea");
        msg.text = "消息";
        itemList.add(msg);

        Item me = new Item();
        me.id = "me";
        me.bitmap = getBitmap(R.drawable.ic_personal_me_unselect);
        me.pressBitmap = getBitmap(R.drawable.ic_personal_me_select);
        me.normalColor = Color.parseColor("#333333");
        me.pressColor = Color.parseColor("#1d5eea");
        me.text = "我的";
        itemList.add(me);
        return itemList;
    }


    /**
     * Decodes synchronously on the calling thread; BitmapFactory returns null when the resource
     * cannot be decoded as a bitmap.
     */
    public Bitmap getBitmap(int id) {
        return BitmapFactory.decodeResource(activity.getResources(), id);
    }


    /**
     * Expects an object whose "colour" value is itself JSON text with "color" and "selectColor",
     * and whose "content" value is JSON array text of objects with "img" and "selectImg". Null or
     * empty input leaves the list unchanged.
     */
    public void configIcon(List<Item> itemList, String contentJson) {
        if (TextUtils.isEmpty(contentJson)) {
            return;
        }

        JSONArray jsonArray = null;
        int color = 0;
        int selectColor = 0;
        try {
            JSONObject jsonObject = new JSONObject(contentJson);
            String colourJson = jsonObject.optString("colour");

            // optString yields "" for a missing key, and parsing "" throws JSONException, so
            // jsonArray stays null and the method returns early.
            JSONObject colourJson1 = new JSONObject(colourJson);
            // Color.parseColor throws IllegalArgumentException on an empty or malformed value.
            // Because "content" is parsed after the colours, a bad colour also skips every icon
            // update.
            color = Color.parseColor(colourJson1.optString("color"));
            selectColor = Color.parseColor(colourJson1.optString("selectColor"));

            String content = jsonObject.optString("content");
            jsonArray = new JSONArray(content);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // invalid colour values: keep the default icons
        }
        // Colours are only held in locals until this point, so any earlier failure leaves the list
        // entirely untouched.
        if (jsonArray == null) {
            return;
        }

        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            String itemJson = jsonArray.optString(i);
            try {
                JSONObject jsonObject2 = new JSONObject(itemJson);
                String img = jsonObject2.optString("img");
                String selectImg = jsonObject2.optString("selectImg");
                // For example, a two-element array updates only the first two entries; the others
                // keep their bundled icons and colours.
                Item item = itemList.get(i);
                // Colours take effect at once, while the bitmaps change only when each load
                // completes.
                item.normalColor = color;
                item.pressColor = selectColor;
                fillBitmap(img, item, false);
                fillBitmap(selectImg, item, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * isPress picks the field to overwrite. When a key was missing the url is "", the load fails,
     * and the item keeps its existing bitmap.
     */
    public void fillBitmap(String url, Item item, boolean isPress) {
        Glide.with(activity).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Writes straight into the shared Item and does not itself trigger a
                        // redraw.
                        Bitmap bitmap = CodeHelp.drawableToBitamp(resource);
                        if (isPress) {
                            item.pressBitmap = bitmap;
                        } else {
                            item.bitmap = bitmap;
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                    // Does nothing, so the item keeps whichever bitmap was last assigned when
                    // Glide clears this target.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                });
    }
}
