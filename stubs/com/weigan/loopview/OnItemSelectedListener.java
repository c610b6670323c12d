/*
 * Stand-in for LoopView (com.weigan.loopview), which is not served: told the index a wheel came
 * to rest on.
 */
package com.weigan.loopview;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
