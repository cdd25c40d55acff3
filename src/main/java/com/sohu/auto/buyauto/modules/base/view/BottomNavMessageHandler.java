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

	/**
	 * msg.what 0 shows a message for the selected tab, 1 sets the OK button, 2 and 3 the cancel
	 * button, and 4 the left message text layout.
	 */
	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			this.view.messageContainer.setVisibility(View.VISIBLE);

			switch (this.view.selectedTab) {
			case 0:
				this.view.leftMessageContainer.setVisibility(View.VISIBLE);
				this.view.leftPanel.setVisibility(View.GONE);
				this.view.rightPanel.setVisibility(View.GONE);
				this.view.leftMessageText.setText(msg.getData().getString(
						"messageString"));
				// A value of -1, which is also the default when imageId is absent, keeps the
				// current center button background.
				int imageId = msg.getData().getInt("imageId", -1);
				if (-1 != imageId) {
					this.view.centerButton.setBackgroundResource(imageId);
				}
				break;
			// Tab 1 only switches panels; the bundle's message text is not read.
			case 1:
				this.view.leftMessageContainer.setVisibility(View.GONE);
				this.view.leftPanel.setVisibility(View.VISIBLE);
				this.view.rightPanel.setVisibility(View.GONE);
				break;
			case 2:
				this.view.leftMessageContainer.setVisibility(View.GONE);
				this.view.leftPanel.setVisibility(View.GONE);
				this.view.rightPanel.setVisibility(View.VISIBLE);
				this.view.rightMessageText.setText(msg.getData().getString(
						"messageString"));
				// The icon goes on rightMessageIcon as an image, not as a background.
				int imageId2 = msg.getData().getInt("imageId", -1);
				if (-1 != imageId2) {
					this.view.rightMessageIcon.setImageResource(imageId2);
				}
				break;
			}

			break;
		case 1:
			String okString = msg.getData().getString("okString");
			int okImageId = msg.getData().getInt("imageId");
			if (null != okString) {
				// Size and side padding follow label length. Four characters give 12sp with
				// dip2px(9), two give 15sp with dip2px(7), and any other length gives 12sp with
				// dip2px(5).
				if (okString.length() == 4) {
					this.view.okText.setTextSize(12);
					this.view.okText.setPadding(
							ToastUtil.dip2px(view.context, 9), 0,
							ToastUtil.dip2px(view.context, 9), 0);
				} else if (okString.length() == 2) {
					this.view.okText.setTextSize(15);
					this.view.okText.setPadding(
							ToastUtil.dip2px(view.context, 7), 0,
							ToastUtil.dip2px(view.context, 7), 0);
				} else {
					this.view.okText.setTextSize(12);
					this.view.okText.setPadding(
							ToastUtil.dip2px(view.context, 5), 0,
							ToastUtil.dip2px(view.context, 5), 0);
				}
				this.view.okText.setText(okString);
				// The container is shown once the text or the icon is set, and this handler never
				// hides it.
				if (this.view.okContainer.getVisibility() != View.VISIBLE) {
					this.view.okContainer.setVisibility(View.VISIBLE);
				}
			}
			// The okImageId lookup gives no -1 default, so a missing key yields 0, which passes
			// this check.
			if (-1 != okImageId) {
				this.view.okIcon.setBackgroundResource(okImageId);
				if (this.view.okContainer.getVisibility() != View.VISIBLE) {
					this.view.okContainer.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 2:
			String cancelString = msg.getData().getString("cancelString");
			int cancelImageId = msg.getData().getInt("imageId");
			// An empty cancel string is skipped here, while case 3 skips only null.
			if (!TextUtils.isEmpty(cancelString)) {
				this.view.cancelText.setText(cancelString);
				if (this.view.cancelContainer.getVisibility() != View.VISIBLE) {
					this.view.cancelContainer.setVisibility(View.VISIBLE);
				}
			}
			if (-1 != cancelImageId) {
				this.view.cancelIcon.setBackgroundResource(cancelImageId);
				if (this.view.cancelContainer.getVisibility() != View.VISIBLE) {
					this.view.cancelContainer.setVisibility(View.VISIBLE);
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
				this.view.cancelText.setText(cusCancelString);
				if (this.view.cancelContainer.getVisibility() != View.VISIBLE) {
					this.view.cancelContainer.setVisibility(View.VISIBLE);
				}
			}
			// Both images must be given. One alone changes nothing.
			if (-1 != cusCancelForegroundImageId
					&& -1 != cusCancelBackgroundImageId) {
				this.view.cancelText
						.setBackgroundResource(cusCancelForegroundImageId);
				this.view.cancelBackground
						.setBackgroundResource(cusCancelBackgroundImageId);
				if (this.view.cancelContainer.getVisibility() != View.VISIBLE) {
					this.view.cancelContainer.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 4:
			BottomNavBarView.MessageModel model = (BottomNavBarView.MessageModel) msg.obj;
			// The width and height of the params are edited in place to fill the parent.
			ViewGroup.LayoutParams lp = this.view.leftMessageText
					.getLayoutParams();
			lp.height = ViewGroup.LayoutParams.FILL_PARENT;
			lp.width = ViewGroup.LayoutParams.FILL_PARENT;
			// LEFT and CENTER both center the text, and other values only get the size change.
			switch (model) {
			case LEFT:
				this.view.leftMessageText
						.setGravity(Gravity.CENTER);
				break;
			case CENTER:
				this.view.leftMessageText
						.setGravity(Gravity.CENTER);
				break;
			default:
				break;
			}

			break;
		}
		// Returning false reports the message as not handled by this callback.
		return false;
	}
}
