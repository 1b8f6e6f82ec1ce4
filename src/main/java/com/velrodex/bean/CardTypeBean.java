package com.velrodex.bean;

import java.io.Serializable;

/**
 * Serializable card-type option with a name, image id, type code and id.
 */
public class CardTypeBean implements Serializable{
    public String name;
    public int imgId;
    public int type;
    public String id;
}
