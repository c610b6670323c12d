/*
 * Stand-in for the RecursInputMethod library (cn.walkpast.filbert), which is not served: a touch on
 * any view under the root view that is not an EditText hides the soft keyboard.
 */
package cn.walkpast.filbert;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class RecursInputMethod {

    private final Activity mActivity;

    public RecursInputMethod(Activity activity) {
        mActivity = activity;
    }

    /**
     * Walks the view tree under root and gives each view that is not an EditText a touch listener
     * that hides the keyboard. The listener consumes nothing, so clicks still work.
     */
    public void setRootView(View root) {
        if (root == null) {
            return;
        }
        if (root instanceof EditText) {
            return;
        }
        root.setOnTouchListener(mHideListener);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                setRootView(group.getChildAt(i));
            }
        }
    }

    private final View.OnTouchListener mHideListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideSoftInput();
            }
            return false;
        }
    };

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = mActivity.getCurrentFocus();
        if (imm == null || focus == null) {
            return;
        }
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        if (focus instanceof EditText) {
            focus.clearFocus();
        }
    }
}
