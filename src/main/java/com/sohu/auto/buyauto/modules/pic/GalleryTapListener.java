/*
 * Toggles the bottom bars of PicsDetailActivity when the large image is tapped. Hiding sets the
 * bottom bar GONE and the navigation bar INVISIBLE, and moves an open category panel to INVISIBLE.
 * Showing reverses all of this, and it also brings back the thumbnail strip unless the screen is
 * in landscape.
 */
package com.sohu.auto.buyauto.modules.pic;

import android.content.res.Configuration;
import android.view.View;

import com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image.TapListener;

final class GalleryTapListener implements TapListener {
    final PicsDetailActivity activity;

    GalleryTapListener(PicsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageTapped() {
        if (activity.bottomBar.getVisibility() == View.VISIBLE) {
            activity.bottomBar.setVisibility(View.GONE);
            activity.bottomNavBar.setVisibility(View.INVISIBLE);

            if (activity.classLayout.getVisibility() == View.VISIBLE) {
                // INVISIBLE, rather than GONE, marks a panel that was hidden by a tap, so the next
                // tap knows to restore it. A panel the user closed stays GONE.
                activity.classLayout.setVisibility(View.INVISIBLE);
            }
        } else {

            // The strip stays hidden in landscape, in line with onConfigurationChanged.
            if (activity.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                activity.showThumbnails();
            }

            activity.bottomBar.setVisibility(View.VISIBLE);
            activity.bottomNavBar.setVisibility(View.VISIBLE);

            if (activity.classLayout.getVisibility() == View.INVISIBLE) {
                activity.classLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
