/*
 * Applies UI changes on the search screen for each handler message code: showing results or the
 * no-result view, toggling the cancel and search buttons, clearing or focusing the input, opening
 * the models list for a chosen car, and filling the hot car grid. Codes without a case, such as 1,
 * are ignored.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelYear;
import com.sohu.auto.buyauto.modules.price.adapter.HotCarAdapter;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * <pre>
 * Title:搜索车
 * </pre>
 * </p>
 */
final class SearchCarMessageHandler implements Handler.Callback {
    final SearchCarActivity activity;

    SearchCarMessageHandler(SearchCarActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.showSearchResult();
            break;
        case 2:
            // msg.obj must be an Integer: 0 shows cancel and hides search, 1 does the reverse, and
            // any other value leaves both buttons unchanged.
            if (((Integer) msg.obj).intValue() == 0) {
                activity.cancelButton
                        .setVisibility(View.VISIBLE);
                activity.searchButton
                        .setVisibility(View.GONE);
            } else if (1 == ((Integer) msg.obj).intValue()) {
                activity.cancelButton
                        .setVisibility(View.GONE);
                activity.searchButton
                        .setVisibility(View.VISIBLE);
            }
            break;
        case 3:
            activity.searchEditText
                    .getEditText().setText(
                            "");
            break;
        case 4:
            // The Bundle keys here are 'carModel' and 'carModelYears', while the Intent extras for
            // the next screen use 'CarModel' and 'CarModelYear'.
            CarModel carModel = (CarModel) msg.getData().getSerializable(
                    "carModel");
            List<CarModelYear> carModelYear = (List<CarModelYear>) msg
                    .getData().getSerializable("carModelYears");
            Intent intent = new Intent(
                    activity, CarModelsListActivity.class);
            intent.putExtra("CarModel", carModel);
            intent.putExtra("CarModelYear",
                    (Serializable) carModelYear);
            activity.startActivity(intent);
            break;
        case 5:
            activity.showNoResult();
            break;
        // Shows the error text and then the no-result view, so a failed search looks like an empty
        // one plus a toast.
        case 6:
            ToastUtil.showToast(activity.context, (String) msg.obj);
            activity.showNoResult();
            break;
        case 7:
            ToastUtil.showSoftInput(activity.context,
                    activity.searchEditText.getEditText());
            break;
        case 8:
            // A new HotCarAdapter is built from activity.hotCars each time, so hotCars must be set
            // before message 8 is sent.
            activity.gridView.setAdapter(new HotCarAdapter(
                    activity.context, activity.hotCars));
            break;
        }
        return false;
    }
}
