/*
 * Applies a finished delete on the handler's thread. Message 0 removes the order at the adapter's
 * selectedPosition and refreshes the list. When nothing remains it shows the empty view with
 * "暂无优惠凭证", and it always sets two preference flags. Other message codes are ignored.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.indent.IndentListActivity;

final class OrderHandler extends Handler {

    OrderHandler(IndentAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    final IndentAdapter adapter;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:

                // Removes by index, so selectedPosition must still point at the deleted order when
                // the reply arrives.
                adapter.orders.remove(adapter.selectedPosition);

                adapter.notifyDataSetInvalidated();
                adapter.notifyDataSetChanged();

                // The casts below require the adapter's context to be an IndentListActivity.
                if (adapter.orders.size() == 0) {
                    adapter.emptyLayout = (LinearLayout) ((IndentListActivity) adapter.context).findViewById(R.id.indent_list_empty);
                    adapter.emptyTextView = (TextView) ((IndentListActivity) adapter.context).findViewById(R.id.indent_list_empty_tv);
                    adapter.emptyLayout.setVisibility(View.VISIBLE);
                    adapter.emptyTextView.setText("暂无优惠凭证");
                }

                // Both flags are set to true after each delete; commit writes them synchronously
                // on this thread.
                SharedPreferences.Editor edit = adapter.preferences.edit();
                edit.putBoolean("isGetOrderCount", true);
                edit.putBoolean("isGetOrderCountInMain", true);
                edit.commit();
                break;
            default:
                break;
        }
    }
}
