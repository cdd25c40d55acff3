/*
 * Opens the download URL of the tapped recommendation with an ACTION_VIEW intent, letting the
 * system choose an app to handle it.
 */
package com.sohu.auto.buyauto.modules.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

final class RecommendItemClickListener extends ItemClickListener {
	final RecommendListActivity activity;

	RecommendItemClickListener(RecommendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(View view, int position) {
		// position indexes app.recommendations directly, so that list must match the order of the
		// items shown.
		Uri uri = Uri.parse(this.activity.app.recommendations.get(
				position).downloadUrl);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		this.activity.context.startActivity(intent);
	}
}
