package com.velrodex.bean;

import java.io.Serializable;

/**
 * Serializable work-experience entry with company, entry and leave values, job and one content
 * text.
 */
public class ExperienceBean implements Serializable {
    public String company;
    public String entry;
    public String leave;
    public String job;
    public String content1;
}
