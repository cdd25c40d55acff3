/*
 * Moves the pager to a tapped thumbnail. It sets fromThumbnail first, so the page change that
 * follows does not push the strip back. It then records the selection, refreshes the highlight,
 * and stores the selected view when strip and pager agree, so the next refresh can reset that
 * view.
 */
package com.sohu.auto.buyauto.modules.pic;

import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

final class ThumbnailClickListener extends ItemClickListener {
    final PicsDetailActivity activity;

    ThumbnailClickListener(PicsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Must be set before setCurrentItem, because GalleryPageListener reads and clears it when
        // the page changes.
        activity.fromThumbnail = true;
        activity.imageViewPager.setCurrentItem(position);

        activity.selectedPosition = position;
        activity.updateSelection();
        if (activity.selectedPosition == activity.currentPosition) {
            // Stored after updateSelection, so that call can still unhighlight the previous view.
            activity.selectedThumbnail = activity.thumbnailGallery
                    .getSelectedView();
        }
    }
}
