/*
 * Lists the user's limited-purchase vouchers in a pull-to-refresh list. onCreate shows a loading
 * view and calls loadLicenses, which submits SaleCarLicensesRequest for the bound user. The
 * response callback, error callback, handler, item-click listener and refresh listener each
 * receive this activity. They reach back through the package-private licenses, listView,
 * emptyLayout, loadingView, showLicenses and hideLoading. The screen reuses the order-list layout
 * and relabels its title and empty text.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.SaleCarLicense;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.indent.adapter.SaleCarLicenseAdapter;
import com.sohu.auto.buyauto.protocol.license.SaleCarLicensesRequest;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;

/**
 * 限牌证书列表页
 *
 */
public class SaleCarLicensesActivity extends BaseActivity {
    private TitleNavBarView titleNavBar;
    /**
     * tab的TextView来存放数字
     */
    private TextView numberTipsView;
    /**
     * 空布局
     */
    LinearLayout emptyLayout;
    /**
     * 空布局的显示文字
     */
    private TextView emptyText;

    /**
     * 加载界面
     */
    View loadingView;

    /**
     * 限量购凭证
     */
    ArrayList<SaleCarLicense> licenses;

    /**
     * 适配器
     */
    SaleCarLicenseAdapter licenseAdapter;

    /**
     * 限量购凭证列表
     */
    PullToRefreshListView listView;

    /**
     * 异步接收函数
     */
    Handler handler = new Handler(new SaleCarLicensesHandler(this));

    /**
     * 向服务器询问限量购凭证列表数据
     */
    final void loadLicenses() {
        // 通过服务器获得限量购凭证列表
        RequestManager.getInstance().submit(new SaleCarLicensesRequest(app.getBoundUserId()),
                new SaleCarLicensesResponseCallback(this), new SaleCarLicensesErrorCallback(this), null);
    }

    /**
     * 用获得的数据创建适配器并显示
     */
    void showLicenses() {
        // A new adapter is built on every call rather than notifying the old one, so licenses must
        // already hold the new data. A refresh replaces the adapter outright.
        licenseAdapter = new SaleCarLicenseAdapter(this.context, licenses);
        listView.setAdapter(licenseAdapter);
    }

    /**
     * 隐藏加载界面
     */
    void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Activity被创建时的回调，onCreate方法只会被调用一次
     *
     * @param savedInstanceState
     *            要恢复原先已经保存的参数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_indent_list);

        /*
         * 显示加载界面
         */
        loadingView = this.findViewById(R.id.loadingView);
        // The loading view is visible from the start and stays visible until hideLoading is
        // called.
        loadingView.setVisibility(View.VISIBLE);

        /*
         * 读取限量购凭证的列表
         */
        loadLicenses();

        numberTipsView = (TextView) this.findViewById(R.id.numberTipsTextView);

        // loadLicenses has already been called above this line. showLicenses uses listView, so it
        // must not run before this assignment.
        listView = (PullToRefreshListView) findViewById(R.id.listView);

        // Only pull-down refresh is enabled. SaleCarLicensesRefreshListener handles that gesture.
        listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

        listView.getRefreshableView();

        // The list starts visible and the empty layout starts hidden. Nothing in onCreate switches
        // to the empty state.
        listView.setVisibility(View.VISIBLE);
        emptyLayout = (LinearLayout) findViewById(R.id.indent_list_empty);
        emptyText = (TextView) this.findViewById(R.id.indent_list_empty_tv);
        emptyLayout.setVisibility(View.GONE);

        /*
         * 某一项的点击事件
         */
        listView.setOnItemClickListener(new SaleCarLicenseItemClickListener(this));
        listView.setOnRefreshListener(new SaleCarLicensesRefreshListener(this));

        /**
         * 自定义的标题导航
         */
        titleNavBar = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        titleNavBar.showMessage("限量购凭证");

        // The empty text is set here because the layout is shared with the order list and would
        // otherwise show that screen's text.
        emptyText.setText("暂无限量购凭证");

        BottomNavBarView bottomNavBar = (BottomNavBarView) this.findViewById(R.id.bottomNavBarView);
        // The bottom bar gets a cancel button with an empty label, handled by
        // SaleCarLicensesCloseListener, and an empty title.
        bottomNavBar.showCancelButton("", new SaleCarLicensesCloseListener(this));
        bottomNavBar.showTitle("");
        bottomNavBar.showNavigator();
    }

}
