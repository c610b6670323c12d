package com.selroria.auxiliaryapp.entry;

import java.util.List;

/**
 * A top category from goods_cat of goods/list, with its sub-categories in tmenu.
 */
public class ProductCatBean {

    /**
     * Sub-categories list stays null when the response has no tmenu.
     */
    private int id;
    private String name;
    private List<TmenuBean> tmenu;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<TmenuBean> getTmenu() {
        return tmenu;
    }

    /**
     * A sub-category; checked marks the one picked in the list and is not in the JSON.
     */
    public static class TmenuBean {

        private int id;
        private String name;
        /**
         * Transient, so every freshly parsed list starts with nothing checked and the pick has to
         * be set again after a reload.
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
}
