package com.sohu.auto.buyauto.modules.price.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Article;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase.Mode;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.base.view.viewflow.ViewFlow;
import com.sohu.auto.buyauto.modules.price.Checkable;
import com.sohu.auto.buyauto.modules.price.adapter.ArticleAdapter;
import com.sohu.auto.buyauto.protocol.quote.ArticleListRequest;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;

/**
 * 评测、行情、导购文章列表. Pull down reloads the first page, pull up asks for the articles after
 * the last one shown; an article opens the article reader.
 */
public class CarEvaluationQuotationShopGuideView extends LinearLayout implements Checkable {

    Activity activity;
    Context context;
    ViewFlow viewFlow;
    String seriesId;
    /**
     * Id of the last article shown, the paging mark of the next pull-up.
     */
    String lastArticleId = "-1";
    /**
     * 1: 评测, 2: 行情, 3: 导购
     */
    int articleKind = 3;
    /**
     * True while the list shows its first row.
     */
    boolean atTop = true;
    public ArrayList<Article> articles;
    public ArrayList<Article> shopGuideData;
    ArticleAdapter adapter;
    PullToRefreshListView listView;
    View emptyLayout;
    TextView emptyDescView;

    Handler handler = new Handler(new ShopGuideHandler(this));

    /**
     * viewFlow may be null when the view is not a page of a ViewFlow.
     */
    public CarEvaluationQuotationShopGuideView(Activity activity, ViewFlow viewFlow, String seriesId) {
        super(activity);
        this.activity = activity;
        this.context = activity;
        this.viewFlow = viewFlow;
        this.seriesId = seriesId;
        LayoutInflater.from(context).inflate(R.layout.view_car_evaluation_quotation_shop_guide, this, true);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        emptyLayout = findViewById(R.id.emptyLayout);
        emptyDescView = (TextView) findViewById(R.id.empty_tip);
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(new ArticleRefreshListener(this));
        listView.setOnItemClickListener(new ArticleItemClickListener(this));
        ((ListView) listView.getRefreshableView()).setOnScrollListener(new ArticleScrollListener(this));
    }

    /**
     * lastId "-1" asks for the first page; any other id asks for the page after that article.
     */
    public void requestShopGuide(String id, String lastId) {
        String cityCode = ((BuyAutoApplication) context.getApplicationContext()).cityCode;
        RequestManager.getInstance().submit(new ArticleListRequest(cityCode, "10", lastId, id),
                new ArticleListCallback(this, lastId), new ArticleErrorCallback(this, lastId), null);
    }

    /**
     * Shows articles already loaded elsewhere; lastId is the id of the last of them.
     */
    public void setData(ArrayList<Article> articles, String lastId) {
        this.articles = articles;
        shopGuideData = articles;
        lastArticleId = lastId;
        handler.sendEmptyMessage(1);
    }

    @Override
    public boolean isChecked() {
        return atTop;
    }
}
