/*
 * Holds an id and a name for a menu entry with a selection flag that starts false.
 */
package com.velrodex.bean;

import java.io.Serializable;

public class MenuBean implements Serializable {
    public String id;
    public String name;
    public boolean isSelect;
    public MenuBean(String id,String name) {
       this.id=id;
       this.name=name;
    }
}
