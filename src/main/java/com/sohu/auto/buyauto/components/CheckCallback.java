/*
 * Callback the update manager invokes once a version-check response has been handled.
 */
package com.sohu.auto.buyauto.components;

public interface CheckCallback {
    public void onCheckFinished();
}
