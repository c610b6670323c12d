package com.selroria.auxiliaryapp.ui.address.bean;

import com.selroria.auxiliaryapp.entry.RegionBean;

import java.util.List;

/**
 * Body of addr/region: the cities the city wheel offers.
 */
public class ReginListResp {

    /**
     * Stays null when the body has no region list.
     */
    private List<RegionBean> region;

    public List<RegionBean> getRegion() {
        return region;
    }
}
