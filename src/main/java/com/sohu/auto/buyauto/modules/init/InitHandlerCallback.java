/*
 * Dispatches the init screen's handler messages by their what code: 1 requests startup data, 2
 * shows the guide and starts its scroll, and 0 shows an alert whose confirm button exits the app;
 * other codes are ignored.
 */
package com.sohu.auto.buyauto.modules.init;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.dialog.CustomAlertDialog;
import com.sohu.auto.buyauto.modules.init.guideview.CustomLL;

/**
 * Handler回调处理
 */
final class InitHandlerCallback implements Handler.Callback {
	final InitActivity activity;

	InitHandlerCallback(final InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(final Message message) {
		switch (message.what) {

			case 1: {
				InitActivity.noOp();
				activity.requestStartupData();
				break;
			}

			case 2: {
				activity.showGuideViews();
				// The guide layout must already be in the activity's view tree after
				// showGuideViews, otherwise the lookup returns null and startScroll throws.
				CustomLL scrollLayout = (CustomLL) activity
						.findViewById(R.id.customLL);
				scrollLayout.startScroll();
				break;
			}
			
			case 0: {
				// Case 0 expects message.obj to hold the alert text as a String; any other type
				// fails the cast.
				final String mesg = (String) message.obj;
				CustomAlertDialog.create(activity.context)
						.setTitleWithImage(-1, "温馨提示")
						.setMessage(mesg).setOkButton("确定", new ConfirmDialogListener(this)).show();
				break;
			}
			
			default:
				break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback, as
		// Handler.Callback defines.
		return false;
	}
}
