/*
 * Stand-in for recyclerview-animators' FadeInLeftAnimator (jp.wasabeef): the served 1.x extends
 * the old ItemAnimator API and throws AbstractMethodError on recyclerview 28.
 */
package jp.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The default item animations, but added items fade in while sliding in from the left by a quarter
 * of their width.
 */
public class FadeInLeftAnimator extends DefaultItemAnimator {
    private final Map<RecyclerView.ViewHolder, Animator> mSlides = new HashMap<>();

    /**
     * Only adds slide here; the library also slides removed items left as they fade.
     */
    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        boolean result = super.animateAdd(holder);
        holder.itemView.setTranslationX(-holder.itemView.getWidth() * 0.25f);
        return result;
    }

    @Override
    public void onAddStarting(RecyclerView.ViewHolder item) {
        // The fade has just started; the slide runs beside it for the same time.
        View view = item.itemView;
        ObjectAnimator slide = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getTranslationX(), 0f);
        slide.setDuration(getAddDuration());
        mSlides.put(item, slide);
        slide.start();
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder item) {
        // Runs when the add ends or is cut short, so the item is never left shifted.
        Animator slide = mSlides.remove(item);
        if (slide != null) {
            slide.cancel();
        }
        item.itemView.setTranslationX(0);
    }
}
