/*
 * Serializable, so like entries can travel in Intents or Bundles; it keeps only the liker's id and
 * nickname.
 */
package com.velrodex.bean;

import java.io.Serializable;

/**
 * A like on a copywriting post: the user who liked it.
 */
public class CircleCopywritingPraiseListRBOList implements Serializable {

    private String userId;
    private String nickName;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }
}
