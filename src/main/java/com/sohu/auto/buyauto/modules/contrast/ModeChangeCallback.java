/*
 * Hook for switching the contrast list between view and edit modes.
 */
package com.sohu.auto.buyauto.modules.contrast;

public interface ModeChangeCallback {

    public abstract void onModeChanged(int mode);
}
