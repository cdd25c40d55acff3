package com.sohu.auto.buyauto.modules.pic;

import com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image.OnPageChangeListener;

final class GalleryPageListener implements OnPageChangeListener {
    final PicsDetailActivity activity;

    GalleryPageListener(PicsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state, int oldState) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The strip follows the pager unless a thumbnail
     * click caused the move. That flag lasts for one change only.
     */
    @Override
    public void onPageSelected(int position) {

        activity.currentPosition = position;
        if (!activity.fromThumbnail) {
            activity.thumbnailGallery.setSelection(position, true);
        }
        activity.fromThumbnail = false;
        activity.updateSelection();
    }
}
