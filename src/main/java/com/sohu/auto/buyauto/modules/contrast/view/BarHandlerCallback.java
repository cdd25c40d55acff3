/*
 * Applies title-bar changes, carried as Handler messages, to the views of a
 * TitleNavBarViewForContrast, choosing the change by msg.what from 0 to 5. The changes are: title
 * text with an optional icon, OK button text or background, cancel button text or background,
 * cancel foreground and background together, title alignment, and an OK icon that replaces the OK
 * text. Text and resource ids travel in the message's Bundle, while the alignment and the OK icon
 * travel in msg.obj. It runs on the looper the bar's handler was built on, so all view changes
 * happen on that thread.
 */
package com.sohu.auto.buyauto.modules.contrast.view;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * 标题栏的handler回调
 * 
 */
final class BarHandlerCallback implements Handler.Callback {
    final TitleNavBarViewForContrast bar;

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            // handler标题栏消息事件
            case 0:// 更改标题栏消息，同时判断可能的图片消息
                String textMessage = msg.getData().getString("messageString");
                bar.titleMessageTextView.setText(textMessage);
                // The default of -1 applies when no icon key is sent; in that case the existing
                // compound drawables are left as they are.
                int titleLeftImageId = msg.getData().getInt("titleLeftImageId", -1);
                if (-1 != titleLeftImageId) {
                    // The id goes into the right-hand drawable slot, with 5dp of padding,
                    // converted to pixels, between the text and the icon.
                    bar.titleMessageTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, titleLeftImageId, 0);
                    bar.titleMessageTextView.setCompoundDrawablePadding(ToastUtil.dipToPx(bar.context, 5));
                }
                bar.titleMessageTextView.requestFocus();
                break;
            case 1:// 更改左button上的图片
                String okString = msg.getData().getString("okString");
                // getInt returns 0 when the key is missing, and 0 is not -1, so only an explicit
                // -1 skips the background change.
                int imageId = msg.getData().getInt("imageId");
                // Either a text or a background makes the OK layout visible, because the bar
                // starts with it hidden.
                if (null != okString) {
                    bar.okTextView.setText(okString);
                    if (bar.okLayout.getVisibility() != View.VISIBLE) {
                        bar.okLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (-1 != imageId) {
                    bar.okTextView.setBackgroundResource(imageId);
                    if (bar.okLayout.getVisibility() != View.VISIBLE) {
                        bar.okLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2:// 更改右button上的图片
                String cancelString = msg.getData().getString("cancelString");
                int cancelImageId = msg.getData().getInt("imageId");
                if (null != cancelString) {
                    bar.cancelTextView.setText(cancelString);
                    if (bar.cancelLayout.getVisibility() != View.VISIBLE) {
                        bar.cancelLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (-1 != cancelImageId) {
                    bar.cancelTextView.setBackgroundResource(cancelImageId);
                    if (bar.cancelLayout.getVisibility() != View.VISIBLE) {
                        bar.cancelLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 3:// 更改右button上的图片和Layout的背景图
                String cancelString2 = msg.getData().getString("cancelString");
                int foregroundImageId = msg.getData().getInt("foregroundImageId");
                int backgroundImageId = msg.getData().getInt("backgroundImageId");
                if (null != cancelString2) {
                    bar.cancelTextView.setText(cancelString2);
                    if (bar.cancelLayout.getVisibility() != View.VISIBLE) {
                        bar.cancelLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Both ids must differ from -1; if either one is -1, neither background is
                // changed.
                if (-1 != foregroundImageId && -1 != backgroundImageId) {
                    bar.cancelTextView.setBackgroundResource(foregroundImageId);
                    bar.cancelBackgroundLayout.setBackgroundResource(backgroundImageId);
                    if (bar.cancelLayout.getVisibility() != View.VISIBLE) {
                        bar.cancelLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 4:// 更改标题Title消息的对齐模式
                // msg.obj must be a MessageModel here. The layout params object is changed in
                // place to fill its parent in both directions.
                TitleNavBarViewForContrast.MessageModel model = (TitleNavBarViewForContrast.MessageModel) msg.obj;
                ViewGroup.LayoutParams params = bar.titleMessageTextView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                switch (model) {
                    case LEFT:
                        bar.titleMessageTextView.setGravity(Gravity.LEFT);
                        break;
                    case CENTER:
                        bar.titleMessageTextView.setGravity(Gravity.CENTER);
                        ViewGroup.LayoutParams cancelLayoutLayoutParams = bar.cancelLayout.getLayoutParams();
                        // Centering also fixes the cancel layout at 84dp wide.
                        cancelLayoutLayoutParams.width = ToastUtil.dipToPx(bar.context, 84);
                        bar.cancelLayout.setLayoutParams(cancelLayoutLayoutParams);
                        break;
                }
                break;
            case 5:// 设置OK栏图标的显示
                // msg.obj must be an Integer drawable id. The icon and its layout are shown and
                // the OK text is hidden, so only the icon remains.
                int resource = (Integer) msg.obj;
                bar.okImageView.setVisibility(View.VISIBLE);
                bar.okImageView.setImageResource(resource);
                bar.okLayout.setVisibility(View.VISIBLE);
                bar.okTextView.setVisibility(View.GONE);
                break;

        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    BarHandlerCallback(TitleNavBarViewForContrast bar) {
        this.bar = bar;
    }
}
