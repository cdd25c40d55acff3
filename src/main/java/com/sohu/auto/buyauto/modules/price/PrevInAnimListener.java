/*
 * Ends the previous-page flip that ShopGuidePageNavigator.onRefresh starts, acting when the
 * animation of the incoming page finishes.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.animation.Animation;

/**
 * 上一页时添加在页面进入的动画监听器，在动画结束之后调用相应的方法。
 */
final class PrevInAnimListener implements Animation.AnimationListener {
    /**
     * 当前页面导航。
     */
    final ShopGuidePageNavigator page;

    PrevInAnimListener(ShopGuidePageNavigator page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Ends the pull-to-refresh state of secondWebView and removes both flipper animations, so
        // later child switches are not animated unless new ones are set.
        page.activity.secondWebView.onRefreshComplete();// 停止操作
        page.activity.viewFlipper.setInAnimation(null);// 取消动画效果
        page.activity.viewFlipper.setOutAnimation(null);// 取消动画效果
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
