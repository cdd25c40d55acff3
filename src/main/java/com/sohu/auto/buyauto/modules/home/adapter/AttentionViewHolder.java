/*
 * Caches the text and image views of one followed-style row for reuse.
 */
package com.sohu.auto.buyauto.modules.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class AttentionViewHolder {

    public TextView carModelName;

    public TextView carStyleName;

    public ImageView carPicture;
}
