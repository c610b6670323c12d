package com.selroria.auxiliaryapp.entry;

/**
 * A brand from brand_list of goods/list; checked marks the one picked as filter and is not in the
 * JSON.
 */
public class BrandBean {

    private int id;
    private String name;
    /**
     * Transient, so Gson neither reads nor writes it, and every parsed brand starts unchecked.
     */
    private transient boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
