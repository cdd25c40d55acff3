/*
 * Applies display changes to a BottomNavBarView from Handler messages. msg.what picks the target:
 * 0 the title area, 1 the ok button, 2 the cancel button, 3 the cancel button with custom images,
 * and 4 the title text gravity. Values come from the message Bundle or, for 4, from msg.obj. Case
 * 0 also reads the view's modelIndex to choose which of the three title models to show. The
 * handler only writes to views held by the bound bar, so it has to run on the UI thread that owns
 * them.
 */
package com.sohu.auto.buyauto.modules.base.view;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * 对BottomNavBarView所有提示,消息相关的逻辑进行处理
 * 
 * 
 */
final class BottomNavMessageHandler implements Handler.Callback {
	final BottomNavBarView view;

	BottomNavMessageHandler(BottomNavBarView view) {
		this.view = view;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		// Returning false below lets the Handler's own handleMessage run after this callback. A
		// what value outside 0 to 4 changes nothing.
		switch (msg.what) {
		case 0:
			this.view.titleLayout.setVisibility(View.VISIBLE);

			// With modelIndex 1 the model is only made visible, and no text or icon is read. A
			// value outside 0 to 2 leaves just titleLayout shown.
			switch (this.view.modelIndex) {
			case 0:
				this.view.titleModel0.setVisibility(View.VISIBLE);
				this.view.titleModel1.setVisibility(View.GONE);
				this.view.titleModel2.setVisibility(View.GONE);
				this.view.titleMessageTextView.setText(msg.getData().getString(
						"messageString"));
				// -1 is the default for an absent imageId key, so a message without an icon keeps
				// the current background.
				int imageId = msg.getData().getInt("imageId", -1);
				if (-1 != imageId) {
					this.view.titleImage.setBackgroundResource(imageId);
				}
				break;
			case 1:
				this.view.titleModel0.setVisibility(View.GONE);
				this.view.titleModel1.setVisibility(View.VISIBLE);
				this.view.titleModel2.setVisibility(View.GONE);
				break;
			case 2:
				this.view.titleModel0.setVisibility(View.GONE);
				this.view.titleModel1.setVisibility(View.GONE);
				this.view.titleModel2.setVisibility(View.VISIBLE);
				this.view.titleMessageTextViewModel2.setText(msg.getData().getString(
						"messageString"));
				// The icon goes on titleImageModel2 as an image, not as a background.
				int imageId2 = msg.getData().getInt("imageId", -1);
				if (-1 != imageId2) {
					this.view.titleImageModel2.setImageResource(imageId2);
				}
				break;
			}

			break;
		case 1:
			String okString = msg.getData().getString("okString");
			// Unlike case 0, no default is given here. An absent imageId reads as 0, passes the -1
			// check and sets background resource 0.
			int okImageId = msg.getData().getInt("imageId");
			if (null != okString) {
				// Sizing depends on the label length. A 4-character label gets size 12 with
				// dipToPx(9) side padding, a 2-character one gets 15 with dipToPx(7), and any
				// other length, an empty string included, gets 12 with dipToPx(5).
				if (okString.length() == 4) {
					this.view.okTextView.setTextSize(12);
					this.view.okTextView.setPadding(
							ToastUtil.dipToPx(view.context, 9), 0,
							ToastUtil.dipToPx(view.context, 9), 0);
				} else if (okString.length() == 2) {
					this.view.okTextView.setTextSize(15);
					this.view.okTextView.setPadding(
							ToastUtil.dipToPx(view.context, 7), 0,
							ToastUtil.dipToPx(view.context, 7), 0);
				} else {
					this.view.okTextView.setTextSize(12);
					this.view.okTextView.setPadding(
							ToastUtil.dipToPx(view.context, 5), 0,
							ToastUtil.dipToPx(view.context, 5), 0);
				}
				this.view.okTextView.setText(okString);
				if (this.view.okLayout.getVisibility() != View.VISIBLE) {
					this.view.okLayout.setVisibility(View.VISIBLE);
				}
			}
			if (-1 != okImageId) {
				this.view.okImage.setBackgroundResource(okImageId);
				if (this.view.okLayout.getVisibility() != View.VISIBLE) {
					this.view.okLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 2:
			String cancelString = msg.getData().getString("cancelString");
			int cancelImageId = msg.getData().getInt("imageId");
			// isEmpty skips both null and an empty string here, while cases 1 and 3 skip only
			// null.
			if (!TextUtils.isEmpty(cancelString)) {
				this.view.cancelTextView.setText(cancelString);
				if (this.view.cancelLayout.getVisibility() != View.VISIBLE) {
					this.view.cancelLayout.setVisibility(View.VISIBLE);
				}
			}
			if (-1 != cancelImageId) {
				this.view.cancelImage.setBackgroundResource(cancelImageId);
				if (this.view.cancelLayout.getVisibility() != View.VISIBLE) {
					this.view.cancelLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 3:
			String cusCancelString = msg.getData().getString("cancelString");
			int cusCancelForegroundImageId = msg.getData().getInt(
					"foregroundImageId");
			int cusCancelBackgroundImageId = msg.getData().getInt(
					"backgroundImageId");
			if (null != cusCancelString) {
				this.view.cancelTextView.setText(cusCancelString);
				if (this.view.cancelLayout.getVisibility() != View.VISIBLE) {
					this.view.cancelLayout.setVisibility(View.VISIBLE);
				}
			}
			// Both images are applied together or not at all. An absent key reads as 0, not -1, so
			// it still passes.
			if (-1 != cusCancelForegroundImageId
					&& -1 != cusCancelBackgroundImageId) {
				this.view.cancelTextView
						.setBackgroundResource(cusCancelForegroundImageId);
				this.view.cancelBackgroundLayout
						.setBackgroundResource(cusCancelBackgroundImageId);
				if (this.view.cancelLayout.getVisibility() != View.VISIBLE) {
					this.view.cancelLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 4:
			// msg.obj must hold a non-null MessageModel, because switching on a null enum throws
			// NullPointerException.
			BottomNavBarView.MessageModel model = (BottomNavBarView.MessageModel) msg.obj;
			ViewGroup.LayoutParams lp = this.view.titleMessageTextView
					.getLayoutParams();
			lp.height = ViewGroup.LayoutParams.FILL_PARENT;
			lp.width = ViewGroup.LayoutParams.FILL_PARENT;
			switch (model) {
			case LEFT:
				this.view.titleMessageTextView
						.setGravity(Gravity.CENTER);
				break;
			case CENTER:
				this.view.titleMessageTextView
						.setGravity(Gravity.CENTER);
				break;
			default:
				break;
			}

			break;
		}
		return false;
	}
}
