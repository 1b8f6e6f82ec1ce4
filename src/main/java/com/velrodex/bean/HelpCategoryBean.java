/*
 * Holds one help category tab's id and display name behind two getters, with no setters.
 */
package com.velrodex.bean;

/**
 * A help category tab (help_category/list).
 */
public class HelpCategoryBean {

    private String id;
    private String categoryName;

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
