package com.selroria.auxiliaryapp.ui.search.bean;

import java.util.List;

/**
 * The body of index/hottag: the hot search keywords.
 */
public class HottagBean {

    private List<TagsBean> tags;

    public List<TagsBean> getTags() {
        return tags;
    }

    /**
     * One hot keyword.
     */
    public static class TagsBean {

        /**
         * This is one keyword per tag, despite the plural JSON key.
         */
        private String keywords;

        public String getKeywords() {
            return keywords;
        }
    }
}
