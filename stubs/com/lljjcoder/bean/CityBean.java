/*
 * Stand-in for the city picker (com.lljjcoder), which is not served: a city and its districts.
 */
package com.lljjcoder.bean;

import java.util.List;

public class CityBean {

    private final String name;
    private final List<DistrictBean> districts;

    public CityBean(String name, List<DistrictBean> districts) {
        this.name = name;
        this.districts = districts;
    }

    public String getName() {
        return name;
    }

    /**
     * The districts of the city.
     */
    public List<DistrictBean> getCityList() {
        return districts;
    }
}
