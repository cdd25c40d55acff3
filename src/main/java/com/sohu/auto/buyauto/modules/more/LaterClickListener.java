package com.sohu.auto.buyauto.modules.more;

import android.view.View;

final class LaterClickListener implements View.OnClickListener {
    final CityLocationHandler cityHandler;

    LaterClickListener(CityLocationHandler cityLocationHandler) {
        cityHandler = cityLocationHandler;
    }

    @Override
    public void onClick(View v) {
        // Message 4 only clears locatingDialog; the saved city stays unchanged.
        cityHandler.cityListActivity.handler.sendEmptyMessage(4);
    }
}
