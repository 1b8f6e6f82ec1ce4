package com.velrodex.bean;

import java.io.Serializable;

/**
 * Serializable comment entry on a copywriting post. It records the author, the post and parent
 * comment it belongs to, the passive user's id, nickname and name, and the text. There is no
 * no-argument constructor. Each of the three constructors fills a different subset of ids and
 * leaves the rest null, and setters supply the remainder.
 */
public class CircleCopywritingCommentListRBOList implements Serializable {

    /**
     * id : 评论ID
     * circleCopywritingId : 文案ID
     * userId : 用户ID
     * nickName : 被评论人昵称
     * name : 被评论人姓名
     * circleCopywritingCommentId : 被评论ID
     * passiveUserId : passiveUserId
     * passiveNickName : passiveNickName
     * passiveName : passiveName
     * content : 评论内容
     */

    private String id;
    private String circleCopywritingId;
    private String userId;
    private String nickName;
    private String name;
    private String circleCopywritingCommentId;
    private String passiveUserId;
    private String passiveNickName;
    private String passiveName;
    /**
     * content, like the name fields, can only be filled through setters, because no constructor
     * takes it.
     */
    private String content;

    /**
     * Sets the comment id, post id and author id; the names, passive-user fields and content stay
     * null.
     */
    public CircleCopywritingCommentListRBOList(String id, String circleCopywritingId, String userId) {
        this.id = id;
        this.circleCopywritingId = circleCopywritingId;
        this.userId = userId;
    }
    /**
     * Sets only the author id, leaving the comment and post ids null until their setters run.
     */
    public CircleCopywritingCommentListRBOList(String userId){
        this.userId = userId;
    }
    /**
     * Stores only passiveUserId, so userId, id and all name fields stay null until set.
     */
    public CircleCopywritingCommentListRBOList(String passiveUserId, String name) {
        this.passiveUserId = passiveUserId;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getId() {

        return id;
    }

    public void setCircleCopywritingId(String circleCopywritingId) {
        this.circleCopywritingId = circleCopywritingId;
    }

    public String getCircleCopywritingId() {
        return circleCopywritingId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCircleCopywritingCommentId(String circleCopywritingCommentId) {
        this.circleCopywritingCommentId = circleCopywritingCommentId;
    }

    public String getCircleCopywritingCommentId() {
        return circleCopywritingCommentId;
    }
    public void setPassiveUserId(String passiveUserId) {
        this.passiveUserId = passiveUserId;
    }

    public String getPassiveUserId() {
        return passiveUserId;
    }

    public void setPassiveNickName(String passiveNickName) {
        this.passiveNickName = passiveNickName;
    }

    public String getPassiveNickName() {
        return passiveNickName;
    }

    public void setPassiveName(String passiveName) {
        this.passiveName = passiveName;
    }

    public String getPassiveName() {
        return passiveName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
