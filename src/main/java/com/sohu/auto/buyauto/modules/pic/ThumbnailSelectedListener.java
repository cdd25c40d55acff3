/*
 * Tracks the strip's selected position and loads the next page when the last loaded thumbnail is
 * selected while fewer pictures are loaded than the category's count. For example, with 20 of 36
 * loaded, selecting index 19 requests more from startPosition; with all 36 loaded, no request is
 * made.
 */
package com.sohu.auto.buyauto.modules.pic;

import android.view.View;
import android.widget.AdapterView;

final class ThumbnailSelectedListener implements AdapterView.OnItemSelectedListener {
    final PicsDetailActivity activity;

    ThumbnailSelectedListener(PicsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {

        activity.selectedPosition = position;
        activity.updateSelection();

        // 画廊滑动到了右边
        if (activity.picInfos.size() - 1 == position
                && activity.picInfos.size() != activity.picClasses
                        .get(activity.classIndex).count) {
            activity.requestPicInfos();
        }

        if (activity.selectedPosition == activity.currentPosition) {
            // Stored after updateSelection, so the next refresh resets this view's background.
            activity.selectedThumbnail = activity.thumbnailGallery
                    .getSelectedView();
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
