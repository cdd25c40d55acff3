/*
 * Handler callback behind the tree adapter's message queue, dispatching on the message code. Code
 * 0 refreshes the list, 1 marks one child expanded and 6 shows a toast. Code 11 takes a quote
 * result and either opens the car model screen with the quotes or, when there are none, requests
 * the dealer list for the app's city. Code 12 opens that screen with the dealer list the
 * dealer-list listeners send. It returns false in every case, so the handler's own handleMessage
 * still runs afterwards.
 */
package com.sohu.auto.buyauto.modules.indent.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.price.CarModelNewActivity;
import com.sohu.auto.buyauto.protocol.dealer.DealerListRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.network.TaskCallback;

import java.util.ArrayList;

final class ExpandHandlerCallback implements Handler.Callback {

    final TreeViewAdapter adapter;

    ExpandHandlerCallback(TreeViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean handleMessage(Message msg) {

        switch (msg.what) {
        case 0:

            adapter.notifyDataSetChanged();
            break;
        case 1: {

            // arg1 and arg2 carry the group and child positions; both must be in range or get
            // throws.
            int groupPosition = msg.arg1;
            int childPosition = msg.arg2;
            CarModelDetail carModelDetail = adapter.styleGroups.get(groupPosition).carModelDetails
                    .get(childPosition);
            // Any nonzero state makes the row draw the down arrow and the top line.
            carModelDetail.expandState = 1;
            adapter.notifyDataSetChanged();
            break;
        }
        case 6:

            ToastUtil.showToast(adapter.context, msg.obj.toString());
            break;
        case 11: {

            CarModelDetail carModelDetail = (CarModelDetail) msg.getData().getSerializable(
                    "carModelDetail");
            ArrayList quotes = (ArrayList) msg.getData()
                    .getSerializable("quotes");
            int total = msg.getData().getInt("total");

            // Falls back to the dealer list when quotes are missing, empty or the total is zero;
            // for example, 3 quotes with total 0 still take this branch.
            if (quotes == null
                    || quotes.size() == 0
                    || total == 0) {

                DealerListRequest dealerListRequest = new DealerListRequest(
                        carModelDetail.tid, adapter.app.cityCode);
                ResultListener dealerListListener = new DealerListResponseListener(
                        adapter, carModelDetail);
                TaskCallback dealerListTaskCallback = new CarModelErrorCallback(
                        adapter, carModelDetail);
                // The listener on success, or the callback on error, posts code 12 back to this
                // handler, so both outcomes end in case 12.
                RequestManager.getInstance().submit(dealerListRequest,
                        dealerListListener, dealerListTaskCallback);
            } else {

                Intent intent = new Intent();
                intent.setClass(adapter.context, CarModelNewActivity.class);

                intent.putExtra("carModelDetail", carModelDetail);
                intent.putExtra("quotes", quotes);
                intent.putExtra("total", total);
                adapter.context.startActivity(intent);
            }
            break;
        }
        case 12: {
            CarModelDetail carModelDetail = (CarModelDetail) msg.getData().getSerializable(
                    "carModelDetail");
            ArrayList dealerList = (ArrayList) msg.getData().getSerializable(
                    "dealers");

            Intent intent = new Intent();
            intent.setClass(adapter.context, CarModelNewActivity.class);

            intent.putExtra("carModelDetail", carModelDetail);
            intent.putExtra("dealers", dealerList);
            adapter.context.startActivity(intent);
            break;
        }

        default:
            break;
        }
        return false;
    }

}
