/*
 * Pairs a group id with its short display name and carries a mutable selection flag for list
 * choices.
 */
package com.velrodex.bean;

public class LabourBean {

    private String groupId;
    private String groupAbbreviationName;
    /**
     * Neither constructor sets this, so every new instance starts unselected.
     */
    public boolean isSelect;

    /**
     * Leaves groupId null, so only the display name is known.
     */
    public LabourBean(String groupAbbreviationName) {
        this.groupAbbreviationName = groupAbbreviationName;
    }

    public LabourBean(String groupId, String groupAbbreviationName) {
        this.groupId = groupId;
        this.groupAbbreviationName = groupAbbreviationName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupAbbreviationName(String groupAbbreviationName) {
        this.groupAbbreviationName = groupAbbreviationName;
    }

    public String getGroupAbbreviationName() {
        return groupAbbreviationName;
    }
}
