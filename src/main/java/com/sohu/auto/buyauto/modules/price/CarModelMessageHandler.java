/*
 * Performs the UI updates of CarModelNewActivity, keyed by message codes posted from its
 * callbacks, timer tasks and listeners. Network callbacks first write their results into activity
 * fields such as dealers, quotes, pageIndex and trimDetails, then post a code, so each case only
 * reads those fields and redraws pageViews. Page 0 is the quote list and page 1 holds the agency
 * or parameter content. Codes 102 and 103 form a chain: quotes arrive, dealers are fetched when
 * needed, then the quote list is drawn and loading is hidden. Success and failure callbacks post
 * the same code, so loading ends either way.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.modules.base.view.LinearLayoutForListView;
import com.sohu.auto.buyauto.modules.price.adapter.DealerDetailAdapter;
import com.sohu.auto.buyauto.modules.price.view.CarModelNewParameterView;
import com.sohu.auto.buyauto.modules.price.view.QuotePriceListView;

/**
 * CarModelNewActivity消息处理器
 */
final class CarModelMessageHandler implements Handler.Callback {
    /**
     * 当前Activity
     */
    final CarModelNewActivity activity;

    CarModelMessageHandler(CarModelNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {// 刷新配置或者经销商
                // Sent by TabSwitchRunnable with the switched view as obj and the tab index under
                // the position key; both go to a CarModelNewUpdateTask created with mode 0.
                View pageView = (View) msg.obj;
                int position = msg.getData().getInt("position");
                new CarModelNewUpdateTask(activity, (byte) 0)
                        .execute(pageView, position);
                break;
            }
            case 1: {// 更新经销商列表
                // Fills the agency list on page 1 from activity.dealers, makes its rows clickable
                // and hides the list's progress bar, so dealers must already be set.
                LinearLayoutForListView lvAgency = (LinearLayoutForListView) activity.pageViews[1]
                        .findViewById(R.id.models_agency_list_lv);
                lvAgency.setAdapter(new DealerDetailAdapter(activity.context, activity.dealers));
                lvAgency.setItemClickListener(new AgencyItemClickListener(this));
                ((ProgressBar) activity.pageViews[1]
                        .findViewById(R.id.models_agency_list_pb)).setVisibility(View.INVISIBLE);
                break;
            }
            case 2: {// 没有经销商信息
                // Shows the empty-state panel with app.cityName in its text and hides the spinner,
                // the counterpart of case 1 when no dealers exist.
                View agencyView = activity.pageViews[1];
                ((TextView) agencyView.findViewById(R.id.models_agency_list_tv_empty))
                        .setText("目前[" + activity.app.cityName
                        + "]暂无该车款的经销商信息！");
                ((RelativeLayout) agencyView.findViewById(R.id.models_agency_list_rl))
                        .setVisibility(View.VISIBLE);
                ((ProgressBar) agencyView.findViewById(R.id.models_agency_list_pb))
                        .setVisibility(View.INVISIBLE);
                break;
            }
            case 6:
                // obj must be non-null, since toString is called on it.
                CarModelNewActivity.showMessage(activity, msg.obj.toString());
                break;
            case 9: {// 跳转到竟价页面
                Intent intent = new Intent();
                intent.setClass(activity.context,
                        CarBidOrderActivity.class);
                intent.putExtra("CarModelDetail", activity.carModelDetail);
                activity.startActivity(intent);
                break;
            }
            case 20:// 更新报价页
                ((QuotePriceListView) activity.pageViews[0]).setQuotesAndDealers(activity.quotes, activity.dealers);
                break;
            case 21:// 更新参数页
                ((CarModelNewParameterView) activity.pageViews[1]).setTrimmDetails(activity.trimDetails);
                break;
            case 31:
                // Sent when login is dismissed: it reloads the attention store, refreshes the
                // button, then clears app.locationService.
                activity.attentionManager = CarModelDetailDatabase
                        .getInstance(activity.context);
                activity.updateAttentionButton();
                activity.app.locationService = null;
                break;
            case 101:
                // Posted by DelayedRefreshTask; if no result dialog exists, nothing happens.
                if (activity.resultDialog != null) {
                    activity.resultDialog.hide();
                }
                break;
            case 102:
                // With quotes held and a nonzero pageIndex, the list is redrawn and loading is
                // hidden. Otherwise the style's dealers are requested (AgencyCallback sends 103);
                // ModelListFailCallback also lands here.
                if (activity.quotes != null && activity.quotes.size() != 0 && activity.pageIndex != 0) {
                    QuotePriceListView quoteListView = (QuotePriceListView) activity.pageViews[0];
                    quoteListView.setQuoteTotalCount(activity.pageIndex);
                    quoteListView.setQuotesAndDealers(activity.quotes, activity.dealers);
                    activity.hideLoading();
                    break;
                }
                // carModelDetail must be non-null here, since its tid is read.
                CarModelNewActivity.requestDealers(activity, activity.carModelDetail.tid);
                break;
            // Same redraw as case 20 plus hideLoading; ProtocolFailCallback also posts it, so
            // loading ends whether or not the dealers loaded.
            case 103:
                ((QuotePriceListView) activity.pageViews[0]).setQuotesAndDealers(activity.quotes, activity.dealers);
                activity.hideLoading();
                break;
            // Same as case 21 plus hideLoading; posted by both SpecLoadCallback and
            // SpecLoadFailCallback.
            case 104:
                ((CarModelNewParameterView) activity.pageViews[1]).setTrimmDetails(activity.trimDetails);
                activity.hideLoading();
                break;
            default:
                break;
        }
        // Returning false means the Handler still runs its own handleMessage after this callback,
        // as Handler.Callback defines.
        return false;
    }

}
