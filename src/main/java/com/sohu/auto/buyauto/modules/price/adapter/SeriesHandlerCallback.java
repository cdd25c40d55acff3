/*
 * Handles messages for a series search adapter on its handler's thread. Message 0 refreshes the
 * list and, when the context is the series activity, scrolls back to the previous position;
 * message 6 shows its string as a toast.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.modules.price.FocusSeriesNewActivity;
import com.sohu.auto.buyauto.util.ToastUtil;

final class SeriesHandlerCallback implements Handler.Callback {

    SeriesHandlerCallback(SeriesSearchAdapter seriesSearchAdapter) {
        adapter = seriesSearchAdapter;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
        default:
            break;

        case 0:
            adapter.notifyDataSetChanged();

            if (adapter.context instanceof FocusSeriesNewActivity) {
                // Scrolling is skipped when the mapped position is the first child of the first
                // group.
                SeriesSearchAdapter.SeriesPosition position = adapter.getPreviousPosition((SeriesSearchAdapter.SeriesPosition) message.obj);
                if (position.groupPosition != 0 || position.childPosition != 0) {
                    ((FocusSeriesNewActivity) adapter.context).scrollToChild(position.groupPosition, position.childPosition);
                }
            }
            break;

        case 6:
            ToastUtil.showToast(adapter.context, (String) message.obj);
            break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    final SeriesSearchAdapter adapter;
}
