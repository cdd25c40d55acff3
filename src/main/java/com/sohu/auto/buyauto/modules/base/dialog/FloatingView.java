/*
 * Puts one view in its own window through WindowManager while toggling a separate anchor view.
 * attach hides the anchor and posts an AddViewRunnable, so the window is added later. show and
 * hide change only the anchor, detach removes the window, and all three need attach to have run
 * first.
 */
package com.sohu.auto.buyauto.modules.base.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

/**
 * 自定义的一个浮动视图
 */
public final class FloatingView {

    private Context context;
    private Handler handler = new Handler();
    private View anchorView;
    View floatingView;
    WindowManager windowManager;

    public FloatingView(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void show() {
        anchorView.setVisibility(View.VISIBLE);
    }

    public void attach(View anchorTarget, View anchorTo) {
        this.anchorView = anchorTo;
        this.floatingView = anchorTarget;
        anchorView.setVisibility(View.INVISIBLE);
        handler.post(new AddViewRunnable(this));
    }

    public void hide() {
        anchorView.setVisibility(View.INVISIBLE);
    }

    public void detach() {
        windowManager.removeView(floatingView);
    }
}
