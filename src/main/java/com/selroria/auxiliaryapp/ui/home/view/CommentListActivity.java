/*
 * Activity that adds nothing to CaptionActivity and inherits all of its behavior.
 */
package com.selroria.auxiliaryapp.ui.home.view;

import com.selroria.auxiliaryapp.CaptionActivity;

public class CommentListActivity extends CaptionActivity {

}
