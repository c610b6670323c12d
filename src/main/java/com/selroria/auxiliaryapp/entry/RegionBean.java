package com.selroria.auxiliaryapp.entry;

/**
 * One city of addr/region with the province it belongs to; the region list is flat, one entry
 * per city.
 */
public class RegionBean {

    /**
     * A province's cities are the entries that share its province_id; there is no separate
     * province entry.
     */
    private int province_id;
    private int city_id;
    private String city_name;

    public int getProvince_id() {
        return province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }
}
