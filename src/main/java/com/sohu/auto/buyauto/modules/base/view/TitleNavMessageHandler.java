/*
 * Applies title bar updates from Handler messages to a TitleNavBarView. msg.what chooses the title
 * text, ok button, cancel button, custom cancel button or text gravity. Values arrive in the
 * message Bundle, except in case 4, which reads a MessageModel from msg.obj. The handler mirrors
 * the bottom bar's handler, but case 0 writes a single text view with an optional trailing icon,
 * and the ok image is set as image content rather than as a background.
 */
package com.sohu.auto.buyauto.modules.base.view;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;

final class TitleNavMessageHandler implements Handler.Callback {
	final TitleNavBarView view;

	TitleNavMessageHandler(TitleNavBarView view) {
		this.view = view;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		// TitleNavBar提示性文字分类簇
		case 0:
			this.view.titleMessageText.setText(msg.getData().getString(
					"messageString"));
			//设置标题图标
			int imageId = msg.getData().getInt("titleLeftImageId", -1);
			if (-1 != imageId) {
				this.view.titleMessageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, imageId, 0);
				this.view.titleMessageText.setCompoundDrawablePadding(ToastUtil.dipToPx(view.context, 5));
			}
			//设置标题文字背景
			this.view.titleMessageText.setBackgroundColor(this.view.context.getResources().getColor(R.color.title_bar_bg_normal));
			// Focus moves to the title text on every case 0 message, whether or not an icon was
			// given.
			this.view.titleMessageText.requestFocus();
			break;
		// TitleNavBar显示OK按钮分类簇
		case 1:
			String okString = msg.getData().getString("okString");
			// No default is given here, so an absent imageId reads as 0 and passes the -1 check
			// below.
			int okImageId = msg.getData().getInt("imageId");
			//按文字长度调整字号和内边距
			if (null != okString) {
				// Example: a 2-character label gets size 15 and padding dipToPx(7) on each side,
				// and 4 characters get 12 and dipToPx(9). Anything else, an empty label included,
				// gets 12 and dipToPx(5).
				if (okString.length() == 4) {
					this.view.okText.setTextSize(12);
					this.view.okText.setPadding(
							ToastUtil.dipToPx(view.context, 9), 0,
							ToastUtil.dipToPx(view.context, 9), 0);
				} else if (okString.length() == 2) {
					this.view.okText.setTextSize(15);
					this.view.okText.setPadding(
							ToastUtil.dipToPx(view.context, 7), 0,
							ToastUtil.dipToPx(view.context, 7), 0);
				} else {
					this.view.okText.setTextSize(12);
					this.view.okText.setPadding(
							ToastUtil.dipToPx(view.context, 5), 0,
							ToastUtil.dipToPx(view.context, 5), 0);
				}
				this.view.okText.setText(okString);
				if (this.view.okLayout.getVisibility() != View.VISIBLE) {
					this.view.okLayout.setVisibility(View.VISIBLE);
				}
			}
			if (-1 != okImageId) {
				this.view.okImage.setImageResource(okImageId);
				if (this.view.okLayout.getVisibility() != View.VISIBLE) {
					this.view.okLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		// TitleNavBar显示Cancel按钮分类簇
		case 2:
			String cancelString = msg.getData().getString("cancelString");
			int cancelImageId = msg.getData().getInt("imageId");
			// isEmpty rejects both null and empty text here, whereas cases 1 and 3 accept an empty
			// string.
			if (!TextUtils.isEmpty(cancelString)) {
				this.view.cancelText.setText(cancelString);
				if (this.view.cancelLayout.getVisibility() != View.VISIBLE) {
					this.view.cancelLayout.setVisibility(View.VISIBLE);
				}
			}
			if (-1 != cancelImageId) {
				this.view.cancelImageText
						.setBackgroundResource(cancelImageId);
				if (this.view.cancelLayout.getVisibility() != View.VISIBLE) {
					this.view.cancelLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		// TitleNavBar显示自定义内容/样式的Cancel按钮分类簇
		case 3:
			String cusCancelString = msg.getData().getString("cancelString");
			int cusCancelForegroundImageId = msg.getData().getInt(
					"foregroundImageId");
			int cusCancelBackgroundImageId = msg.getData().getInt(
					"backgroundImageId");
			if (null != cusCancelString) {
				this.view.cancelText.setText(cusCancelString);
				if (this.view.cancelLayout.getVisibility() != View.VISIBLE) {
					this.view.cancelLayout.setVisibility(View.VISIBLE);
				}
			}
			// Foreground and background are set only as a pair. A missing key reads as 0 and
			// passes the check.
			if (-1 != cusCancelForegroundImageId
					&& -1 != cusCancelBackgroundImageId) {
				this.view.cancelText
						.setBackgroundResource(cusCancelForegroundImageId);
				this.view.cancelBackgroundLayout
						.setBackgroundResource(cusCancelBackgroundImageId);
				if (this.view.cancelLayout.getVisibility() != View.VISIBLE) {
					this.view.cancelLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		// TitleNavBar改变提示文字对齐方式
		case 4:
			// A null msg.obj makes the enum switch throw NullPointerException.
			TitleNavBarView.MessageModel model = (TitleNavBarView.MessageModel) msg.obj;
			ViewGroup.LayoutParams lp = this.view.titleMessageText
					.getLayoutParams();
			lp.height = ViewGroup.LayoutParams.FILL_PARENT;
			lp.width = ViewGroup.LayoutParams.FILL_PARENT;
			switch (model) {
			case LEFT:
				this.view.titleMessageText
						.setGravity(Gravity.CENTER);
				break;
			case CENTER:
				this.view.titleMessageText
						.setGravity(Gravity.CENTER);
				break;
			default:
				break;
			}

			break;
		}
		// Returning false lets the Handler's own handleMessage also see the message.
		return false;
	}
}
