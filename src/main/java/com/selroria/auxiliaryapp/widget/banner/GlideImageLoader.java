package com.selroria.auxiliaryapp.widget.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selroria.auxiliaryapp.widget.glide.GlideOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner image (a URL string) into its page with Glide, showing the default banner
 * picture while loading and on failure.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle, so it stops when the
        // screen goes away.
        Glide.with(context)
                .load(path)
                .apply(new GlideOptions(GlideOptions.TYPE_BANNER_DEFAULT).getGlideOptions())
                .into(imageView);
    }
}
