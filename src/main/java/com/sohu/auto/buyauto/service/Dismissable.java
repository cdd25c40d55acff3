/*
 * Contract for an object that can be told to dismiss itself.
 */
package com.sohu.auto.buyauto.service;

public interface Dismissable {
    public void dismiss();
}
