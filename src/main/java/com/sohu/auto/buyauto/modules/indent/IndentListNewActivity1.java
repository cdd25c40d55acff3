/*
 * Shows a customer's orders in two pull-to-refresh lists: one for orders awaiting feedback and one
 * for closed orders. Two tab labels switch which list is visible. Both order lists arrive as
 * serialized intent extras in onCreate, and each is bound to its own IndentAdapter. Item clicks,
 * pull-down refresh, the title cancel button and network replies are handled by separate listener
 * and callback classes, each given this activity. Those classes reach back through package-private
 * members such as the lists, the adapters, the handler and the three request methods. A tab switch
 * always runs in the same order: resetTabs, then highlight the tab, then selectTab, then the empty
 * check.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Order;
import com.sohu.auto.buyauto.entitys.Voucher;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.indent.adapter.IndentAdapter;
import com.sohu.auto.buyauto.protocol.r.TrimDetailRequest;
import com.sohu.auto.buyauto.protocol.order2.OrderListRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 报价单列表
 */
public class IndentListNewActivity1 extends BaseActivity implements View.OnClickListener {

    /**
     * 顶部TAB
     */
    private TextView feedbackTab;
    private TextView closedTab;

    /**
     * tab的TextView来存放数字
     */
    TextView numberTipsView;

    /**
     * 待反馈
     */
    PullToRefreshListView feedbackListView;
    /**
     * 已关闭
     */
    PullToRefreshListView closedListView;
    /**
     * 空白
     */
    private LinearLayout emptyLayout;

    /**
     * 存放各种类型的报价单
     */
    ArrayList<Order> feedbackOrders = new ArrayList<Order>();
    /**
     * These starting empty lists are replaced in onCreate by the intent extras, so the adapters
     * wrap whatever objects those extras hold.
     */
    ArrayList<Order> closedOrders = new ArrayList<Order>();
    ArrayList<Voucher> vouchers;

    /**
     * 待反馈的适配器
     */
    IndentAdapter feedbackAdapter;
    /**
     * 已关闭的适配器
     */
    IndentAdapter closedAdapter;

    private TitleNavBarView titleNavBar;
    /**
     * 刷新的动作是否被容许
     */
    private boolean refreshEnabled = true;

    /**
     * 选中的TAB页面
     */
    private int currentTab = 1;

    /**
     * SharedPreferences存放对象
     */
    private SharedPreferences prefs;

    /**
     * The handler is built with a Callback object that keeps this activity. It is created during
     * construction on the main thread, so its messages are delivered on that thread's Looper.
     */
    Handler handler = new Handler(new IndentListNewActivity1Handler(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_indent_list_new1);
        // Opens a private preferences file named "order_message" and keeps it in prefs.
        prefs = getSharedPreferences("order_message", MODE_PRIVATE);

        // The extra "Order1" feeds the awaiting-feedback list and "Order2" feeds the closed list.
        // Both are unchecked casts to ArrayList<Order>.
        feedbackOrders = (ArrayList<Order>) getSerializableExtra2("Order1");
        closedOrders = (ArrayList<Order>) getSerializableExtra2("Order2");
        numberTipsView = (TextView) findViewById(R.id.numberTipsTextView);
        feedbackTab = (TextView) findViewById(R.id.indent_list1_feedback);
        closedTab = (TextView) findViewById(R.id.indent_list1_closed);
        feedbackTab.setOnClickListener(this);
        closedTab.setOnClickListener(this);

        feedbackListView = (PullToRefreshListView) findViewById(R.id.listView1);
        closedListView = (PullToRefreshListView) findViewById(R.id.listView2);

        // Only pull-down refresh is enabled, so neither list loads more items when pulled up from
        // the bottom.
        feedbackListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        closedListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

        ListView feedbackInnerList = feedbackListView.getRefreshableView();
        // The transparent selector removes the pressed highlight. With the divider drawable set to
        // null, the 10-pixel divider height leaves a plain gap between items. The height is set
        // after setDivider because setDivider resets the height to that of the new drawable.
        feedbackInnerList.setSelector(android.R.color.transparent);
        feedbackInnerList.setDivider(null);
        feedbackInnerList.setDividerHeight(10);

        ListView closedInnerList = closedListView.getRefreshableView();
        closedInnerList.setSelector(android.R.color.transparent);
        closedInnerList.setDivider(null);
        closedInnerList.setDividerHeight(10);

        // Each adapter holds the same list object as its field, so changes to feedbackOrders or
        // closedOrders show up after the adapter is notified.
        feedbackAdapter = new IndentAdapter(this.context, feedbackOrders);
        feedbackListView.setAdapter(feedbackAdapter);

        closedAdapter = new IndentAdapter(this.context, closedOrders);
        closedListView.setAdapter(closedAdapter);

        emptyLayout = (LinearLayout) findViewById(R.id.indent_list1_empty);

        /*
         * 某一项的点击事件
         */
        feedbackListView.setOnItemClickListener(new UnpaidOrderClickListener(this));
        // The awaiting-feedback list uses UnpaidOrderClickListener and the closed list uses
        // ShippedOrderClickListener. Each receives this activity.
        closedListView.setOnItemClickListener(new ShippedOrderClickListener(this));

        feedbackListView.setOnRefreshListener(new PendingRefreshListener(this));

        closedListView.setOnRefreshListener(new ReceivedRefreshListener(this));

        /**
         * 自定义的标题导航
         */
        titleNavBar = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        titleNavBar.showMessage("待反馈的订单");
        // The cancel button gets an empty label. Pressing it runs
        // IndentListNewActivity1FinishListener.
        titleNavBar.setCancelButton("", new IndentListNewActivity1FinishListener(this));

        /*
         * 切换到待反馈或已关闭的报价单列表 1为待反馈
         */
        selectTab(1);
        // selectTab runs first and makes the feedback list visible. resetTabs then hides the
        // shared empty layout. The highlight and the empty check that follow repeat the sequence
        // onClick uses for the feedback tab.
        resetTabs();
        feedbackTab.setTextColor(0xffffffff);
        feedbackTab.setBackgroundResource(R.drawable.car_select_bg);

        // With no awaiting-feedback orders, the list is hidden again and the shared empty layout
        // is shown in its place.
        if (feedbackOrders.size() == 0) {
            feedbackListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Logs the same analytics event as tapping the feedback tab, so opening the screen counts
        // as viewing that tab.
        MobclickAgent.onEvent(this.context, "B_2ReplyList", "button");

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The umeng analytics onPause and onResume calls are paired so that session time is
        // measured per visible period.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 重置两个TAB的状态
     */
    private void resetTabs() {
        feedbackTab.setTextColor(0xff666666);
        closedTab.setTextColor(0xff666666);
        feedbackTab.setBackgroundDrawable(null);
        closedTab.setBackgroundDrawable(null);
        // Hiding the empty layout here means every tab switch starts with it hidden. The caller
        // then shows it again only when its own list is empty.
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * 切换到待反馈或已关闭的报价单列表
     */
    private void selectTab(int tab) {
        // Any value other than 1 selects the closed tab. For example, selectTab(5) stores 2 and
        // shows closedListView.
        currentTab = tab;// 选中TAB页面的ID

        if (currentTab == 1) {
            // 切换到待反馈列表
            feedbackListView.setVisibility(View.VISIBLE);
            closedListView.setVisibility(View.GONE);
        } else {
            // 切换到已关闭列表
            currentTab = 2;
            feedbackListView.setVisibility(View.GONE);
            closedListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 向服务器请求订单数据
     */
    void requestOrderData(int index, int id) {
        // Posts a request for the bound user's orders, with id converted to a string through "" +
        // id. OrderListSwitchCallback receives id and index in that order, and failures go to the
        // error callback.
        RequestManager.getInstance().submit(new OrderListRequest(app.getBoundUserId(), "" + id),
                new OrderListSwitchCallback(this, id, index), new IndentListNewActivity1ErrorCallback(this));
    }

    /**
     * 向服务器请求订单对应车型的详情
     */
    void requestCarDetail(Order order) {
        // Fetches trim details for the order's car style in the app's current city. No error
        // callback is passed here, unlike in requestOrderData.
        RequestManager.getInstance().submit(new TrimDetailRequest(order.carStyleId, app.cityCode),
                new Activity1OpenCloseIndentCallback(this, order));
    }

    /**
     * 再次向服务器请求订单对应车型的详情
     */
    void reloadCarDetail(Order order) {
        // Submits the same trim-detail request as requestCarDetail but hands the reply to
        // Activity1OpenDealerFeedbackCallback, so the reply leads somewhere else.
        RequestManager.getInstance().submit(new TrimDetailRequest(order.carStyleId, app.cityCode),
                new Activity1OpenDealerFeedbackCallback(this, order));
    }

    /**
     * 点击事件的监听者
     * 
     * @param v
     *            view组件
     * 
     */
    @Override
    public void onClick(View v) {

        // The tab labels are the only views registered with this listener. Any other id falls
        // through to the default branch and does nothing.
        switch (v.getId()) {
        /*
         * 切换到待反馈的报价单列表
         */
        case R.id.indent_list1_feedback:
            MobclickAgent.onEvent(this.context, "B_2ReplyList", "button");
            resetTabs();
            titleNavBar.showMessage("待反馈的订单");// 根据TabID变换显示的内容
            feedbackTab.setTextColor(0xffffffff);
            feedbackTab.setBackgroundResource(R.drawable.car_select_bg);
            selectTab(1);
            // This empty check has to follow selectTab(1), because selectTab has just made the
            // feedback list visible and this step hides it again when there are no orders.
            if (feedbackOrders.size() == 0) {
                feedbackListView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
            break;

        /*
         * 切换到已关闭的报价单列表
         */
        case R.id.indent_list1_closed:
            MobclickAgent.onEvent(this.context, "B_ClosedList", "button");
            resetTabs();
            titleNavBar.showMessage("已关闭的订单");// 根据TabID变换显示的内容
            closedTab.setTextColor(0xffffffff);
            closedTab.setBackgroundResource(R.drawable.car_select_bg);
            selectTab(2);
            // Same rule as the feedback tab: the closed list is hidden and the empty layout is
            // shown when closedOrders has no entries.
            if (closedOrders.size() == 0) {
                closedListView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
            break;
        default:
            break;
        }
    }

}
