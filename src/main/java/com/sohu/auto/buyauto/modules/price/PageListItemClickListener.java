package com.sohu.auto.buyauto.modules.price;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

/**
 * Returns the tapped page's index to the article reader under "index" and closes the list.
 */
final class PageListItemClickListener extends ItemClickListener {
    final PageListActivity activity;

    PageListItemClickListener(PageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("index", position);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
