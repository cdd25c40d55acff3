/*
 * Supplies the animation callbacks for the flip started from the attention page's check listener;
 * all three callbacks are empty, so the flip runs with no follow-up work.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.animation.Animation;

/**
 * 翻转动画监听，不做处理。
 * 
 * 
 */
final class AttentionAnimationListener implements android.view.animation.Animation.AnimationListener {

    public final void onAnimationEnd(Animation animation) {

    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }

    AttentionAnimationListener(AttentionCheckListener checkListener) {
        parent = checkListener;
    }

    final AttentionCheckListener parent;
}
