/*
 * Public holder for one certificate: name, time and picture, all strings.
 */
package com.velrodex.bean;

import java.io.Serializable;

public class SkillBean implements Serializable {

    public String certificate;
    public String certificateTime;
    public String certificatePic;
}
