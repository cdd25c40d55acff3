/*
 * Notified when a mandatory update is declined or its installer has been launched.
 */
package com.sohu.auto.buyauto.components;

public interface SkipCallback {
    public void onSkipped();
}
