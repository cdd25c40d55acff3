/*
 * Handles a tap on a dealer row inside one followed car style. The tapped position indexes the
 * style's dealer list. A dealer with a phone number is dialed and the call is reported to the
 * owning adapter, and one without a number gets a toast.
 */
package com.sohu.auto.buyauto.modules.quote.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.sohu.auto.buyauto.entitys.ConcernCarStyle;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.util.ToastUtil;

final class DealerItemClickListener implements AdapterView.OnItemClickListener {

    final AttentionAdapter owner;
    private final ConcernCarStyle carStyle;

    DealerItemClickListener(AttentionAdapter adapter, ConcernCarStyle concernCarStyle){
        owner = adapter;
        this.carStyle = concernCarStyle;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // The position must lie within dealerList. A null entry at that position is ignored, with
        // no toast.
        Dealer dealer = carStyle.dealerList.get(position);
        if(dealer != null){
            if(!TextUtils.isEmpty(dealer.tel)){
                ToastUtil.callPhone(owner.context, dealer.tel);
                // The report comes after the dial request and only runs for dealers whose tel is
                // non-empty.
                owner.reportDealerCall(dealer, carStyle);
            }else{
                ToastUtil.showToast(owner.context, "无法获得销售电话");
            }
        }
    }
}
