package com.velrodex.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * List item for the business-school feed. It implements MultiItemEntity so an adapter can choose a
 * layout from getItemType, which returns the public itemType field rather than tutorialType. The
 * two static ints provide the item-type values 0 and 1. getCoverUrl reads the stored cover value
 * as a JSON array and returns the url of the array's first object.
 */
public class BusinessSchool implements MultiItemEntity {
    public static int notify_type = 1;
    public static int news_type = 0;
    /**
     * id : 商学院UID
     * tutorialType : 商学院分类：0-4
     * coverUrl : 封面地址
     * tutorialTitle : 商学院标题
     * tutorialContent : 商学院内容
     * showStartTime : 展示开始时间,做置顶使用
     * detailsUrl : 详情页地址
     */

    private String id;
    private int tutorialType;
    private String coverUrl;
    private String tutorialTitle;
    private String tutorialContent;
    private String showStartTime;
    private String detailsUrl;
    public int itemType;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setTutorialType(int tutorialType) {
        this.tutorialType = tutorialType;
    }

    public int getTutorialType() {
        return tutorialType;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverUrl() {
        // A stored value of [{"url":"a.png"}] yields a.png. A plain string such as a bare URL is
        // not a JSON array, so parsing throws, the trace is printed, and the raw stored value is
        // returned. A first object without a url key yields an empty string.
        try {
            JSONArray array = new JSONArray(coverUrl);
            return array.optJSONObject(0).optString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return coverUrl;
    }

    public void setTutorialTitle(String tutorialTitle) {
        this.tutorialTitle = tutorialTitle;
    }

    public String getTutorialTitle() {
        return tutorialTitle;
    }

    public void setTutorialContent(String tutorialContent) {
        this.tutorialContent = tutorialContent;
    }

    public String getTutorialContent() {
        return tutorialContent;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public void setShowStartTime(String showStartTime) {
        this.showStartTime = showStartTime;
    }

    public String getShowStartTime() {
        return showStartTime;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
