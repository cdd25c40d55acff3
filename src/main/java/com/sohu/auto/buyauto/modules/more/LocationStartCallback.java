/*
 * Cancel listener for the locating wait dialog. It reaches the activity's context through the
 * CityLocationHandler that created it and uses that context to get LocationManager2.
 */
package com.sohu.auto.buyauto.modules.more;

import com.sohu.auto.buyauto.modules.base.dialog.WaitDialogCancelListener;
import com.sohu.auto.buyauto.modules.base.location.manager.LocationManager2;

final class LocationStartCallback implements WaitDialogCancelListener {
    final CityLocationHandler locationHandler;

    LocationStartCallback(CityLocationHandler cityLocationHandler) {
        locationHandler = cityLocationHandler;
    }

    @Override
    public void onCancel() {
        // Stops location updates on cancel; locatingDialog is not cleared here.
        LocationManager2.getInstance(locationHandler.cityListActivity.context).stop();
    }
}
