package com.sohu.auto.buyauto.modules.base.dialog;

/**
 * LoopingProgressDialog的监听接口
 */
public interface DialogListener {
}
