/*
 * OK button listener for the no-coupon dialog built by DealerSelectHandler; its click runs no code
 * of its own.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;

/**
 * 无可用代金券提示框的确定按钮，不做处理
 * 
 * 
 */
final class CouponDialogOkListener implements View.OnClickListener{
    final DealerSelectHandler handler;

    CouponDialogOkListener(DealerSelectHandler handler) {
        this.handler = handler;
    }

    public void onClick(View view) {
    }  
}
