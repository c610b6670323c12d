/*
 * Builds Glide request options for a picture type: the same default drawable serves as both
 * placeholder and error image, the memory cache stays on, and only the decoded resource is kept on
 * disk.
 */
package com.selroria.auxiliaryapp.widget.glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.selroria.auxiliaryapp.R;

public class GlideOptions {
    public static final int TYPE_HEADPIC_DEFAULT = 0;
    public static final int TYPE_BANNER_DEFAULT = 1;
    public static final int TYPE_PRODUCT_DEFAULT = 2;


    private int type;

    public GlideOptions(int type){
        this.type = type;
    }

    public RequestOptions getGlideOptions(){
        // Banner is the fallback, so any type outside the three constants, for example 7, gets
        // default_banner.
        int pic = R.drawable.default_banner;
        switch (type){
            case TYPE_HEADPIC_DEFAULT:
                pic = R.drawable.default_headpic;
                break;
            case TYPE_BANNER_DEFAULT:
                pic = R.drawable.default_banner;
                break;
            case TYPE_PRODUCT_DEFAULT:
                pic = R.drawable.default_goods;
                break;

        }
        return new RequestOptions()
                .placeholder(pic)
                .error(pic)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }
}
