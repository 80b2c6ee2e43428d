/*
 * Caches the four child views of one list row, kept as its tag.
 */
package com.seltador.pratonews.dragsort;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ListItemViewHolder {

	LinearLayout container;
    ImageView icon;
    ImageView removeIcon;
    TextView title;
    
}
