/*
 * Carries one friend-circle post and is Serializable, so the whole object, including both nested
 * lists, can be serialized as one piece. Most members are plain accessors. Two getters derive
 * display text: getCircleType turns the two int flags into a tag label, and getNotEmptyName trims
 * the nickname. Each flag counts as set only at the value 1.
 */
package com.velrodex.bean;

import com.velrodex.utils.TextUtils;

import java.io.Serializable;
import java.util.List;

public class FriendCircleBean implements Serializable{
    private String headImgUrl;

    private String circleCopywritingId;

    private String id;

    /**
     * Flag where only 1 counts as set. It has no setter and is package-private, so only code in
     * this package or reflection can fill it. The same holds for isColleague below.
     */
    int isNativeSamePlace;

    int isColleague;

    /**
     * Checks isNativeSamePlace first, so a post with both flags at 1 gets "老乡". A post with only
     * isColleague at 1 gets "同事". A post with neither flag set gets "".
     */
    public String  getCircleType(){
        if (isNativeSamePlace==1){
            return "老乡";
        }
        if (isColleague==1){
            return "同事";
        }
        return "";
    }
    /**
     * True only for the exact value 1. A value of 2, or any other number, reads as false here and
     * in isColleageue.
     */
    public boolean isNativeSamePlace(){
        return isNativeSamePlace==1;
    }

    public boolean isColleageue(){
        return isColleague==1;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getHeadImgUrl() {
        return this.headImgUrl;
    }

    public void setCircleCopywritingId(String circleCopywritingId) {
        this.circleCopywritingId = circleCopywritingId;
    }

    public String getCircleCopywritingId() {
        return this.circleCopywritingId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    private String userId;

    private String nickName;

    private String name;

    private String content;

    private String pictures;

    private int praiseSum;

    private int commentSum;

    private long createTime;

    private int isPraise;

    /**
     * The praise and comment lists are set apart from praiseSum and commentSum. Nothing here keeps
     * those counts equal to the list sizes.
     */
    private List<CircleCopywritingPraiseListRBOList> circleCopywritingPraiseListRBOList;

    private List<CircleCopywritingCommentListRBOList> circleCopywritingCommentListRBOList;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getPictures() {
        return this.pictures;
    }

    public void setPraiseSum(int praiseSum) {
        this.praiseSum = praiseSum;
    }

    public int getPraiseSum() {
        return this.praiseSum;
    }

    public void setCommentSum(int commentSum) {
        this.commentSum = commentSum;
    }

    public int getCommentSum() {
        return this.commentSum;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsPraise() {
        return this.isPraise;
    }

    public void setCircleCopywritingPraiseListRBOList(List<CircleCopywritingPraiseListRBOList> circleCopywritingPraiseListRBOList) {
        this.circleCopywritingPraiseListRBOList = circleCopywritingPraiseListRBOList;
    }

    public List<CircleCopywritingPraiseListRBOList> getCircleCopywritingPraiseListRBOList() {
        return this.circleCopywritingPraiseListRBOList;
    }

    public void setCircleCopywritingCommentListRBOList(List<CircleCopywritingCommentListRBOList> circleCopywritingCommentListRBOList) {
        this.circleCopywritingCommentListRBOList = circleCopywritingCommentListRBOList;
    }

    public List<CircleCopywritingCommentListRBOList> getCircleCopywritingCommentListRBOList() {
        return this.circleCopywritingCommentListRBOList;
    }
    /**
     * Reads only nickName, never name. An empty nickname, as TextUtils.isEmpty judges it, gives
     * "". A nickname of 6 or fewer chars is returned unchanged. A longer one is cut to its first 6
     * chars, so "abcdefgh" becomes "abcdef".
     */
    public String getNotEmptyName(){
        if (!TextUtils.isEmpty(nickName)){
            if (nickName.length()>6){
                return nickName.substring(0,6);
            }
            return nickName;
        }
        return "";
    }
}
