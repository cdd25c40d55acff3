package com.sohu.auto.buyauto.modules.price.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * Two panes: the main view fills the container, and the menu view slides in over it from the
 * right, leaving a strip of the main view uncovered at the left.
 */
public class ClassificationView extends FrameLayout {

    private View mainView;
    private View menuView;

    public ClassificationView(Context context) {
        super(context);
    }

    public ClassificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMainView(View view) {
        if (mainView != null) {
            removeView(mainView);
        }
        mainView = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * offset is the width in pixels of the main view strip the menu leaves uncovered. The menu is
     * hidden until showMenu.
     */
    public void setMenuView(View view, int offset) {
        if (menuView != null) {
            removeView(menuView);
        }
        menuView = view;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.leftMargin = offset;
        view.setVisibility(View.GONE);
        addView(view, params);
    }

    /**
     * Slides the menu in from the right edge; when it is already shown it stays as it is.
     */
    public void showMenu() {
        if (menuView == null || menuView.getVisibility() == View.VISIBLE) {
            return;
        }
        menuView.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(getWidth(), 0.0F, 0.0F, 0.0F);
        animation.setDuration(300L);
        menuView.startAnimation(animation);
    }
}
