/*
 * Builds the home screen: a banner carousel sized to the screen width, ranking and bargain tiles,
 * and a grid of followed car models. onCreate sets up the views, shows banners from the
 * still-empty list, then submits a BannerRequest; HomeDataCallback stores the result and sends
 * message 1, and HomeHandlerCallback then calls refreshBanners. With two or more banners the list
 * is padded at both ends and shown in a ViewPager, and BannerAutoScrollTask, scheduled only while
 * the activity is resumed, posts message 0 with the next page. onResume reloads the followed
 * models and adds a blank entry at the end as the add cell.
 */
package com.sohu.auto.buyauto.modules.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.entitys.Banner;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.GalleryIndicator;
import com.sohu.auto.buyauto.modules.base.view.NoScrollGridView;
import com.sohu.auto.buyauto.modules.home.adapter.AttentionCarStyleAdapter;
import com.sohu.auto.buyauto.modules.home.adapter.ViewPagerAdapter;
import com.sohu.auto.buyauto.modules.home.listener.BannerPageChangeListener;
import com.sohu.auto.buyauto.modules.home.listener.GalleryTouchListener;
import com.sohu.auto.buyauto.protocol.banner.BannerRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HomeActivity extends BaseActivity {
	private DisplayMetrics displayMetrics = new DisplayMetrics();
	private int touchSlop;
	private BuyAutoApplication app;
	private CarModelDetailDatabase store;
	private AttentionCarStyleAdapter attentionAdapter;

	ViewPager bannerPager;
	private ImageView singleImage;
	private GalleryIndicator galleryIndicator;
	private View bannersView;
	private View rankView;
	private View bargainView;
	private View emptyView;
	private View emptyAddView;
	private NoScrollGridView attentionGrid;
	/**
	 * Non-null only between startAutoScroll and stopAutoScroll; the null checks make a second
	 * start or stop do nothing.
	 */
	private ScheduledExecutorService scheduler;

	/**
	 * Null until a refresh with two or more banners; BannerAutoScrollTask checks for null before
	 * using it.
	 */
	BannerPageChangeListener pageChangeListener;
	private GalleryTouchListener galleryTouchListener;
	private ViewPagerAdapter bannerAdapter;

	/**
	 * Shared with the listeners and HomeDataCallback. refreshBanners adds two padding entries to
	 * this list in place, so N fetched banners become N+2, and index 0 is a copy of the last one.
	 */
	List<Banner> banners = new ArrayList<Banner>();
	/**
	 * Followed models, plus one blank CarModelDetail at the end when the list is not empty;
	 * HomeAttentionItemClickListener treats the last index as the add cell.
	 */
	List<CarModelDetail> attentionCars = new ArrayList<CarModelDetail>();
	/**
	 * Message codes handled by HomeHandlerCallback: 0 scrolls to the page in obj, 1 refreshes
	 * banners, 6 shows obj as a toast.
	 */
	Handler handler = new Handler(new HomeHandlerCallback(this));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home);
		app = (BuyAutoApplication) this.getApplicationContext();
		displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
		touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
		this.store = CarModelDetailDatabase.getInstance(this.context);
		bannersView = findViewById(R.id.banners);
		bannerPager = (ViewPager) this.findViewById(R.id.image_slide_page);
		singleImage = (ImageView) this.findViewById(R.id.image_single_page);
		galleryIndicator = (GalleryIndicator) findViewById(R.id.galleryIndicator);
		rankView = findViewById(R.id.rank_of_cut_price);
		bargainView = findViewById(R.id.bargain);
		emptyView = findViewById(R.id.emptyView);
		emptyAddView = findViewById(R.id.emptyAdd);
		attentionGrid = (NoScrollGridView) this.findViewById(R.id.attention_grid);
		// Init Rank and Bargain View Size
		ViewGroup.LayoutParams rankLayoutLp = rankView.getLayoutParams();
		// Two tiles side by side: screen width minus 30dp, halved, with a 150:58 ratio; e.g.
		// 1080px wide with 30dp at 90px gives (1080-90)/2 = 495 wide and 495*58/150 = 191 high,
		// using integer division.
		rankLayoutLp.width = (displayMetrics.widthPixels - ToastUtil.dipToPx(context, 30)) / 2;
		rankLayoutLp.height = rankLayoutLp.width * 58 / 150;
		rankView.setLayoutParams(rankLayoutLp);
		// The bargain tile is given the same LayoutParams object, so both tiles always get the
		// same size.
		bargainView.setLayoutParams(rankLayoutLp);
		rankView.setOnClickListener(new HomeRankingClickListener(this));
		bargainView.setOnClickListener(new HomeBargainClickListener(this));
		attentionGrid.setOnItemClickListener(new HomeAttentionItemClickListener(this));
		emptyAddView.setOnClickListener(new HomeAddClickListener(this));

		// Runs before the request returns, while banners is still empty, so the default
		// placeholder image is shown first.
		refreshBanners();
		RequestManager requestManager = RequestManager.getInstance();
		BannerRequest bannerRequest = new BannerRequest(displayMetrics.widthPixels);
		// The callback only stores the parsed banners and posts message 1; refreshBanners then
		// runs again on the handler's thread.
		requestManager.submit(bannerRequest, new HomeDataCallback(this), null, null);
	}

	/**
	 * 刷新轮播页面
	 */
	final void refreshBanners() {
		// Init Banner View Size
		bannersView.setVisibility(View.VISIBLE);
		ViewGroup.LayoutParams bannersLayoutLp = bannersView.getLayoutParams();
		bannersLayoutLp.width = displayMetrics.widthPixels;
		// Banner height is width*250/640, e.g. a 1080px width gives 421px.
		int imageHeight = displayMetrics.widthPixels * 250 / 640;
		bannersLayoutLp.height = imageHeight;
		bannersView.setLayoutParams(bannersLayoutLp);

		// With zero or one banner the pager and indicator are hidden; singleImage shows either
		// that banner or a default image that links to a fixed page.
		if (this.banners == null || this.banners.size() == 0 || this.banners.size() == 1) {
			galleryIndicator.setVisibility(View.GONE);
			bannerPager.setVisibility(View.GONE);
			singleImage.setVisibility(View.VISIBLE);
			if (this.banners.size() == 1) {
				try {
					this.app.getImageLoader().displayImage(singleImage, this.banners.get(0).picUrl, "Maps");
				} catch (Exception ex) {
					Log.e("dev", "HomeActivity --> Caught exception retrieving image: ", ex);
				}
				// HomeBannerClickListener always reads banners.get(0), which is the only entry in
				// this branch.
				singleImage.setOnClickListener(new HomeBannerClickListener(this));
			} else {
				singleImage.setImageResource(R.drawable.car_image_bg);
				singleImage.setOnClickListener(new HomeDefaultLinkClickListener(this));
			}
		} else {
			galleryIndicator.setVisibility(View.VISIBLE);
			bannerPager.setVisibility(View.VISIBLE);
			singleImage.setVisibility(View.GONE);
			List<View> bannerViews = new ArrayList<View>();
			// The count is set before padding, so the indicator shows N dots for the N real
			// banners, not N+2.
			galleryIndicator.setCount(this.banners.size());
			// Pad both ends with the opposite banner so the pager can wrap around
			Banner firstBanner = this.banners.get(0);
			Banner lastBanner = this.banners.get(this.banners.size() - 1);
			// Example: A, B, C becomes C, A, B, C, A; item 1 is the real first banner, which is
			// why the pager starts at item 1 and the indicator at 0.
			this.banners.add(firstBanner);
			this.banners.add(0, lastBanner);
			for (int i = 0; i < this.banners.size(); i++) {
				View bannerView = LayoutInflater.from(this.context).inflate(R.layout.adapter_banner_gallery, null);
				bannerView.setTag(this.banners.get(i));
				ImageView bannerImage = (ImageView) bannerView.findViewById(R.id.imageView);
				// A failed image load is logged and the page is still added, so page indices stay
				// aligned with the banners list.
				try {
					this.app.getImageLoader().displayImage(bannerImage, this.banners.get(i).picUrl, "Maps");
				} catch (Exception ex) {
					Log.e("dev", "HomeActivity --> Caught exception retrieving image: ", ex);
				}
				bannerViews.add(bannerView);
			}
			this.bannerAdapter = new ViewPagerAdapter(bannerViews);
			bannerPager.setAdapter(this.bannerAdapter);

			// Given the padded list; its current page is the index that BannerAutoScrollTask and
			// HomeBannerPageClickListener use on banners.
			pageChangeListener = new BannerPageChangeListener(galleryIndicator, this.banners, bannerPager);
			bannerPager.setOnPageChangeListener(pageChangeListener);

			galleryTouchListener = new GalleryTouchListener(this.context, this.bannerAdapter, galleryIndicator,
					touchSlop);
			galleryTouchListener.setOnClickListener(new HomeBannerPageClickListener(this));
			bannerPager.setOnTouchListener(galleryTouchListener);
			galleryIndicator.setSelectedIndex(0);
			bannerPager.setCurrentItem(1);
		}

	}

	public final void startAutoScroll() {
		if (scheduler == null) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
			// The first tick comes four seconds after start, then one every four seconds, all on a
			// single background thread.
			scheduler.scheduleAtFixedRate(new BannerAutoScrollTask(this), 4, 4, TimeUnit.SECONDS);
		}
	}

	public final void stopAutoScroll() {
		if (scheduler != null) {
			// shutdown cancels the periodic task under the executor's default policy; the next
			// onResume creates a new executor.
			scheduler.shutdown();
			scheduler = null;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The grid is focusable only while a finger is down and loses focusability on release;
		// ACTION_CANCEL and other actions leave it unchanged.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			this.attentionGrid.setFocusable(true);
			this.attentionGrid.setFocusableInTouchMode(true);
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			this.attentionGrid.setFocusable(false);
			this.attentionGrid.setFocusableInTouchMode(false);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopAutoScroll();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startAutoScroll();
		// Cleared and refilled from the store on every resume, so the grid shows the store's
		// current contents.
		this.attentionCars.clear();
		this.attentionCars.addAll(this.store.getAllCarModelDetails());
		if (this.attentionCars.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			attentionGrid.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			attentionGrid.setVisibility(View.VISIBLE);
			// Trailing empty entry serves as the "add" cell
			this.attentionCars.add(new CarModelDetail());
			// The adapter is created once; later resumes pass setCarModels the same attentionCars
			// list object and then notify it. When the list is empty the adapter is left alone and
			// the grid is simply hidden.
			if (this.attentionAdapter == null) {
				this.attentionAdapter = new AttentionCarStyleAdapter(this.context, this.attentionCars);
				this.attentionGrid.setAdapter(this.attentionAdapter);
			} else {
				this.attentionAdapter.setCarModels(this.attentionCars);
				this.attentionAdapter.notifyDataSetChanged();
			}

		}
	}

}
