/*
 * Shows the article list for one car type. onCreate reads the "carTypeId" extra and submits one
 * ArticleListRequest with the current city code, a page size of "10" and sortId "-1". Results go
 * to ShopGuideArticleCallback, which also receives the car type id, and errors go to
 * ShopGuideErrorCallback. The loading view is made visible right after the request is submitted.
 * The article, loading and empty-view fields are package-private, and ShopGuideHandler is built
 * with this activity.
 */
package com.sohu.auto.buyauto.modules.quote;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Article;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.protocol.quote.ArticleListRequest;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;

/**
 * 描述：逛四店页面
 * 
 */
public class ShopGuideActivity extends BaseActivity {
	Handler handler = new ShopGuideHandler(this);
	private BuyAutoApplication application;
	String carTypeId;
	String sortId = "-1";
	ArrayList<Article> articles;
	View loadingView;
	View emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shop_guide);
		application = (BuyAutoApplication) getApplicationContext();
		carTypeId = getIntent().getStringExtra("carTypeId");
		String pageSize = "10";
		RequestManager.getInstance().submit(
				new ArticleListRequest(application.cityCode, pageSize, sortId, carTypeId),
				new ShopGuideArticleCallback(this, carTypeId),
				new ShopGuideErrorCallback(this), null);
		loadingView = findViewById(R.id.loadingView);
		loadingView.setVisibility(View.VISIBLE);
		emptyView = findViewById(R.id.emptyView);

		BottomNavBarView bottomNavBar = (BottomNavBarView) this
				.findViewById(R.id.bottomNavBarView);
		// The bottom bar gets a cancel button handled by ShopGuideCloseClickListener, an empty
		// title and its navigator.
		bottomNavBar.showCancelButton("", new ShopGuideCloseClickListener(this));
		bottomNavBar.showTitle("");
		bottomNavBar.showNavigator();

	}

}
