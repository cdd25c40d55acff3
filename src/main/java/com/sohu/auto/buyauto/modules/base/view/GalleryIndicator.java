/*
 * Shows one dot per gallery page inside indexLayout and marks the selected one. setCount must run
 * first: it rebuilds the dots and tags each with its position. setSelectedIndex then matches that
 * tag against the requested index to choose the pressed image.
 */
package com.sohu.auto.buyauto.modules.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * 画廊页码指示器
 */
public class GalleryIndicator extends LinearLayout {

    private View rootView;
    private Context context;

    private ViewGroup indexLayout;
    private TextView titleView;

    private int selectedIndex = 0;

    public GalleryIndicator(Context context) {
        super(context);
        initView(context);
    }

    public GalleryIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        rootView = inflater.inflate(R.layout.view_indicator, this, true);
        indexLayout = (ViewGroup) findViewById(R.id.indexLayout);
        titleView = (TextView) findViewById(R.id.newestTitleNameTextView);
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Clears the old dots so repeated calls never stack them. A count of 0 or less leaves the row
     * empty, and every dot after the first gets a 3 dp left gap.
     */
    public final void setCount(int count) {
        indexLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView tmpImage = new ImageView(context);
            tmpImage.setTag(i);
            tmpImage.setImageResource(R.drawable.home_gallery_index_default);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                params.setMargins(ToastUtil.dipToPx(context, 3), 0, 0, 0);
            }

            tmpImage.setLayoutParams(params);

            indexLayout.addView(tmpImage, i);
        }
    }

    public final void setSelectedIndex(int index) {

        // For count 4 and index 2, the third dot turns pressed and the rest show the default
        // image. An index with no matching tag resets every dot and leaves selectedIndex as it
        // was.
        for (int i = 0; i < indexLayout.getChildCount(); i++) {

            ImageView iv = (ImageView) indexLayout.getChildAt(i);

            // The tags set by setCount are Integer, so the cast unboxes them and the comparison is
            // by value.
            if (index == (Integer) iv.getTag()) {
                selectedIndex = index;
                iv.setImageResource(R.drawable.home_gallery_index_pressed);
            }
            else {

                iv.setImageResource(R.drawable.home_gallery_index_default);
            }

        }
    }
}
