/*
 * OK button listener for the error dialog shown by DealerSelectHandler; its click runs no code of
 * its own.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

/**
 * 错误提示框的确定按钮，不做处理
 * 
 * 
 */
final class SelectErrorDialogOkListener implements View.OnClickListener{
    final DealerSelectHandler handler;

    SelectErrorDialogOkListener(DealerSelectHandler handler) {
        this.handler = handler;
    }

    public void onClick(View view) {
    }
}
