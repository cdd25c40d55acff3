/*
 * Applies results to SelectCarStyleDetailBJView on the thread whose Looper that view's Handler was
 * created on, reading and replacing the view's package-private fields. The message code picks the
 * action: 0 and 1 show the quote list or the empty panel, 6 shows a toast, 10 writes the picture
 * count, 11 opens the picture viewer, 201 forces the empty panel and 202 forces the error panel.
 * Each code that switches panels leaves exactly one of the data, error and empty panels visible.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.PicClass;
import com.sohu.auto.buyauto.modules.pic.PicsDetailActivity;
import com.sohu.auto.buyauto.modules.price.adapter.QuoteAdapter;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.ArrayList;

final class BJViewHandler implements Handler.Callback {
    final SelectCarStyleDetailBJView view;

    BJViewHandler(SelectCarStyleDetailBJView view) {
        this.view = view;
    }

    @Override
    public final boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 0: {
                // A null quotes list and an empty one are handled the same way and show the empty
                // panel.
                if (view.carModelDetail.quotes == null || view.carModelDetail.quotes.size() == 0) {
                    view.dataView.setVisibility(View.GONE);
                    view.errorView.setVisibility(View.GONE);
                    view.emptyView.setVisibility(View.VISIBLE);
                } else {
                    view.dataView.setVisibility(View.VISIBLE);
                    view.errorView.setVisibility(View.GONE);
                    view.emptyView.setVisibility(View.GONE);
                    // A new adapter is bound to the current quotes list, which suits a first load;
                    // code 1 below only notifies, so it expects view.adapter to already hold the
                    // list being shown.
                    view. adapter = new QuoteAdapter(view.context, view.carModelDetail.quotes);
                    view.listView.setAdapter(view.adapter);

                }
                break;
            }
            case 1: {
                if (view.carModelDetail.quotes == null || view.carModelDetail.quotes.size() == 0) {
                    view.dataView.setVisibility(View.GONE);
                    view.errorView.setVisibility(View.GONE);
                    view.emptyView.setVisibility(View.VISIBLE);
                } else {
                    view.dataView.setVisibility(View.VISIBLE);
                    view.errorView.setVisibility(View.GONE);
                    view.emptyView.setVisibility(View.GONE);
                    view.adapter.notifyDataSetChanged();
                }
                break;
            }
            case 6: {
                // msg.obj must be non-null, because toString is called on it directly.
                ToastUtil.showToast(view.context, msg.obj.toString());
                break;
            }
            case 10: {
                // The measure word 张 is appended to the count, so a picCount of 24 shows as 24张.
                view. picCountView.setText(new StringBuilder(String.valueOf(view.picCount)).append("张").toString());
                break;
            }
            case 11: {
                // Bundle keys are case-sensitive: Start is read and forwarded under the same
                // capitalized key, and the picture list is forwarded as PicInfos; picClasses is
                // added only when present.
                ArrayList allPicInfos = (ArrayList) msg.getData().getSerializable("picInfos");
                int start = msg.getData().getInt("Start");
                ArrayList<PicClass> picClasses = (ArrayList<PicClass>) msg.getData().getSerializable("picClasses");
                CarModel carModel = (CarModel) msg.getData().getSerializable("carModel");
                Intent intent = new Intent(view.context, PicsDetailActivity.class);
                intent.putExtra("carModel", carModel);
                intent.putExtra("Start", start);
                intent.putExtra("input", 1);
                if (picClasses != null) {
                    intent.putExtra("picClasses", picClasses);
                }
                intent.putExtra("PicInfos", allPicInfos);
                view.context.startActivity(intent);
                break;
            }

            case 201: {
                view.dataView.setVisibility(View.GONE);
                view.errorView.setVisibility(View.GONE);
                view.emptyView.setVisibility(View.VISIBLE);
                break;
            }
            case 202: {
                view.dataView.setVisibility(View.GONE);
                // The error view's click listener retries through loadQuotes.
                view.errorView.setVisibility(View.VISIBLE);
                view.emptyView.setVisibility(View.GONE);
                break;
            }

            default:
                break;
        }
        // Returning false lets the Handler go on to its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }
}
