/*
 * Holds one area's names, adcode, level and a selection flag. getFieldIndexBy gives the list
 * library city rather than name as the index key.
 */
package com.velrodex.bean;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * An area of AMap's district list. name is the province (or the area itself in the area menus),
 * city the city under it; the city list is indexed by city.
 */
public class AreaEntity implements IndexableEntity {

    private String name;
    public String city;
    public String adcode;
    /**
     * "province", "city", "district" or "street".
     */
    public String level;
    /**
     * The selection is stored on the entity, so any list holding it sees the choice.
     */
    public boolean isSelect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getFieldIndexBy() {
        return city;
    }
}
