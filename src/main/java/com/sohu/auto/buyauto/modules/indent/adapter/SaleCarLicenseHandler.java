/*
 * Main-thread handler for the license adapter. On message 0 it removes the license at the
 * adapter's selected position and refreshes the list. When the list becomes empty it shows the
 * indent list's empty layout with a notice text. Each message 0 also sets two order-count flags in
 * the adapter's preferences.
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

final class SaleCarLicenseHandler extends Handler {

    final SaleCarLicenseAdapter adapter;

    SaleCarLicenseHandler(SaleCarLicenseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:

            adapter.licenses.remove(adapter.selectedPosition);
            adapter.notifyDataSetInvalidated();
            adapter.notifyDataSetChanged();
            if (adapter.licenses.size() == 0) {
                // Requires the adapter's context to be an IndentListActivity that holds these
                // views.
                adapter.emptyLayout = (LinearLayout) ((IndentListActivity) adapter.context)
                        .findViewById(R.id.indent_list_empty);
                adapter.emptyTextView = (TextView) ((IndentListActivity) adapter.context)
                        .findViewById(R.id.indent_list_empty_tv);
                adapter.emptyLayout.setVisibility(View.VISIBLE);
                adapter.emptyTextView.setText("暂无限量购凭证");
            }
            SharedPreferences.Editor editor = adapter.preferences.edit();
            editor.putBoolean("isGetOrderCount", true);
            editor.putBoolean("isGetOrderCountInMain", true);
            // commit writes synchronously, on the thread handling the message.
            editor.commit();
            break;

        }
    }
}
