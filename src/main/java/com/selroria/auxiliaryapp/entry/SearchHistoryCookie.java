/*
 * A greenDAO entity for one past search word, built either with the word or empty and then filled
 * by setKeyword.
 */
package com.selroria.auxiliaryapp.entry;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A searched word, stored once: the word is the key.
 */
@Entity
public class SearchHistoryCookie {

    @Id
    private String keyword;

    public SearchHistoryCookie() {
    }

    public SearchHistoryCookie(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * The keyword is the primary key, so changing it makes the object point at a different row.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
