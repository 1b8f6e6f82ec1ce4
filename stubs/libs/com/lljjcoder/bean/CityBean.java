// Stand-in for the city picker library (com.lljjcoder citypickerview): a picked city name.
package com.lljjcoder.bean;

public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
