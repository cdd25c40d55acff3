/*
 * Caches one history row's views: the clickable model header with its logo and name, the inner
 * style list, and the more bar with its icon and text.
 */
package com.sohu.auto.buyauto.modules.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.modules.base.view.NoScrollListView;

public final class HistoryViewHolder {

    public View carModelLayout;

    public ImageView carModelLogo;

    public TextView carModelName;

    public NoScrollListView listView;

    public View moreLayout;

    public ImageView moreIcon;

    public TextView moreText;

}
