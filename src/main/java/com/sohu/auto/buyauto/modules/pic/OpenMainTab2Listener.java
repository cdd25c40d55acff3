/*
 * Closes the navigator popup and opens MainActivity with the extra "selectTab" set to 2.
 * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity, this picture
 * screen included, and brings MainActivity forward.
 */
package com.sohu.auto.buyauto.modules.pic;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.modules.MainActivity;

final class OpenMainTab2Listener implements View.OnClickListener {
    final PicsDetailActivity activity;

    OpenMainTab2Listener(PicsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigatorPopup.dismiss();
        Intent intent = new Intent(activity.context, MainActivity.class);
        intent.putExtra("selectTab", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.context.startActivity(intent);
    }
}
