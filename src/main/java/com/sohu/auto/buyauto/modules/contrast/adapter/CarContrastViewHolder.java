/*
 * Caches a car row's name text and checkbox, so CarContrastAdapter can rebind recycled rows
 * without looking the views up again.
 */
package com.sohu.auto.buyauto.modules.contrast.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * 主对比页 对比列表ViewHolder
 * 
 */
public final class CarContrastViewHolder {
    public TextView textView;//车型文字
    public CheckBox checkBox;//是否选中的CheckBox
}
