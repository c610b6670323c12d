/*
 * Looks up the recommend screen's image, input and button once from the layout root and exposes
 * them through getters.
 */
package com.selroria.auxiliaryapp.ui.recommend;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;

public class RecommendViewHolder {
    private ImageView mRecommendImg;
    private EditText mRecommendInput;
    private TextView mRecommendBtn;

    /**
     * rootView has to contain all three ids; findViewById leaves a field null when its id is
     * missing.
     */
    public RecommendViewHolder(View rootView) {
        mRecommendImg = rootView.findViewById(R.id.recommend_img);
        mRecommendInput = rootView.findViewById(R.id.recommend_input);
        mRecommendBtn = rootView.findViewById(R.id.recommend_btn);
    }

    public ImageView getRecommendImg() {
        return mRecommendImg;
    }

    public EditText getRecommendInput() {
        return mRecommendInput;
    }

    public TextView getRecommendBtn() {
        return mRecommendBtn;
    }
}
