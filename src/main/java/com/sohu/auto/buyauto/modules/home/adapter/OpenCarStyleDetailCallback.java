/*
 * Opens the detail screen for one style when its CarStyleListAdapter row is clicked. It logs the
 * same analytics event as the model header and picks one of two detail screens by the
 * application's quote-area check. It passes the CarModelDetail under "carModelDetail", with
 * "isShowChart" set to true.
 */
package com.sohu.auto.buyauto.modules.home.adapter;

import android.content.Intent;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.sohu.auto.buyauto.modules.price.SelectCarStyleDetailActivity;
import com.sohu.auto.buyauto.modules.price.SelectCarStyleDetailBJActivity;
import com.umeng.analytics.MobclickAgent;

final class OpenCarStyleDetailCallback extends ActivityAction {

    final CarStyleListAdapter outer;

    private final CarModelDetail detail;

    OpenCarStyleDetailCallback(final CarStyleListAdapter outer, final CarModelDetail detail) {

        super();
        this.outer = outer;
        this.detail = detail;
    }

    @Override
    public void onAction() {
        MobclickAgent.onEvent(outer.context, "B_HomeCard_item");

        Intent intent = new Intent();
        if (outer.app.isQuoteAreaAvailable()) {
            intent.setClass(outer.context, SelectCarStyleDetailBJActivity.class);
        } else {
            intent.setClass(outer.context, SelectCarStyleDetailActivity.class);
        }
        intent.putExtra("isShowChart", true);
        intent.putExtra("carModelDetail", detail);
        outer.context.startActivity(intent);

    }
}
