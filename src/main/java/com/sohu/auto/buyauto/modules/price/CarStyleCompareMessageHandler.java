/*
 * Drives the style comparison screen from handler messages: codes 1 and 2 switch between the data
 * and the empty view, and 3 toasts a string. Codes 4, 5 and 6 form a sequence that gathers the
 * selected styles, loads details for the first and then the second, and finally opens
 * CarContrastActivity with both. The sequence shares selectedDetails, leftCarDetail and
 * rightCarDetail on the activity, so 4 must run before 5, and 6 needs both detail objects filled.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarModelYear;
import com.sohu.auto.buyauto.modules.contrast.CarContrastActivity;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.ArrayList;

final class CarStyleCompareMessageHandler implements Handler.Callback {
  CarStyleCompareMessageHandler(CarStyleCompareActivity activity) {
    this.activity = activity;
  }

  public final boolean handleMessage(Message message) {
    switch (message.what) {
      case 1:
        activity.hideEmptyView();
        activity.showData();
        break;
      case 2:
        activity.showEmptyView();
        break;
      case 3:
        // message.obj must be a String here; any other type throws ClassCastException on the cast.
        ToastUtil.showToast(activity.context, (String) message.obj);
        break;
      case 6:
        // Needs at least two selected styles; the first two fill the two sides and any further
        // ones are ignored.
        final String brand1 = activity.selectedDetails.get(0).brandName;
        final String brand2 = activity.selectedDetails.get(1).brandName;
        final String des1 = activity.selectedDetails.get(0).tname;
        final String des2 = activity.selectedDetails.get(1).tname;
        final String carModelImg1 = activity.leftCarDetail.logoUrl;
        final String carModelImg2 = activity.rightCarDetail.logoUrl;
        final Intent intent = new Intent(activity.context, CarContrastActivity.class);
        intent.putExtra("carDetail1", activity.leftCarDetail);
        intent.putExtra("carDetail2", activity.rightCarDetail);
        intent.putExtra("carModelImg1", carModelImg1);
        intent.putExtra("carModelImg2", carModelImg2);
        intent.putExtra("brand1", brand1);
        intent.putExtra("brand2", brand2);
        intent.putExtra("des1", des1);
        intent.putExtra("des2", des2);
        activity.startActivity(intent);
        break;
      case 4:
        // Collects the selected styles, then loads the first one's details
        activity.selectedDetails = new ArrayList<CarModelDetail>();
        for (CarModelYear carModelYear : activity.carModelYears) {
          for (CarModelDetail carModelDetail : carModelYear.carModelDetails) {
              if (carModelDetail.isSelected) {
                activity.selectedDetails.add(carModelDetail);
              }
          }
        }
        // Throws IndexOutOfBoundsException when no style is selected; list entry 0 is paired with
        // 1 here, and entry 1 with 2 in case 5.
        activity.loadCarDetail(activity.selectedDetails.get(0).tid, 1);
        break;
      case 5:
        activity.loadCarDetail(activity.selectedDetails.get(1).tid, 2);
        break;
      default:
        break;
    }
    // Returning false lets the Handler's own handleMessage run as well, as Handler.Callback
    // defines.
    return false;
  }

  final CarStyleCompareActivity activity;
}
