/*
 * Runs the UI steps that CarModelsListActivity's callbacks post to its handler. Message 0 comes
 * from CarModelsListPositionRunnable. Message 1 comes from CarModelsListDataCallback. Message 11
 * comes from CarModelsListPicsCallback, and message 12 from CarModelsListErrorCallback. Each case
 * reads only the message fields its sender fills, so a sender and its case must agree on keys and
 * types.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.entitys.PicClass;
import com.sohu.auto.buyauto.entitys.PicInfo;
import com.sohu.auto.buyauto.modules.pic.PicsDetailActivity;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.ArrayList;

final class CarModelsListHandler implements Handler.Callback {
    final CarModelsListActivity activity;

    CarModelsListHandler(CarModelsListActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean handleMessage(final Message msg) {
        switch (msg.what) {

        /**
         * 更新view
         */
            case 0:
                // msg.obj holds the page view and the "position" extra holds the page index, both
                // set by CarModelsListPositionRunnable.
                View v = (View) msg.obj;
                int position = msg.getData().getInt("position");
                // The position doubles as the task mode: 0 fills the CarModelView and 1 loads
                // the shop guide.
                new CarModelViewUpdateTask(activity, (byte) 0).execute(v, position);
                break;
            case 1:
                // hideLoading runs after both a successful load (1) and a failed one (2). Only
                // success also runs showCarModelInfo.
                CarModelsListActivity.showCarModelInfo(activity);
                CarModelsListActivity.hideLoading(activity);
                break;
            case 2:
                CarModelsListActivity.hideLoading(activity);
                break;
            case 11:

                // These keys match the ones CarModelsListPicsCallback writes; "Start" is always 20
                // from that sender.
                ArrayList<PicInfo> picInfos = (ArrayList<PicInfo>) msg.getData().getSerializable("picInfos");
                int start = msg.getData().getInt("Start");
                ArrayList<PicClass> picClasses = (ArrayList<PicClass>) msg.getData().getSerializable("picClasses");

                Intent intent = new Intent(activity, PicsDetailActivity.class);
                intent.putExtra("carModel", activity.carModel);
                intent.putExtra("Start", start);
                intent.putExtra("input", 1);
                // picClasses is optional, because the picture callback adds it to the bundle only
                // when it was given a non-null list.
                if (picClasses != null) {
                    intent.putExtra("picClasses", picClasses);
                }
                intent.putExtra("PicInfos", picInfos);
                activity.startActivity(intent);
                break;
            case 12:
                ToastUtil.showToast(activity.context, "该车型暂无图片");
                break;
        }

        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
