/*
 * Runs the loading and display steps of the two-car parameter comparison as numbered messages on
 * the activity's handler. Message 3 requests trim details for car 1. TrimListResponseListener then
 * posts 4 for car 2, and after that 2, which merges both lists into contrastParams and posts 6.
 * Message 6 filters to the differing parameters, sets the diff-only toggles and posts 8, which
 * builds the tree adapter and jump popup from filteredParams. Message 7 builds them from the full
 * list.
 */
package com.sohu.auto.buyauto.modules.contrast;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.contrast.adapter.ContrastParamAdapter;

class CarContrastMessageHandler implements Handler.Callback {

    final CarContrastActivity activity;

    CarContrastMessageHandler(CarContrastActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Log.d("CarContrastActivity", "handleMessage------msg : " + msg.what);
        switch (msg.what) {
        case 1:
            // Message 1 sets both car images to the up arrow.
            activity.car1Image.setImageResource(R.drawable.arrow_up);
            activity.car2Image.setImageResource(R.drawable.arrow_up);

            break;
        case 2:
            // 对比参数列表赋值
            activity.contrastParams = CarContrastActivity.makeContrastData(
                    activity.carTrimmDetails1, activity.carTrimmDetails2, activity.trimmDetailList);
            // paramsLoaded is true only when both trim detail lists have arrived.
            if (activity.carTrimmDetails1 != null && activity.carTrimmDetails2 != null) {
                activity.paramsLoaded = true;
            } else {
                activity.paramsLoaded = false;
            }
            // Posted rather than called directly, so filtering starts only after this step
            // returns.
            activity.handler.sendEmptyMessage(6);
            break;

        case 3:
            // Slot 1 makes the response listener store carTrimmDetails1 and post message 4.
            CarContrastActivity.getCarTrimmDetail(activity, activity.carDetail1.carTypeId, 1);
            break;
        case 4:
            CarContrastActivity.getCarTrimmDetail(activity, activity.carDetail2.carTypeId, 2);
            break;

        case 5:
            // Loads only the parameter-name list and posts nothing further; message 2 passes this
            // list into the merge.
            activity.trimmDetailList = activity.loadCarParams();
            break;

        case 6:
            // 默认显示差异项
            CarContrastActivity.filterDifferentParams(activity);
            // Resets selectedPosition and sets both toggle buttons to match diff-only before filtering.
            activity.selectedPosition = 0;
            activity.showDiffOnly = true;
            activity.allParamButton.setChecked(false);
            activity.diffParamButton.setChecked(true);
            CarContrastActivity.updateTabBackgrounds(activity);
            // The tree is rebuilt from filteredParams, so filtering must finish before this
            // message is sent.
            activity.handler.sendEmptyMessage(8);
            break;
        case 7:
            // 全部显示使用对比的参数名构建树展现
            activity.adapter = new ContrastParamAdapter(activity.context, activity.contrastParams);
            activity.treeView.setAdapter(activity.adapter);
            // The popup is built from the same list as the adapter, so popup positions line up
            // with tree group indexes.
            CarContrastActivity.initParamPopup(activity, activity.contrastParams);
            break;
        case 8:
            // 仅显示差异使用过滤后的参数名构建树展现
            activity.adapter = new ContrastParamAdapter(activity.context, activity.filteredParams);
            activity.treeView.setAdapter(activity.adapter);
            CarContrastActivity.initParamPopup(activity, activity.filteredParams);
            break;
        case 9:
            // msg.obj must be an Integer group index; any other type throws ClassCastException
            // here.
            activity.treeView.setSelectedGroup((Integer) msg.obj);
            break;
        default:
            break;
        }
        // Returning false leaves the message to the handler's own handleMessage as well.
        return false;
    }
}
