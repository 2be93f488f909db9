/*
 * Tap on a row of the ota_demo lists: the tapped view and the row's position.
 */
package com.galnodor.ota_demo.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
