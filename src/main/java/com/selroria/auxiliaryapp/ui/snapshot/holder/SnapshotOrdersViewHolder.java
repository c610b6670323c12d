/*
 * Finds every view of the photo order layout once, in the constructor, and hands them out through
 * getters so the screen never repeats findViewById. Each field is assigned only in initView; an id
 * that the given root does not contain leaves its field null, and the getter then returns null.
 */
package com.selroria.auxiliaryapp.ui.snapshot.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;

/**
 * Looks up the photo order views once from the inflated root.
 */
public class SnapshotOrdersViewHolder {
    private RelativeLayout mSnapshotRoot;
    private TextView mSnapshotAddAddress;
    private RelativeLayout mSnapshotShowAddress;
    private TextView mSnapshotUser;
    private TextView mSnapshotAddress;
    private LinearLayout mSnapshotAddImage;
    private RecyclerView mSnapshotRecycler;
    private EditText mSnapshotMessage;
    private TextView mSnapshotSubmit;

    /**
     * The root must be the inflated photo order layout, since all lookups search beneath it.
     */
    public SnapshotOrdersViewHolder(View rootView) {
        initView(rootView);
    }

    private void initView(View rootView) {
        // findViewById is generic here, so the cast happens at each assignment; an id bound to a
        // different view class fails with ClassCastException when the holder is built, not later.
        mSnapshotRoot = rootView.findViewById(R.id.snapshot_root);
        mSnapshotAddAddress = rootView.findViewById(R.id.snapshot_add_address);
        mSnapshotShowAddress = rootView.findViewById(R.id.snapshot_show_address);
        mSnapshotUser = rootView.findViewById(R.id.snapshot_user);
        mSnapshotAddress = rootView.findViewById(R.id.snapshot_address);
        mSnapshotAddImage = rootView.findViewById(R.id.snapshot_add_image);
        // Only looked up; no layout manager or adapter is set here, so the list shows nothing
        // until the screen attaches them.
        mSnapshotRecycler = rootView.findViewById(R.id.snapshot_recycler);
        mSnapshotMessage = rootView.findViewById(R.id.snapshot_message);
        mSnapshotSubmit = rootView.findViewById(R.id.snapshot_submit);
    }

    public RelativeLayout getSnapshotRoot() {
        return mSnapshotRoot;
    }

    public TextView getSnapshotAddAddress() {
        return mSnapshotAddAddress;
    }

    public RelativeLayout getSnapshotShowAddress() {
        return mSnapshotShowAddress;
    }

    public TextView getSnapshotUser() {
        return mSnapshotUser;
    }

    public TextView getSnapshotAddress() {
        return mSnapshotAddress;
    }

    public LinearLayout getSnapshotAddImage() {
        return mSnapshotAddImage;
    }

    public RecyclerView getSnapshotRecycler() {
        return mSnapshotRecycler;
    }

    public EditText getSnapshotMessage() {
        return mSnapshotMessage;
    }

    public TextView getSnapshotSubmit() {
        return mSnapshotSubmit;
    }
}
