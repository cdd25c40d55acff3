/*
 * Handler callback for SearchResultChildView that turns results into navigation to
 * CarModelNewActivity. Code 1 carries a detail, quotes and a total: when quotes are present it
 * opens the activity at once, otherwise it asks the view for dealers. Code 12, posted by
 * DealersCallback and CarModelDetailCallback, opens the activity with the detail and whatever
 * dealers list it carries, which may be null. Code 6 shows msg.obj as a toast.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.modules.price.CarModelNewActivity;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.ArrayList;

final class SearchResultHandler implements Handler.Callback {
    final SearchResultChildView view;

    SearchResultHandler(SearchResultChildView view) {
        this.view = view;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                CarModelDetail carModelDetail = (CarModelDetail) msg.getData().getSerializable("carModelDetail");
                ArrayList quotes = (ArrayList) msg.getData().getSerializable("quotes");
                int total = msg.getData().getInt("total");
                // All three conditions must hold: a non-null, non-empty quotes list and a non-zero
                // total. For example, five quotes with a total of 0 still fall back to the dealer
                // lookup.
                if (quotes != null && quotes.size() != 0 && total != 0) {
                    Intent intent = new Intent();
                    intent.setClass(view.context, CarModelNewActivity.class);
                    intent.putExtra("carModel", view.carModel);
                    intent.putExtra("carModelDetail", carModelDetail);
                    intent.putExtra("quotes", quotes);
                    intent.putExtra("total", total);
                    view.context.startActivity(intent);
                } else {
                    view.getDealersForSimpleCarStyle(carModelDetail);
                }
                break;
            }
            case 6: {
                // msg.obj is cast to String, so anything sending code 6 must put a String there.
                ToastUtil.showToast(view.context, (String) msg.obj);
                break;
            }
            case 12: {
                CarModelDetail carModelDetail = (CarModelDetail) msg.getData().getSerializable("carModelDetail");
                ArrayList<Dealer> dealers = (ArrayList<Dealer>) msg.getData().getSerializable("dealers");
                Intent intent = new Intent();
                intent.setClass(view.context, CarModelNewActivity.class);
                intent.putExtra("carModelDetail", carModelDetail);
                intent.putExtra("dealers", dealers);
                view.context.startActivity(intent);
                break;
            }
            default:
                break;
        }
        return false;
    }
}
