/*
 * A pull-to-refresh list of a car model's quotes that falls back to a dealer list or an empty
 * layout. Paged requests go out through loadQuotes with a page size of 10. QuotePageLoadCallback
 * merges each result into quotes and quoteTotalCount, then posts message 1. QuotePriceListHandler
 * then redraws on the handler's thread and narrows the pull mode. Callers may also push quotes and
 * dealers directly through setQuotesAndDealers, which uses the same redraw path. openQuoteDetail
 * needs selectedQuote to be set first.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CutPriceObjectHelper;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CutPriceObject;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase.Mode;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.base.view.viewflow.ViewFlow;
import com.sohu.auto.buyauto.modules.im.QuoteDetailActivity;
import com.sohu.auto.buyauto.modules.price.adapter.DealerListAdapter;
import com.sohu.auto.buyauto.modules.price.adapter.QuoteListAdapter;
import com.sohu.auto.buyauto.protocol.q.QuoteRequest;
import com.sohu.auto.buyauto.protocol.quote2.CarStyleQuoteRequest;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;

/**
 * 车型详情
 */

public final class QuotePriceListView extends LinearLayout {

    private TextView emptyText;

    /**
     * Starts in both pull directions. The handler switches it to pull-down only when every quote
     * is loaded, or disables pulling when dealers are shown.
     */
    PullToRefreshListView listView;

    private View rootView;

    View.OnClickListener clickListener;

    ViewGroup emptyLayout;

    Context context;

    ViewFlow viewFlow;

    int page = 1;

    private final int pageSize = 10;

    ArrayList<Dealer> dealers = new ArrayList<Dealer>();

    /**
     * The adapter is built over this list, and later replacements reach it through updateData.
     */
    ArrayList<Quote> quotes = new ArrayList<Quote>();

    CarModelDetail modelDetail;

    private Activity activity;

    BuyAutoApplication app;

    /**
     * The server's total quote count, compared with quotes.size() to decide whether pull-up paging
     * continues.
     */
    int quoteTotalCount;

    int tabType;

    DealerListAdapter dealerAdapter;

    QuoteListAdapter quoteAdapter;

    /**
     * The Handler is built on the thread that constructs the view, so request callbacks post here
     * to touch the widgets on that thread.
     */
    Handler handler = new Handler(new QuotePriceListHandler(this));

    /**
     * Must be set before openQuoteDetail runs, which reads it without a null check.
     */
    Quote selectedQuote;

    public QuotePriceListView(Context context, ViewFlow viewFlow, CarModelDetail carModelDetail, int quoteTotalCount,
            Activity activity, View.OnClickListener clickListener) {
        super(context);
        this.viewFlow = viewFlow;
        this.tabType = 3;
        this.modelDetail = carModelDetail;
        this.quoteTotalCount = quoteTotalCount;
        this.activity = activity;
        this.clickListener = clickListener;
        this.context = context;
        this.app = (BuyAutoApplication) context.getApplicationContext();
        // With attachToRoot true, inflate returns this layout itself, so rootView is this view.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.view_car_model_new_list, this, true);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
        // Both directions are on until the first redraw decides whether more pages remain.
        listView.setMode(Mode.BOTH);
        // The adapter starts over the initial empty list and the total passed in.
        quoteAdapter = new QuoteListAdapter(this.context, quotes, quoteTotalCount, clickListener);
        listView.setAdapter(quoteAdapter);
        ((ListView) listView.getRefreshableView()).setSelector(R.drawable.list_selector_pressed_level_one);
        emptyLayout = (ViewGroup) rootView.findViewById(R.id.emptyLayout);
        emptyText = (TextView) rootView.findViewById(R.id.empty_public_intent);
        emptyText.setOnClickListener(new PublicClickHandler(this));
        listView.setOnRefreshListener(new QuoteListRefreshListener(this));
    }

    /**
     * Reports a dealer contact to the server for this car model; no result listener is passed, so
     * the response is not handled.
     */
    static void recordDealerCall(QuotePriceListView view, Dealer dealer) {
        String userId = view.app.getBoundUserId();
        // The request manager's appSecret is sent as the client id.
        String clientId = RequestManager.getInstance().appSecret;
        RequestManager.getInstance().submit(new QuoteRequest(dealer.dealerId, userId, dealer.tel, clientId,
                view.modelDetail.tid, view.modelDetail.carModelId, view.modelDetail.brandId, "", "2"), null, null);
    }

    // 分页请求报价列表，append为true时追加到已有列表
    static void loadQuotes(QuotePriceListView view, String modelId, int pageIndex, int quoteType, String userId,
            boolean append) {
        // Each request asks for pageSize (10) quotes of the given page and city. The append flag
        // decides whether QuotePageLoadCallback adds the page or replaces the list.
        RequestManager.getInstance().submit(
                new CarStyleQuoteRequest(modelId, pageIndex, view.pageSize, quoteType, userId, view.app.cityCode),
                new QuotePageLoadCallback(view, append), new QuoteRequestCallback(view), null);
    }

    /**
     * 查找或新建CutPriceObject，跳转到报价询问详情页
     */
    public void openQuoteDetail() {
        CutPriceObject cpo = null;

        // A saved conversation is looked up only with a bound user and a non-empty selectFlag,
        // keyed by flag, user and manId.
        if (app.getBoundUserId() != null && selectedQuote.selectFlag != null && !selectedQuote.selectFlag.equals("")) {
            cpo = CutPriceObjectHelper.getInstance(context).findObject(selectedQuote.selectFlag, app.getBoundUserId(),
                    selectedQuote.manId);
        }

        // When nothing was found, a new object starts with zero messages and copies seller, manId,
        // selectFlag as pid and quoteId from the selected quote.
        if (cpo == null) {
            cpo = new CutPriceObject();
            cpo.messCount = 0;

            cpo.sellerName = selectedQuote.salesName;
            cpo.manId = selectedQuote.manId;
            // Without a bound user, userId stays unset on the new object.
            if (app.getBoundUserId() != null)
                cpo.userId = app.getBoundUserId();
            cpo.pid = selectedQuote.selectFlag;
            cpo.quoteId = selectedQuote.quoteId;
        }
        Intent intent = new Intent(context, QuoteDetailActivity.class);
        intent.putExtra("CutPriceObject", cpo);
        intent.putExtra("CarModelDetail", modelDetail);
        // It is started for a result with request code 2, so the activity's onActivityResult sees
        // that code when the detail screen returns.
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Only stores the total and does not redraw; the next message 1 uses it.
     */
    public void setQuoteTotalCount(int quoteTotalCount) {
        this.quoteTotalCount = quoteTotalCount;
    }

    /**
     * Replaces both list references and redraws through message 1, which picks quotes, dealers or
     * the empty layout.
     */
    public void setQuotesAndDealers(ArrayList<Quote> quotes, ArrayList<Dealer> dealers) {
        this.quotes = quotes;
        this.dealers = dealers;
        handler.sendEmptyMessage(1);
    }

}
