/*
 * Looks up the six views of the evaluation layout once, by ID, and exposes each through a getter.
 * Callers therefore share the same view instances instead of searching the tree again.
 */
package com.selroria.auxiliaryapp.ui.evaluate.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;

import me.gujun.android.taggroup.TagGroup;

public class EvaluateViewHolder {
    private RelativeLayout mEvaluateRoot;
    private TextView mEvaluateOrderid;
    private RatingBar mEvaluateRating;
    private TagGroup mEvaluateTaggroup;
    private EditText mEvaluateInput;
    private TextView mEvaluateSubmit;

    /**
     * rootView must hold these IDs with these widget types. A different type throws
     * ClassCastException here, while an absent ID leaves its field null, and the matching getter
     * then returns null.
     */
    public EvaluateViewHolder(View rootView) {
        mEvaluateRoot = (RelativeLayout) rootView.findViewById(R.id.evaluate_root);
        mEvaluateOrderid = (TextView) rootView.findViewById(R.id.evaluate_orderid);
        mEvaluateRating = (RatingBar) rootView.findViewById(R.id.evaluate_rating);
        mEvaluateTaggroup = (TagGroup) rootView.findViewById(R.id.evaluate_taggroup);
        mEvaluateInput = (EditText) rootView.findViewById(R.id.evaluate_input);
        mEvaluateSubmit = (TextView) rootView.findViewById(R.id.evaluate_submit);
    }

    public TextView getEvaluateOrderid() {
        return mEvaluateOrderid;
    }

    public RatingBar getEvaluateRating() {
        return mEvaluateRating;
    }

    public TagGroup getEvaluateTaggroup() {
        return mEvaluateTaggroup;
    }

    public EditText getEvaluateInput() {
        return mEvaluateInput;
    }

    public TextView getEvaluateSubmit() {
        return mEvaluateSubmit;
    }

    public RelativeLayout getEvaluateRoot() {
        return mEvaluateRoot;
    }
}
