package com.selroria.auxiliaryapp.ui.voucher.bean;

/**
 * Payload of the "voucher_count_changed" event; type holds the fragment's request type, not
 * its tab index.
 */
public class VoucherCountInfo {
    public int type;
    public int count;

    public VoucherCountInfo(int type, int count) {
        this.type = type;
        this.count = count;
    }

    @Override
    public String toString() {
        return "VoucherCountInfo{" +
                "type=" + type +
                ", count=" + count +
                '}';
    }
}
