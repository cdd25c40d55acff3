/*
 * Keeps shared static enter and exit animation resource ids, set either to the platform fade-in
 * and fade-out pair or back to zero.
 */
package com.sohu.auto.buyauto.modules.base.anim;

/**
 * 页面之间进入和退出动画的配置类
 */
public final class TransitionConfig {
    public static int enterAnim = 0;
    public static int exitAnim = 0;

    public static void useFadeAnimation() {
        enterAnim = android.R.anim.fade_in;
        exitAnim = android.R.anim.fade_out;
    }

    public static void resetAnimation() {
        enterAnim = 0;
        exitAnim = 0;
    }
}
