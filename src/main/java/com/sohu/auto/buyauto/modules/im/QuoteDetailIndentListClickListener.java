/*
 * Click handler that opens IndentListActivity from the quote detail screen. It passes an int extra
 * "flag" of 2 and uses plain startActivity, so no result comes back.
 */
package com.sohu.auto.buyauto.modules.im;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.modules.indent.IndentListActivity;

final class QuoteDetailIndentListClickListener implements View.OnClickListener {
    final QuoteDetailActivity activity;

    QuoteDetailIndentListClickListener(QuoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, IndentListActivity.class);
        intent.putExtra("flag", 2);
        activity.startActivity(intent);
    }
}
