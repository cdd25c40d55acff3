/*
 * Runs a search from the search button: logs an analytics event, hides the keyboard, reads the
 * query and passes it to the screen's search method unless it is empty.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * <p>搜索车
 * <pre>Title:搜索按钮事件</pre>
 * </p>
 */
final class SearchCarSearchClickListener extends ActivityAction {
    final SearchCarActivity activity;

    SearchCarSearchClickListener(SearchCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        MobclickAgent.onEvent(this.activity.context, "B_TypeList_Search",
                "button");
        ToastUtil
                .hideKeyboard(this.activity.context, this.activity.searchEditText.getEditText());
        String queryString = this.activity.searchEditText.getEditText()
                .getText().toString();
        // An empty query shows a prompt and returns before search runs; text made only of spaces
        // is not treated as empty.
        if (queryString == null || queryString.equals("")) {
            ToastUtil.showToast(this.activity.context, "请输入查询内容");
            return;
        }

        this.activity.search(queryString);

    }
}
