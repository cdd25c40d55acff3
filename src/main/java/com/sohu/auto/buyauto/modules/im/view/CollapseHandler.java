/*
 * Finishes a delayed collapse of QuoteModelPublicView: on message 0 it clears the view's expanded
 * flag, hides the detail scroll view and shows the brief row, all on this handler's looper thread.
 */
package com.sohu.auto.buyauto.modules.im.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CollapseHandler extends Handler {
	final QuoteModelPublicView view;

	CollapseHandler(QuoteModelPublicView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			view.expanded = false;
			view.detailLayout.setVisibility(View.GONE);
			view.briefLayout.setVisibility(View.VISIBLE);
			break;
		}
	}
}
