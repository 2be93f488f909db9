/*
 * Tap on a control inside a row of the ota_demo lists (such as a file's delete button): the
 * control's view and the row's position.
 */
package com.galnodor.ota_demo.adapter;

import android.view.View;

public interface OnItemChildClickListener {
    void onItemChildClick(View view, int position);
}
