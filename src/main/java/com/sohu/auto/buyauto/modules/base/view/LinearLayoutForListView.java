/*
 * Lays out every adapter row at once in a vertical LinearLayout, with no scrolling or view
 * recycling of its own. setAdapter rebuilds the children: it gives each row a click delegate and
 * an id equal to its position, and puts a divider image after each row. Row taps go to
 * ListItemClickDelegate, which is built with this view, while the listener that callers supply is
 * kept in itemClickListener.
 */
package com.sohu.auto.buyauto.modules.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sohu.auto.buyauto.ResourceStyleables;

/**
 * 列表视图
 */
public class LinearLayoutForListView extends LinearLayout {

    private BaseAdapter adapter;
    private Context context;

    private Drawable dividerDrawable;
    private int dividerHeight;

    /**
     * 条目点击事件
     */
    View.OnClickListener itemClickListener = null;

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceStyleables.ListAttrs);

        // Index 0 of ResourceStyleables.ListAttrs is the divider drawable and index 1 its height,
        // which is 0 when absent. The one-argument constructor skips this, so its dividers are
        // always hidden.
        dividerDrawable = typedArray.getDrawable(0);
        dividerHeight = typedArray.getDimensionPixelSize(1, 0);
        typedArray.recycle();

        this.initView(context);
    }

    public LinearLayoutForListView(Context context) {
        super(context);

        this.initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        this.setScrollbarFadingEnabled(true);

        this.setOrientation(VERTICAL);
    }

    /**
     * 点击监听器
     */
    private OnClickListener internalClickListener = new ListItemClickDelegate(this);

    /**
     * 设置点击监听器
     * 
     * @param listener
     *            </br>监听器
     */
    public final void setItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 设置数据适配器
     */
    public final void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;

        // 避免多次重复初始化视图
        this.removeAllViews();

        this.removeAllViews();

        int count = this.adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Rows are requested with no convertView and no parent, so the adapter has no old view
            // to reuse.
            View child = this.adapter.getView(i, null, null);

            child.setOnClickListener(internalClickListener);
            child.setId(i);

            // Rows sit at even indexes and dividers at odd ones. For 3 rows, the rows are at 0, 2
            // and 4 and the dividers at 1, 3 and 5, with the last divider hidden.
            this.addView(child, i * 2);

            ImageView divider = new ImageView(context);
            divider.setImageDrawable(dividerDrawable);
            divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight));
            divider.setScaleType(ImageView.ScaleType.FIT_XY);

            if (0 == dividerHeight || i == count - 1) {
                divider.setVisibility(View.GONE);
            }

            this.addView(divider, (i * 2) + 1);
        }

        Log.v("countTAG", "" + count);
    }

}
