/*
 * Stand-in for the city picker (com.lljjcoder), which is not served: a district of a city.
 */
package com.lljjcoder.bean;

public class DistrictBean {

    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
