/*
 * Routes messages from the car model detail callbacks to the view on the handler's thread. The
 * dealer outcomes 200, 201 and 202 show the dealer, empty or error view, 10 refreshes the picture
 * count, and 6 shows a toast. Message 11 opens the picture detail activity with the bundle built
 * by PicInfosCallback.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.PicInfo;
import com.sohu.auto.buyauto.modules.pic.PicsDetailActivity;

import java.util.ArrayList;

final class SelectCarStyleDetailHandler implements Handler.Callback {

    final SelectCarStyleDetailView view;

    SelectCarStyleDetailHandler(SelectCarStyleDetailView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 201:
            // 201 comes from an empty dealer result or error code 100005, so both show the same
            // empty view.
            view.showEmptyView();
            break;
        case 200:
            view.showDealers();
            break;
        case 202:
            view.showErrorView();
            break;
        case 10:
            // picCount holds the total picture count written by PicDataCallback.
            view.picCountView.setText(String.valueOf(view.picCount) + "张");
            break;
        case 6:
            // msg.obj must be non-null, because toString() is called on it.
            view.showToast(msg.obj.toString());
            break;
        case 11: {
            // These keys match the ones PicInfosCallback writes, and the casts depend on those
            // value types.
            ArrayList<PicInfo> picInfos = (ArrayList<PicInfo>) msg.getData()
                    .getSerializable("picInfos");
            int start = msg.getData().getInt("Start");
            ArrayList picClasses = (ArrayList) msg
                    .getData().getSerializable("picClasses");
            CarModel carModel = (CarModel) msg.getData().getSerializable(
                    "carModel");
            Intent intent = new Intent(view.context, PicsDetailActivity.class);
            intent.putExtra("carModel", carModel);
            intent.putExtra("Start", start);
            // input is always 1 from this path.
            intent.putExtra("input", 1);
            // The picture classes are added only when present, so the activity may receive no such
            // extra.
            if (picClasses != null) {
                intent.putExtra("picClasses", picClasses);
            }
            intent.putExtra("PicInfos", picInfos);
            view.context.startActivity(intent);
        }
            break;
        default:
            break;
        }
        return false;
    }
}
