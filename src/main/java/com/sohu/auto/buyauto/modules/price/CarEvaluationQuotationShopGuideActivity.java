/*
 * Shows a buying-guide article page by page in pull-to-refresh web views. onCreate reads the
 * Article extra and sends an ArticleRequest for its id, with GuideDataListener and
 * GuideRequestListener as callbacks. It also wires two web views held in a ViewFlipper, whose pull
 * up and pull down labels offer the next and previous page. showArticle, showError and hideLoading
 * switch between the content, loading and error views; they are not called inside this class. A
 * page picked from the page list comes back as request code 0 and is forwarded to the handler as
 * message 0.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Article;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshWebView;
import com.sohu.auto.buyauto.protocol.quote.ArticleRequest;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public class CarEvaluationQuotationShopGuideActivity extends BaseActivity {
	Button pageButton;
	Button involveCarModelButton;
	LinearLayout webViewLayout;
	ViewFlipper viewFlipper;
	Article article;
	PullToRefreshWebView firstWebView;
	PullToRefreshWebView secondWebView;
	/**
	 * Starts as firstWebView; nothing in this class changes it.
	 */
	PullToRefreshWebView currentWebView;
	
	ViewGroup waitLayout;

	/**
	 * These fields keep their starting values here; no code in this class reads them.
	 */
	int flipPeriod = 1000;
	int pageIndex = 0;
	int pendingIndex = -1;
	String title;
	Article shopGuideArticle;
	View loadingView;
	View errorView;
	Timer timer;
	boolean autoPlay;
	long refreshTimeout = 30000;
	private ImageButton backButton;

	Handler handler = new Handler(new ShopGuideHandlerCallback(this));

	final void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	/**
	 * Package-level entry point to the private loadArticle.
	 */
	void reloadArticle(String id) {
		loadArticle(id);
	}

	private void loadArticle(String id) {
		RequestManager.getInstance().submit(new ArticleRequest(id),
				new GuideDataListener(this), new GuideRequestListener(this),
				null);
	}

	/**
	 * 显示涉及车型数、页码并加载第一页
	 */
	void showArticle() {
		// The comma-separated modelIds string gives the related-model count: "12,34,56" shows 3. A
		// null or empty string leaves the button invisible.
		if (article.modelIds != null && !article.modelIds.equals("")) {
			String[] modelIds = article.modelIds.split(",");
			if (modelIds != null) {
				involveCarModelButton.setVisibility(View.VISIBLE);
				involveCarModelButton.setText("本文涉及" + modelIds.length + "款车型");
			}
		}
		pageButton.setVisibility(View.VISIBLE);
		// article.subPages must be non-empty here, because its size is shown and its first entry
		// is loaded into firstWebView.
		pageButton.setText("第 1/" + article.subPages.size() + "页");
		((WebView) firstWebView.getRefreshableView()).loadUrl(article.subPages.get(0).url);
	}

	/**
	 * Stops the first web view before swapping the loading view for the error view; a tap on the
	 * error view retries through RetryClickListener.
	 */
	void showError() {
		((WebView) firstWebView.getRefreshableView()).stopLoading();
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	void hideLoading() {
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			switch (resultCode) {
			case RESULT_OK:
				Bundle bundle = data.getExtras();
				// The chosen page index is stored before message 0 is sent, so the handler can
				// read it.
				pageIndex = bundle.getInt("index");
				handler.sendEmptyMessage(0);
				break;
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_car_evaluation_quotation_shop_guide);

		/* 购车指南信息 */
		shopGuideArticle = (Article) getSerializableExtra2("Article");
		title = getIntent().getStringExtra("title");

		loadingView = findViewById(R.id.loadingView);
		errorView = findViewById(R.id.errorView);

		// Loading is shown and the request is sent before the views below are looked up and wired.
		showLoading();
		loadArticle(shopGuideArticle.articleId);

		viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		viewFlipper.setDisplayedChild(0);
		waitLayout = (ViewGroup) findViewById(R.id.waitLayout);
		webViewLayout = (LinearLayout) this.findViewById(R.id.webViewLayout);
		involveCarModelButton = (Button) this
				.findViewById(R.id.involveCarModelButton);
		involveCarModelButton.setVisibility(View.INVISIBLE);
		
		pageButton = (Button) this.findViewById(R.id.pageButton);
		pageButton.setVisibility(View.INVISIBLE);
		backButton = (ImageButton) this.findViewById(R.id.backButton);
		
		firstWebView = (PullToRefreshWebView) this.findViewById(R.id.webView1);
		firstWebView
				.setPullLabel("上拉跳转到下一页", PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		firstWebView
				.setReleaseLabel("松手跳转到下一页", PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		firstWebView
				.setPullLabel("下拉跳转到上一页", PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		firstWebView
				.setReleaseLabel("松手跳转到上一页", PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

		((WebView) firstWebView.getRefreshableView()).getSettings()
				.setJavaScriptEnabled(true);
		
		firstWebView.setBackgroundColor(Color.TRANSPARENT);
		
		currentWebView = firstWebView;

		secondWebView = (PullToRefreshWebView) this.findViewById(R.id.webView2);
		secondWebView
				.setPullLabel("上拉跳转到下一页", PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		secondWebView
				.setReleaseLabel("松手跳转到下一页", PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		secondWebView
				.setPullLabel("下拉跳转到上一页", PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		secondWebView
				.setReleaseLabel("松手跳转到上一页", PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

		((WebView) secondWebView.getRefreshableView()).getSettings()
				.setJavaScriptEnabled(true);
		
		secondWebView.setBackgroundColor(Color.TRANSPARENT);

		// Each web view gets its own refresh listener class, and only the first gets
		// WebPageClient.
		firstWebView.setOnRefreshListener(new GuidePageFlipListener(this));
		secondWebView.setOnRefreshListener(new ShopGuidePageNavigator(this));
		((WebView) firstWebView.getRefreshableView())
				.setWebViewClient(new WebPageClient(this));
		
		involveCarModelButton.setOnClickListener(new RelatedCarsClickListener(this));
		pageButton.setOnClickListener(new SubPageListClickListener(this));
		
		backButton.setOnClickListener(new CloseClickListener(this));
		
		errorView.setOnClickListener(new RetryClickListener(this));
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
