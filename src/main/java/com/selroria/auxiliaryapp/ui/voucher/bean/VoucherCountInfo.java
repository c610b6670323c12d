package com.selroria.auxiliaryapp.ui.voucher.bean;

/**
 * Payload of the "voucher_count_changed" event; position holds the fragment's request type, not
 * its tab index.
 */
public class VoucherCountInfo {
    public int position;
    public int count;

    public VoucherCountInfo(int position, int count) {
        this.position = position;
        this.count = count;
    }

    @Override
    public String toString() {
        return "VoucherCountInfo{" +
                "position=" + position +
                ", count=" + count +
                '}';
    }
}
