/*
 * Applies article-list results to CarEvaluationQuotationShopGuideView. Code 1 shows the first page
 * or an empty panel, code 2 appends a page, code 3 forces the empty panel, and codes 5 and 6 show
 * msg.obj as a toast. Every handled code ends the list's refresh with onRefreshComplete. The
 * empty-panel text depends on articleKind and, for kind 2, on the application's saved city name.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.modules.price.adapter.ArticleAdapter;
import com.sohu.auto.buyauto.util.ToastUtil;

/** 
 * 评测、行情、导购列表的消息处理
 */
final class ShopGuideHandler implements Handler.Callback {
    /**
     * articleKind is the tab selector (1, 2 or 3).
     */
    final CarEvaluationQuotationShopGuideView view;

    ShopGuideHandler(CarEvaluationQuotationShopGuideView view) {
        this.view = view;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // view.articles must be non-null; an empty list takes the empty-panel branch.
                if (view.articles.size() == 0) {
                    view.listView.setVisibility(View.GONE);
                    view.emptyLayout.setVisibility(View.VISIBLE);
                    // 1: 评测, 2: 行情, 3: 导购
                    if (1 == view.articleKind) {
                        view.emptyDescView.setText("该车型暂无相关评测信息");
                    } else if (2 == view.articleKind) {
                        // The saved city name is placed in brackets, so a city named X reads
                        // 目前[X]暂无针对该车型的行情信息！
                        view.emptyDescView.setText("目前["
                                + ((BuyAutoApplication) view.context.getApplicationContext()).savedCityName + "]暂无针对该车型的行情信息！");
                    } else if(3 == view.articleKind){
                    	view.emptyDescView.setText("该车型暂无相关导购信息");
                    }else{
                    	// Any articleKind other than 1, 2 or 3 falls back to this generic message.
                    	view.emptyDescView.setText("该车型暂无相关信息");
                    }
                    view.listView.onRefreshComplete();
                } else {
                    view.listView.setVisibility(View.VISIBLE);
                    view.emptyLayout.setVisibility(View.GONE);
                    // A new ArticleAdapter over view.articles replaces any earlier one, and code 2
                    // appends to the adapter set here.
                    view. adapter = new ArticleAdapter(view.context, view.articles);
                    view.listView.setAdapter(view.adapter);
                    view.listView.onRefreshComplete();
                }
                break;
            }
            case 2: {
                // view.adapter must already exist, so code 2 has to follow a code 1 that had
                // articles.
                view.adapter.addArticles(view.articles);
                view.adapter.notifyDataSetChanged();
                view.listView.onRefreshComplete();
                break;
            }
            case 3: {
                // Shows the empty panel without checking the list, using the same per-kind text as
                // code 1.
                view.listView.setVisibility(View.GONE);
                view.emptyLayout.setVisibility(View.VISIBLE);
                
                if (1 == view.articleKind) {
                    view.emptyDescView.setText("该车型暂无相关评测信息");
                } else if (2 == view.articleKind) {
                	view.emptyDescView.setText("目前["
                            + ((BuyAutoApplication) view.context.getApplicationContext()).savedCityName + "]暂无针对该车型的行情信息！");
                }else if(3 == view.articleKind){
                	view.emptyDescView.setText("该车型暂无相关导购信息");
                }else{
                	view.emptyDescView.setText("该车型暂无相关信息");
                }
                view.listView.onRefreshComplete();
                break;
            }
            case 5: {
                ToastUtil.showToast(view.context, (String) msg.obj);
                view.listView.onRefreshComplete();
                break;
            }
            case 6: {
                // Handled the same way as code 5; msg.obj must be a String.
                ToastUtil.showToast(view.context, (String) msg.obj);
                view.listView.onRefreshComplete();
                break;
            }
            default:
                break;
        }
        return false;
    }
}
