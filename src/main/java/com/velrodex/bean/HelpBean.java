/*
 * Holds one help article's id and title behind two getters, with no setters.
 */
package com.velrodex.bean;

/**
 * A help article (help/list).
 */
public class HelpBean {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
