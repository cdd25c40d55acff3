/*
 * Relays a page-switch request from CarModelsListHandler to the shown page. doInBackground only
 * stores the view and the mode from execute. onPostExecute then either fills a CarModelView with
 * the activity's carModel and modelYears (mode 0) or asks the activity to load the shop guide
 * (mode 1).
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

import com.sohu.auto.buyauto.modules.price.view.CarModelView;
import com.sohu.auto.buyauto.task.CustomAsyncTask;

final class CarModelViewUpdateTask extends CustomAsyncTask<Object, Object, Object> {
    final CarModelsListActivity activity;

    private int mode;

    private View view;

    private CarModelViewUpdateTask(com.sohu.auto.buyauto.modules.price.CarModelsListActivity carModelsListActivity) {
        activity = carModelsListActivity;
    }

    /**
     * The byte argument is ignored; it only selects this constructor.
     */
    CarModelViewUpdateTask(CarModelsListActivity carModelsListActivity, byte dummy) {
        this(carModelsListActivity);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Expects execute(view, mode) with a View and an Integer; other argument types throw
        // ClassCastException here.
        view = (View) params[0];
        mode = (Integer) params[1];
        return view;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        switch (mode) {
            // Mode 0 requires the view to be a CarModelView, and it reads carModel and modelYears
            // as they are when the task finishes.
            case 0:
                ((CarModelView) view).setData(
                        activity.carModel, activity.modelYears);

                break;

            // Case 1 runs on into default, which only breaks, so the guide load is its only
            // effect.
            case 1:
                CarModelsListActivity.loadShopGuideIfNeeded(activity);

            default:
                break;
        }
    }
}
