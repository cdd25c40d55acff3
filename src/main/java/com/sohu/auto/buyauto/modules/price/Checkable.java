/*
 * Lets an object report whether it is in the checked state.
 */
package com.sohu.auto.buyauto.modules.price;

public interface Checkable {
    public boolean isChecked();
}
