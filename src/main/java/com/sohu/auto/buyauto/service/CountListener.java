/*
 * Callback that is handed one integer count.
 */
package com.sohu.auto.buyauto.service;

public interface CountListener {
    public void onCount(int count);
}
