/*
 * Runs CarStyleActivity's UI updates keyed by message.what, after network callbacks, actions and
 * timers post codes to it. Code 0 is the hub after a detail or quote load: it shows the quotes if
 * there are any, and if there are none it falls back to loading dealers, whose result returns as
 * code 2 or 3. The other codes cover errors, empty states, list refresh and scrolling, the picture
 * viewer launch, the attention toggle, and refreshes of the bottom bar and the price chart. All
 * state lives on the activity, so senders must set its fields before they post a code.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.PicClass;
import com.sohu.auto.buyauto.entitys.PicInfo;
import com.sohu.auto.buyauto.modules.pic.PicsDetailActivity;
import com.sohu.auto.buyauto.modules.price.adapter.DealerListAdapter;
import com.sohu.auto.buyauto.modules.price.adapter.QuoteListAdapter2;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.ArrayList;

final class CarStyleMessageHandler implements Handler.Callback {
  CarStyleMessageHandler(CarStyleActivity activity) {
    this.activity = activity;
  }

  public final boolean handleMessage(Message message) {
    switch(message.what) {
      case 1:
        activity.showError();
        break;
      case 2:
        // A non-null dealerAdapter switches CarStyleQuoteItemClickListener into dealer mode, so
        // it is set only when dealers exist.
        if ((activity.dealers != null) && (activity.dealers.size() != 0)) {
          activity.showContent();
          activity.dealerAdapter = new DealerListAdapter(activity.context, activity.dealers);
          activity.styleListView.setAdapter(activity.dealerAdapter);
        } else {
          activity.showEmpty();
        }
        break;
      case 3:
        activity.showEmpty();
        break;
      case 4:
        activity.quoteAdapter.notifyDataSetChanged();
        break;
      case 5:
        // Scrolls one row past the quote's position, so position 3 selects row 4; the catch
        // absorbs a null or non-Integer obj and leaves the list where it is.
        try {
          int position = (Integer) message.obj;
          activity.styleListView.setSelection(position + 1);
        } catch (Exception e) {
        }
        break;
      case 6:
        activity.showToast(message.obj.toString());
        break;
      case 11:
        // These keys match the Bundle built by CarStylePicInfoCallback; picClasses may be absent,
        // so that extra is forwarded only when present.
        ArrayList<PicInfo> picInfos = (ArrayList<PicInfo>) message.getData().getSerializable("picInfos");
        int start = message.getData().getInt("Start");
        ArrayList<PicClass> picClasses = (ArrayList<PicClass>) message.getData().getSerializable("picClasses");
        CarModel carModel = (CarModel) message.getData().getSerializable("carModel");
        Intent intent = new Intent(activity.context, PicsDetailActivity.class);
        intent.putExtra("carModel", carModel);
        intent.putExtra("Start", start);
        intent.putExtra("input", 1);
        if(picClasses != null) {
          intent.putExtra("picClasses", picClasses);
        }
        intent.putExtra("PicInfos",picInfos);
        activity.startActivity(intent);
        break;
      case 104:
        // Toggles the attention state; at most 30 styles can be followed
        if (activity.attentionManager.existsCarModelDetail(activity.carModelDetail)) {
          activity.showAttentionCanceled();
          activity.attentionManager.removeCarModelDetail(activity.carModelDetail);
          activity.setupBottomBar();
        } else {
          if (activity.attentionManager.getAllCarModelDetails().size() == 30) {
            ToastUtil.showToast(activity.context, "最多可关注30款车");
          } else {
            activity.showAttentionSucceeded();
            // Without a carModel the detail is saved on its own, in the same way as in the
            // browsing thread.
            if(activity.carModel == null) {
              activity.attentionManager.saveCarModelDetailFromDetail(activity.carModelDetail);
            }else {
              activity.attentionManager.saveCarModelDetail(activity.carModel, activity.carModelDetail);
            }
            activity.setupBottomBar();
          }
        }
        break;
      case 101:
        if (activity.resultDialog != null) {
          activity.resultDialog.hide();
        }
        break;
      case 103:
        activity.setupBottomBar();
        break;
      case 102:
        activity.setupPriceChart();
        break;
      case 0:
        Bundle data = message.getData();
        boolean append = data.getBoolean("isMore", false);
        activity.showCarInfo();
        // A missing or empty quote list, or a total of zero, falls back to the dealer request; the
        // outcome comes back as message 2 or 3.
        if ((activity.carModelDetail.quotes == null) || (activity.carModelDetail.quotes.size() == 0)
                || (activity.carModelDetail.quoteTotalCount == 0)) {
          activity.loadDealers(activity.carModelDetail);
        } else {
          activity.showContent();
          // isMore true means the new quotes were added to the list the adapter already holds, so
          // a refresh is enough; otherwise a fresh adapter is bound to the new list.
          if (append) {
            activity.quoteAdapter.notifyDataSetChanged();
          } else {
            activity.quoteAdapter = new QuoteListAdapter2(activity.context, activity.carModelDetail.quotes);
            activity.styleListView.setAdapter(activity.quoteAdapter);
          }
        }
        break;
      case 105:
        activity.saveBrowsingInBackground();
        break;
      default:
        break;
    }
    return false;
  }

  final CarStyleActivity activity;
}
