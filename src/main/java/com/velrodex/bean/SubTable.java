/*
 * A pair of public strings, key and value, set by the constructor.
 */
package com.velrodex.bean;

public class SubTable {

    public SubTable(String key, String value) {
        this.key = key;
        this.value = value;
    }
    public String key;
    public String value;
}
