/*
 * Caches the title, the two value texts and the content layout of one parameter child row for
 * ContrastParamAdapter.
 */
package com.sohu.auto.buyauto.modules.contrast.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 对比车型参数模块的ViewHolder
 * 
 */
final class ParamViewHolder {
    TextView titleView;
    TextView valueView1;
    TextView valueView2;
    LinearLayout contentLayout;
}
