package com.selroria.auxiliaryapp.ui.upgrade.bean;

/**
 * Answer of index/chkversion: isUpdate is 1 when the server has a newer version.
 */
public class UpgradeResp {

    /**
     * Only 1 means a newer version, so compare with 1 exactly rather than testing for non-zero.
     */
    private int isUpdate;

    public int getIsUpdate() {
        return isUpdate;
    }
}
