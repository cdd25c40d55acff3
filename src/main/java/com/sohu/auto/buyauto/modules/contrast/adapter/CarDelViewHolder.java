/*
 * Caches an edit-mode row's delete icon and name text, so CarContrastDelAdapter can rebind
 * recycled rows directly.
 */
package com.sohu.auto.buyauto.modules.contrast.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 主对比页 编辑模式下的对比列表ViewHolder
 * 
 */
public final class CarDelViewHolder {
    public ImageView deleteIcon;//删除车型的按钮
    public TextView titleView;//车型文字
}
