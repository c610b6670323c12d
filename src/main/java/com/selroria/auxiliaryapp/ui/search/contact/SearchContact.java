/*
 * Pairs the search screen's view and presenter contracts: the presenter pulls the page, keyword
 * and sort values from the view when it sends a request, then pushes results or an error back
 * through the setter methods.
 */
package com.selroria.auxiliaryapp.ui.search.contact;

import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.ui.search.bean.SearchResultBean;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.libs.mvp.SuperBaseView;

public interface SearchContact {
    interface view extends SuperBaseView {
        String page();

        String keyword();

        String sort();

        String sort_asc();

        void setError(String code, String msg);

        void setHottag(CommonResponse bean);

        void setSearch(SearchResultBean bean);
    }

    interface presenter extends SuperBasePresenter {

        void getHottag();

        void getSearch();
    }
}
