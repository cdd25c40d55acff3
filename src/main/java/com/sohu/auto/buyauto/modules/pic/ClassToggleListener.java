/*
 * Opens or closes the picture-category panel of PicsDetailActivity on each click, and switches the
 * arrow image to match.
 */
package com.sohu.auto.buyauto.modules.pic;

import android.view.View;

import com.sohu.auto.buyauto.R;

final class ClassToggleListener implements View.OnClickListener {
    final PicsDetailActivity activity;

    ClassToggleListener(PicsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Only GONE counts as closed. A panel that GalleryTapListener made INVISIBLE is treated as
        // open, so this click sets it to GONE.
        if (activity.classLayout.getVisibility() == View.GONE) {
            activity.classLayout.setVisibility(View.VISIBLE);
            activity.classifyIndicator.setImageResource(R.drawable.btn_class_up);
        } else {
            activity.classLayout.setVisibility(View.GONE);
            activity.classifyIndicator.setImageResource(R.drawable.btn_class_down);
        }
    }
}
