/*
 * Contract for an object that can be told to refresh its data.
 */
package com.sohu.auto.buyauto.service;

public interface Refreshable {
    public void refresh();
}
