/*
 * Callback that CustomWaitDialog runs after back has dismissed it.
 */
package com.sohu.auto.buyauto.modules.base.dialog;

public interface WaitDialogCancelListener {
    void onCancel();
}
