/*
 * Carries a page view and its position into onPostExecute, where position 0 or 1 makes the bargain
 * detail activity load that page's data; any other position does nothing.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.view.View;

import com.sohu.auto.buyauto.task.CustomAsyncTask;

final class ColorLoadTask extends CustomAsyncTask<Object, Object, Object> {
    private int position;
    private View view;
    final BargainDetailActivity activity;

    private ColorLoadTask(BargainDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    ColorLoadTask(BargainDetailActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Expects params[0] to be a View and params[1] an Integer, or the casts throw.
        view = (View) params[0];
        position = (Integer) params[1];
        return view;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        switch (position) {
            case 0:
                activity.loadPageData(0);
                break;
            case 1:
                activity.loadPageData(1);
                break;
            default:
                break;
        }
    }
}
