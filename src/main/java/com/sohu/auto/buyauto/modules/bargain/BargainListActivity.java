/*
 * Runs a two-tab list screen. One tab shows price-cut offers filtered by price range, body type
 * and area. The other shows the user's followed car series and fills the rest of each page with
 * recommended cars. The filter bar's three indices (priceIndex, typeIndex, areaIndex) point into
 * parallel label and value arrays. The popup listeners change them through the static helpers,
 * which redraw the bar and start a pull-down refresh. onCreate loads the followed models from
 * CarModelDetailDatabase and either hands off to the handler or loads the current tab. Later
 * onResume calls reload the models and reload the tab when models or city changed. Network results
 * arrive in callback classes that hold a reference to this activity.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.entitys.Banner;
import com.sohu.auto.buyauto.entitys.Bargain;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.City;
import com.sohu.auto.buyauto.entitys.ConcernCarStyle;
import com.sohu.auto.buyauto.entitys.Quote;
import com.sohu.auto.buyauto.entitys.RecommendCar;
import com.sohu.auto.buyauto.modules.MainActivity;
import com.sohu.auto.buyauto.modules.bargain.adapter.BargainListAdapter;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshBase;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullToRefreshListView;
import com.sohu.auto.buyauto.modules.price.FocusAttentionCarActivity;
import com.sohu.auto.buyauto.modules.quote.adapter.AttentionAdapter;
import com.sohu.auto.buyauto.protocol.bargain.BargainListRequest;
import com.sohu.auto.buyauto.protocol.bargain.CityAreaRequest;
import com.sohu.auto.buyauto.protocol.quote2.BannerRequest;
import com.sohu.auto.buyauto.protocol.quote2.CarStyleListRequest;
import com.sohu.auto.buyauto.task.ImageLoadTask;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 降价列表
 *
 */
public class BargainListActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Runs in Mode.BOTH, and its adapter is the followed-series adapter set in onCreate.
	 */
	PullToRefreshListView listView;
	PopupWindow conditionPopup;
	private View dividerTop;
	private View dividerBottom;
	private View contentView;
	private RelativeLayout titleNavBar;
	private TextView conditionSelectText;
	private ImageView arrowView;
	// 过滤条件控件
	View filterLayout;
	private LinearLayout priceSelectLayout;
	private TextView priceSelectText;
	private ImageView priceSelectArrow;
	private LinearLayout typeSelectLayout;
	private TextView typeSelectText;
	private ImageView typeSelectArrow;
	private LinearLayout areaSelectLayout;
	private TextView areaSelectText;
	private ImageView areaSelectArrow;
	// 过滤条件选中项
	int priceIndex = 0;
	/**
	 * Used by requestBargainPage as the followed-series start position once a page lies wholly
	 * past the stored models.
	 */
	int concernTotal ;
	String[] tabTitles = { "限量购", "我关注的" };
	String[] priceLabels = { "全部价格", "5万以下", "5万~8万", "8万~15万", "15万~20万",
			"20万~25万", "25万~30万", "30万~40万", "40万~50万", "50万~80万", "80万以上" };
	/**
	 * Parallel to priceLabels, one {min, max} pair per label in the labels' units; an empty string
	 * means that side is unbounded, so index 3 sends "8" and "15" and index 10 sends "80" and "".
	 */
	private String[][] priceRanges = { { "", "" }, { "", "5" }, { "5", "8" },
			{ "8", "15" }, { "15", "20" }, { "20", "25" }, { "25", "30" },
			{ "30", "40" }, { "40", "50" }, { "50", "80" }, { "80", "" } };
	int typeIndex = 0;
	int bargainTotal;
	String[] typeLabels = { "全部车体", "两厢轿车", "三厢轿车", "行政轿车", "SUV", "MPV",
			"旅行/猎装车", "Crossover", "新能源/混动", "微面", "皮卡" };
	/**
	 * Both icon arrays are parallel to typeLabels with eleven entries each; index 0, the all-types
	 * entry, shows no icon.
	 */
	int[] typeIconsNormal = { android.R.color.transparent,
			R.drawable.car_type1_normal, R.drawable.car_type2_normal,
			R.drawable.car_type3_normal, R.drawable.car_type4_normal,
			R.drawable.car_type5_normal, R.drawable.car_type6_normal,
			R.drawable.car_type7_normal, R.drawable.car_type8_normal,
			R.drawable.car_type9_normal, R.drawable.car_type10_normal, };
	int[] typeIconsSelected = { android.R.color.transparent,
			R.drawable.car_type1_selected, R.drawable.car_type2_selected,
			R.drawable.car_type3_selected, R.drawable.car_type4_selected,
			R.drawable.car_type5_selected, R.drawable.car_type6_selected,
			R.drawable.car_type7_selected, R.drawable.car_type8_selected,
			R.drawable.car_type9_selected, R.drawable.car_type10_selected, };
	/**
	 * Parallel to typeLabels and passed as-is to BargainListRequest; -1 goes with the all-types
	 * entry.
	 */
	private int[] typeIds = { -1, 1, 2, 12, 3, 4, 7, 15, 13, 16, 10 };
	int areaIndex = 0;
	int recommendTotal;
	String[] areaLabels = { "全部地区", "北京", "广州" };
	/**
	 * Parallel to areaLabels; the empty code means no area filter, and loadCityList replaces both
	 * arrays with the application's city list.
	 */
	private String[] areaCodes = { "", "110000", "440100" };

	/**
	 * Followed car models read from CarModelDetailDatabase; joinCarIds builds the request id list
	 * from it, and its size decides how requestBargainPage splits a page.
	 */
	private List<CarModelDetail> carModels = new ArrayList<CarModelDetail>();

	/**
	 * Indexes tabTitles: 0 is the price-cut list, 1 is the followed list.
	 */
	int selectedTab = 1;// 默认指向‘我的关注’
	ArrayList<Bargain> bargains = new ArrayList<Bargain>();
	BargainListAdapter bargainAdapter;

	View attentionLayout;
	private View attentionButtonLayout;
	
	private CarModelDetailDatabase carStore;
	private BuyAutoApplication application;
	private String cityId;
	SharedPreferences prefs;

	/**
	 * Page size for price-cut requests, so the request start is pageIndex * 5.
	 */
	private final int rowsPerPage = 5;
	
	/**
	 * 关注车系查询的每页数量
	 */
	private final int pageSize = 10;

	AttentionAdapter concernCarAdapter;
	ArrayList<ConcernCarStyle> concernCarStyles = new ArrayList<ConcernCarStyle>();
	/**
	 * Its size is the offset for the next recommendation page, so selectTab clears it whenever
	 * paging restarts.
	 */
	ArrayList<RecommendCar> recommendCars = new ArrayList<RecommendCar>();

	// 分页加载相关
	int pageIndex = 0;
	boolean needsRefresh = true;// 是否需要刷新
	/**
	 * While true, selectTab requests data directly. onResume clears it after its first pass, so
	 * later tab changes go through startRefresh instead.
	 */
	private boolean firstResume = true;// 是否第一次显示
	/**
	 * Set back to true in onResume when it forces the followed tab; clearShowBannerOnly turns it
	 * off.
	 */
	boolean showBannerOnly = true;
	boolean attentionChanged = false;// 关注的列表选择是否发生改变

	View emptyView;
	View attentionEmptyView;
	private Button selectCarButton;
	private Button attentionCarButton;

	// banner
	DisplayMetrics metrics = new DisplayMetrics();
	Banner banner = new Banner();
	View bannerView;
	ImageView bannerImage;
	Button bannerCancelButton;
	View maskView;// 蒙版

	/**
	 * Messages are handled by BargainListMessageHandler; onCreate sends message 2 when there are
	 * no followed models and no bound user.
	 */
	Handler handler = new Handler(new BargainListMessageHandler(this));

	static void resetConditionViews(BargainListActivity activity) {
		activity.updateConditionViews(-1, false);
	}

	final void startPullToRefresh() {
		listView.startRefresh(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
	}

	/**
	 * The three labels are always redrawn from the current indices. When expanded, only the
	 * clicked column (0 price, 1 type, 2 area) turns blue with a pressed arrow, and the others
	 * keep their look. When collapsed, all three reset to black with normal arrows. Passing -1
	 * with false is the plain reset.
	 */
	final void updateConditionViews(int clickIndex, boolean expanded) {
		priceSelectText.setText(priceLabels[priceIndex]);
		typeSelectText.setText(typeLabels[typeIndex]);
		areaSelectText.setText(areaLabels[areaIndex]);

		if (expanded) {
			switch (clickIndex) {
			case 0:
				priceSelectText.setTextColor(getResources().getColor(
						R.color.text_color_blue));
				priceSelectArrow.setImageResource(R.drawable.arrow_pressed);
				break;
			case 1:
				typeSelectText.setTextColor(getResources().getColor(
						R.color.text_color_blue));
				typeSelectArrow.setImageResource(R.drawable.arrow_pressed);
				break;
			case 2:
				areaSelectText.setTextColor(getResources().getColor(
						R.color.text_color_blue));
				areaSelectArrow.setImageResource(R.drawable.arrow_pressed);
				break;
			default:
				break;
			}
		} else {
			priceSelectText.setTextColor(getResources().getColor(
					R.color.text_color_black));
			priceSelectArrow.setImageResource(R.drawable.arrow_narmol);
			typeSelectText.setTextColor(getResources().getColor(
					R.color.text_color_black));
			typeSelectArrow.setImageResource(R.drawable.arrow_narmol);
			areaSelectText.setTextColor(getResources().getColor(
					R.color.text_color_black));
			areaSelectArrow.setImageResource(R.drawable.arrow_narmol);
		}
	}
	/**
	 * One CarStyleListRequest carries two ranges: beginPos/maxNum page the followed series, and
	 * foucsBeginPos/focusMaxNum page the recommendations. Empty strings for the second pair ask
	 * for no recommendations.
	 */
	private void requestBargains(String carIds, String userId,
			String beginPos, String maxNum, String cityCode,
			String foucsBeginPos, String focusMaxNum, boolean pull) {
		BargainListResponseCallback responseCallback = new BargainListResponseCallback(
				this, pull);
		BargainListErrorCallback  errorCallback= new BargainListErrorCallback(this);
		RequestManager.getInstance().submit(
				new CarStyleListRequest(carIds, userId, beginPos, maxNum,
						cityCode, foucsBeginPos, focusMaxNum), responseCallback,errorCallback,null);
	}
	/**
	 * 请求关注车系的分页功能
	 * @param carIds
	 * @param userId
	 * @param beginPos
	 * @param maxNum
	 * @param cityCode
	 * @param pull
	 */
	private void requestBargainPage(String carIds, String userId,
			String beginPos, String maxNum, String cityCode,
			boolean pull) {
		// Splits a page of pageSize (10) between followed models and recommendations. With 25
		// models and pageIndex 1, 25 >= 20, so only followed series are requested. With pageIndex
		// 2, 25 lies between 20 and 30, so followed series are requested plus 30 - 25 = 5
		// recommendations starting at recommendCars.size(). With 0 models and pageIndex 0, neither
		// test holds, so the last branch asks for a full page of recommendations.
		if (carModels.size() >= (pageIndex + 1) * pageSize) {
			requestBargains(carIds, userId, beginPos, maxNum, cityCode, "", "",
					pull);
		} else if (carModels.size() < (pageIndex + 1) * pageSize
				&& carModels.size() > pageIndex * pageSize) {
			requestBargains(carIds, userId, beginPos, maxNum, cityCode, recommendCars.size()+ "",
					((pageIndex + 1) * pageSize - carModels.size()) + "", pull);
			// Only this mixed branch advances pageIndex here.
			pageIndex++;
		} else {
			// The page lies past every stored model, so followed paging starts at concernTotal and
			// the whole maxNum goes to recommendations.
			requestBargains(carIds, userId,concernTotal + "", maxNum, cityCode, recommendCars.size()+ "",maxNum, pull);
		}

	}

	/**
	 * The title text comes from tabTitles[selectedTab]; it is blue with an up arrow while the tab
	 * popup is open.
	 */
	private void updateTabText(boolean expand) {
		conditionSelectText.setText(tabTitles[selectedTab]);
		if (expand) {
			conditionSelectText.setTextColor(getResources().getColor(
					R.color.text_color_blue));
			arrowView.setImageResource(R.drawable.arrow_up);
		} else {
			conditionSelectText.setTextColor(getResources().getColor(
					R.color.text_color_black));
			arrowView.setImageResource(R.drawable.arrow_down);
		}
	}

	// 值为空或为字符串"null"
	static boolean isEmptyValue(String s) {
		// Treats null, the empty string and the literal text "null" all as empty.
		return TextUtils.isEmpty(s) || "null".equals(s);
	}

	/**
	 * Hides the list and shows the empty view that fits the current tab; showList undoes this.
	 */
	final void updateEmptyState() {
		if (selectedTab == 0) {
			emptyView.setVisibility(View.VISIBLE);
			attentionEmptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			attentionEmptyView.setVisibility(View.VISIBLE);
		}
		listView.setVisibility(View.GONE);
	}

	/**
	 * A new grid, adapter and item listener are built on every open, each seeded with the column's
	 * current index so the chosen entry can be marked.
	 */
	private void showConditionPopup(int clickIndex) {
		View view = View.inflate(this, R.layout.popup_quote_condition, null);
		GridView gridView = (GridView) view.findViewById(R.id.gridView);
		switch (clickIndex) {
		case 0:
			MobclickAgent.onEvent(context, "B_PriceRange_Honme", "button");
			gridView.setAdapter(new BargainConditionAdapter(this, priceIndex));
			gridView.setOnItemClickListener(new SortTypePopupItemClickListener(
					this));
			break;
		case 1:
			MobclickAgent.onEvent(context, "B_BodyRange_Home", "button");
			gridView.setAdapter(new BargainTypeAdapter(this, typeIndex));
			gridView.setOnItemClickListener(new FilterPopupItemClickListener(
					this));
			break;
		case 2:
			MobclickAgent.onEvent(context, "B_AreaRange_Hone", "button");
			gridView.setAdapter(new ConditionAdapter(this, areaIndex));
			gridView.setOnItemClickListener(new CityPopupItemClickListener(
					this));
			break;

		default:
			break;
		}
		// The true argument makes the popup focusable, so touches outside it dismiss it and
		// FilterPopupDismissListener runs.
		conditionPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		conditionPopup
				.setOnDismissListener(new FilterPopupDismissListener(this));
		conditionPopup.setTouchable(true);
		// PopupWindow needs a background drawable for outside-touch dismissal on older platforms;
		// the zero color keeps it invisible.
		conditionPopup.setBackgroundDrawable(new ColorDrawable(0));
		conditionPopup.setAnimationStyle(R.style.popup_quote_condition_anim);
		int[] location = new int[2];
		dividerBottom.getLocationInWindow(location);
		conditionPopup.showAsDropDown(dividerBottom);
		// The mask is shown here, and its entry animation runs together with the popup's own
		// animation style.
		maskView.setVisibility(View.VISIBLE);
		maskView.setAnimation(AnimationUtils.loadAnimation(context,
				R.anim.popup_quote_anim_enter));
		updateConditionViews(clickIndex, true);
	}

	/**
	 * Acts only when the tab changes or a refresh is forced. Paging restarts at 0 and the
	 * recommendation list is emptied before any request, so the offsets computed in
	 * requestBargainPage start from scratch.
	 */
	final void selectTab(int tabId, boolean refresh) {

		if (selectedTab != tabId || refresh) {
			selectedTab = tabId;
			pageIndex = 0;
			recommendCars.clear();
			needsRefresh = true;
			updateTabText(false);
			// 首次显示时直接请求数据，否则启动下拉刷新
			if (firstResume) {
				if (selectedTab == 1) {
					requestQuoteList(false);
				} else {
					// 取降价信息列表
					requestCarList(false);
				}
			} else {
				listView.startRefresh(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
			}
		}
	}

	/**
	 * Choosing the area already selected does nothing; any other choice redraws the bar and
	 * reloads through pull-to-refresh.
	 */
	static void selectArea(BargainListActivity activity, int areaIndex) {
		if (areaIndex != activity.areaIndex) {
			activity.areaIndex = areaIndex;
			activity.updateConditionViews(-1, false);
			activity.startPullToRefresh();
		}
	}

	static void loadCarList(BargainListActivity activity, boolean pull) {
		activity.requestCarList(pull);
	}

	/**
	 * A non-pull call always restarts at page 0, while a pull keeps pageIndex for loading more.
	 * For example, pageIndex 2 sends start 10, and price index 0 sends two empty bounds.
	 */
	private void requestCarList(final boolean pull) {
		if (!pull) {
			pageIndex = 0;
		}
		String minPrice = priceRanges[priceIndex][0];
		String maxPrice = priceRanges[priceIndex][1];
		int typeId = typeIds[typeIndex];

		String cityCode = areaCodes[areaIndex];
		int start = pageIndex * rowsPerPage;
		BargainPageResponseCallback responseCallback = new BargainPageResponseCallback(this, pull);
		BargainPageErrorCallback errorCallback = new BargainPageErrorCallback(this, pull);
		RequestManager.getInstance().submit(
				new BargainListRequest(minPrice, maxPrice, typeId, cityCode,
						start), responseCallback, errorCallback,null);
	}

	/**
	 * The "from" flag is written with commit, which writes synchronously, so it is stored before
	 * the next activity starts.
	 */
	private void openFocusAttention() {
		Intent intent = new Intent(this, FocusAttentionCarActivity.class);
		SharedPreferences.Editor editor = prefs.edit();
		// 打开关注车系页面
		editor.putInt("from", 1);
		editor.commit();
		startActivity(intent);
		// Started on its own (no tab hosts it), so the transition is this activity's.
		overridePendingTransition(
				R.anim.activity_bottom_top_enter_anim_translate,
				R.anim.activity_empty);
	}

	static void selectPrice(BargainListActivity activity, int priceIndex) {
		if (priceIndex != activity.priceIndex) {
			activity.priceIndex = priceIndex;
			activity.updateConditionViews(-1, false);
			activity.startPullToRefresh();
		}
	}

	/**
	 * A logged-out user sends an empty user id. Either way the followed range starts at pageIndex
	 * * pageSize, for example 20 for page 2, and has size 10.
	 */
	final void requestQuoteList(final boolean pull) {
		// 未登录
		if (TextUtils.isEmpty(application.getBoundUserId())) {
			requestBargainPage(joinCarIds(), "", pageIndex * pageSize + "", pageSize
					+ "", cityId, pull);
		} else {
			requestBargainPage(joinCarIds(), application.getBoundUserId(), pageIndex * pageSize + "",
					pageSize + "", cityId, pull);
		}
	}
	/**
	 * Joins each model's tid with commas and trims the last comma, so tids 12 and 34 give "12,34".
	 * An empty list gives "", which onCreate treats as nothing followed and onResume compares to
	 * spot changes.
	 */
	private String joinCarIds(){
		if (carModels.size()!=0) {
			StringBuilder builder = new StringBuilder();
			for (CarModelDetail car : carModels) {
				builder.append(car.tid + ",");
			}
			String s = builder.toString();
			return s.substring(0,s.length()-1);
	
		} else {
			return "";
		}
	}

	static void selectType(BargainListActivity activity, int typeIndex) {
		if (typeIndex != activity.typeIndex) {
			activity.typeIndex = typeIndex;
			activity.updateConditionViews(-1, false);
			activity.startPullToRefresh();
		}
	}

	/**
	 * Rebuilds the area arrays from app.cityList with the all-areas entry at index 0, so city i
	 * ends up at index i + 1. The caller has to check that the city list is not null.
	 */
	final void loadCityList() {
		ArrayList<City> cityList = app.cityList;
		areaLabels = new String[cityList.size() + 1];
		areaCodes = new String[cityList.size() + 1];
		areaLabels[0] = "全部地区";
		areaCodes[0] = "";
		for (int i = 0; i < cityList.size(); i++) {
			areaLabels[i + 1] = cityList.get(i).name;
			areaCodes[i + 1] = cityList.get(i).code;
		}
	}

	static void showList(BargainListActivity activity) {
		activity.attentionEmptyView.setVisibility(View.GONE);
		activity.emptyView.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
	}

	static void switchTab(BargainListActivity activity, int tabId) {
		activity.selectTab(tabId, false);
	}

	/**
	 * Runs only when the stored banner_id differs from the current banner's activityId. The image
	 * is sized to screen width by width / 8, so 1080 px wide gives 135 px high.
	 */
	static void setBanner(BargainListActivity activity) {
		if (!activity.prefs.getString("banner_id", "").equals(
				activity.banner.activityId)) {
			// The date is formatted in the default locale's format and compared as plain text with
			// the stored banner_date.
			String today = SimpleDateFormat.getDateInstance().format(new Date());
			// 当天关闭过的banner不再显示
			if (!activity.prefs.getString("banner_date", "").equals(today)) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						activity.metrics.widthPixels,
						activity.metrics.widthPixels / 8);
				activity.bannerImage.setLayoutParams(params);
				try {
					// The banner is cached under a name built from its activityId, so each banner
					// gets its own file.
					String path = activity.context.getFilesDir().getPath()
							+ "/banner_" + activity.banner.activityId
							+ "_magic_177.png";
					// The cached image goes to external storage only when it is mounted, writable and
					// SdCardUtil reports more than 10 free; otherwise it stays in the app files
					// directory.
					if (Environment.getExternalStorageState().equals("mounted")
							&& ToastUtil.getAvailableSpace() > 10L) {
						File dir = Environment
								.getExternalStorageDirectory();
						if (dir.canWrite()) {
							path = dir.getAbsolutePath() + "/buyauto/img/banner_"
									+ activity.banner.activityId + "_magic_177.png";
						}
					}
					// ImageLoadTask receives the cache path, the remote URL and the target view,
					// and ShowBannerTask is notified when it completes.
					new ImageLoadTask()
							.setOnCompleteListener(
									new ShowBannerTask(activity))
							.execute(path, activity.banner.picUrl,
									activity.bannerImage, null, 1);
				} catch (Exception e) {
					Log.e("dev",
							"Something is wrong when 'ImageLoadTask().execute(...)' in QuoteListActivity setBanner()");
					// Returning here skips setting the click and close listeners, so a banner that
					// failed to load stays without handlers.
					return;
				}
				activity.bannerView.setOnClickListener(new BannerClickListener(
						activity));
				// The close listener receives today's date string, which is then compared to
				// banner_date on the next call.
				activity.bannerCancelButton
						.setOnClickListener(new BannerDismissListener(
								activity, today));
			}
		}
	}

	static void clearShowBannerOnly(BargainListActivity activity) {
		activity.showBannerOnly = false;
	}

	/**
	 * Changes only the field; the title and the data are left as they were.
	 */
	static void resetSelectedTab(BargainListActivity activity) {
		activity.selectedTab = 0;
	}

	static void collapseTabText(BargainListActivity activity) {
		activity.updateTabText(false);
	}

	static void showAreaPopup(BargainListActivity activity) {
		activity.showConditionPopup(2);
	}

	/**
	 * For request 80 with RESULT_OK, the result's quoteId is searched across every followed
	 * series. The pid is stored only when the matching quote has no selectFlag yet. The labeled
	 * break stops at the first match even if its flag was already set, so later duplicates are
	 * never touched.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case 80:
				ArrayList<Quote> tempQuotes;
				// Assumes data and its extras are present whenever the result is RESULT_OK.
				String quoteId = data.getExtras().getString("quoteId");
				String oldPid = data.getExtras().getString("pid");
				// 只处理第一个匹配的报价
				outer:
				for (int i = 0; i < concernCarStyles.size(); i++) {
					tempQuotes = concernCarStyles.get(i).quoteList;
					for (int j = 0; j < tempQuotes.size(); j++) {
						Quote tempQuote = tempQuotes.get(j);
						if (tempQuote.quoteId.equals(quoteId)) {
							if (tempQuote.selectFlag == null
									|| tempQuote.selectFlag.equals("")) {
								tempQuote.selectFlag = oldPid;
								concernCarAdapter
										.setConcernStyles(concernCarStyles);
								concernCarAdapter.notifyDataSetChanged();
							}
							break outer;
						}
					}
				}
				break;
			default:
				break;
			}
		}
		// The superclass is called for every result, including ones not handled here.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.titleNavBarView:

			// The tab popup is pinned at dividerTop's position in the window through
			// showAtLocation, unlike the filter popups, which drop down below dividerBottom.
			View conditionView = View.inflate(this,
					R.layout.popup_quote_condition, null);
			GridView conditionGridView = (GridView) conditionView
					.findViewById(R.id.gridView);
			conditionGridView.setAdapter(new FilterConditionAdapter(this,
					selectedTab));
			conditionGridView
					.setOnItemClickListener(new SortPopupItemClickListener(this));
			conditionPopup = new PopupWindow(conditionView,
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
			conditionPopup.setOnDismissListener(new PopupDismissListener(this));
			conditionPopup.setTouchable(true);
			conditionPopup.setBackgroundDrawable(new ColorDrawable(0));
			conditionPopup
					.setAnimationStyle(R.style.popup_quote_condition_anim);
			int[] location = new int[2];
			dividerTop.getLocationInWindow(location);
			conditionPopup.showAtLocation(dividerTop, Gravity.TOP
					| Gravity.LEFT, location[0], location[1]);
			updateTabText(true);
			break;
		case R.id.price_select_layout:
			showConditionPopup(0);
			break;
		case R.id.type_select_layout:
			showConditionPopup(1);
			break;
		case R.id.area_select_layout:
			// The popup needs app.cityList. Without it, only the city request is sent, and
			// UserInfoResponseCallback receives the result.
			if (app.cityList != null) {
				// 加载城市数据
				loadCityList();
				showConditionPopup(2);

			} else {
				RequestManager.getInstance().submit(
						new CityAreaRequest(),
						new UserInfoResponseCallback(this),
						null ,null);
			}
			break;
		case R.id.attention_bt_ll:
			MobclickAgent.onEvent(context, "B_Follow_Home", "button");
			openFocusAttention();
			break;
		case R.id.attention_car_button:
			MobclickAgent.onEvent(context, "B_Follow_Home", "button");
			openFocusAttention();
			break;
		case R.id.select_car_button:
			// FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in this task and closes the
			// activities above it.
			Intent intent = new Intent(context, MainActivity.class);
			intent.putExtra("selectTab", 3);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bargain_list);

		application = (BuyAutoApplication) getApplicationContext();
		cityId = application.cityCode;

		// The preferences hold the banner_id and banner_date checks and the "from" flag.
		prefs = getSharedPreferences("order_message", MODE_PRIVATE);
		carStore = CarModelDetailDatabase.getInstance(context);
		// The models have to be loaded before the joinCarIds check at the end of onCreate.
		carModels.addAll(carStore.getAllCarModelDetails());
		titleNavBar = (RelativeLayout) findViewById(R.id.titleNavBarView);
		conditionSelectText = (TextView) findViewById(R.id.conditon_select_text);
		arrowView = (ImageView) findViewById(R.id.arrow);

		// 绘制默认状态下颜色和图标
		updateTabText(false);

		filterLayout = (LinearLayout) findViewById(R.id.filter_ll);
		attentionLayout = (LinearLayout) findViewById(R.id.attention_ll);
		attentionButtonLayout = (LinearLayout) findViewById(R.id.attention_bt_ll);
		attentionLayout.setVisibility(View.GONE);
		attentionButtonLayout.setOnClickListener(this);

		priceSelectLayout = (LinearLayout) findViewById(R.id.price_select_layout);
		priceSelectText = (TextView) findViewById(R.id.price_select_text);
		priceSelectArrow = (ImageView) findViewById(R.id.price_select_arrow);
		typeSelectLayout = (LinearLayout) findViewById(R.id.type_select_layout);
		typeSelectText = (TextView) findViewById(R.id.type_select_text);
		typeSelectArrow = (ImageView) findViewById(R.id.type_select_arrow);
		areaSelectLayout = (LinearLayout) findViewById(R.id.area_select_layout);
		areaSelectText = (TextView) findViewById(R.id.area_select_text);
		areaSelectArrow = (ImageView) findViewById(R.id.area_select_arrow);
		// 绘制默认状态下颜色和图标
		updateConditionViews(-1, false);

		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		bargainAdapter = new BargainListAdapter(context, bargains);
		concernCarAdapter = new AttentionAdapter(context, concernCarStyles,recommendCars,app.savedCityName);
		listView.setAdapter(concernCarAdapter);

		 LayoutInflater inflater = LayoutInflater.from(context);
		 View loadingView = inflater.inflate(R.layout.view_loading,null);
		 // The loading layout is shown while the adapter has no rows.
		 listView.setEmptyView(loadingView);

		ListView theListView = listView.getRefreshableView();
		theListView.setSelector(android.R.color.transparent);
		theListView.setDivider(null);
		// The divider drawable is cleared, so the 5 px gap shows the list background between rows.
		theListView.setDividerHeight(5);
		dividerTop = findViewById(R.id.divider1);
		dividerBottom = findViewById(R.id.divider2);
		contentView = findViewById(R.id.content);
		emptyView = findViewById(R.id.empty);
		attentionEmptyView = findViewById(R.id.attention_list_empty);
		selectCarButton = (Button) findViewById(R.id.select_car_button);
		attentionCarButton = (Button) findViewById(R.id.attention_car_button);
		// banner
		bannerView = findViewById(R.id.banner);
		bannerImage = (ImageView) findViewById(R.id.banner_image);
		bannerCancelButton = (Button) findViewById(R.id.banner_cancel_button);
		// metrics has to be filled before the banner request, which sends the screen width, and
		// before setBanner, which sizes the image from it.
		metrics = context.getApplicationContext().getResources()
				.getDisplayMetrics();
		RequestManager.getInstance().submit(
				new BannerRequest(metrics.widthPixels),
				new BannerResponseCallback(this), null,null);

		maskView = findViewById(R.id.mask);

		titleNavBar.setOnClickListener(this);
		priceSelectLayout.setOnClickListener(this);
		typeSelectLayout.setOnClickListener(this);
		areaSelectLayout.setOnClickListener(this);
		selectCarButton.setOnClickListener(this);
		attentionCarButton.setOnClickListener(this);

		listView.setOnItemClickListener(new BargainItemClickListener(this));
		listView.setOnRefreshListener(new BargainPullListener(this));

		// 没有关注车款且未登录时交给handler处理，否则直接刷新当前标签
		if ((TextUtils.isEmpty(joinCarIds()))
				&& TextUtils.isEmpty(application
						.getBoundUserId())) {
			handler.sendEmptyMessage(2);
		} else {
			// 主动开始刷新
			selectTab(selectedTab, true);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// Skipped on the first resume because onCreate has already loaded the data. Only the first
		// matching check runs: emptied followed list, then changed model ids, then changed city.
		// The middle branch also syncs cityId, so a city change that comes with a model change
		// causes one reload, not two.
		if (!firstResume) {
			// 检查用户位置发生改变
			concernCarAdapter.setKeyword(app.savedCityName);
			// 检查用户选择的车已经改变
			String oldSelectedCarIds = joinCarIds();
			carModels.clear();
			carStore = CarModelDetailDatabase.getInstance(context);
			carModels.addAll(carStore.getAllCarModelDetails());
			String newSelectedCarIds = joinCarIds();

			// No request is sent; the followed tab just shows its empty view, and attentionChanged
			// records the change.
			if (selectedTab == 1 && carModels.size() == 0) {// 关注的车款已全部去除
				attentionChanged = true;
				cityId = application.cityCode;
				updateEmptyState();
			} else if (!oldSelectedCarIds.equals(newSelectedCarIds)) {
				// 选择的车款如果改变
				cityId = application.cityCode;

				// A change to the followed models always brings the user back to the followed tab.
				if (selectedTab != 1) {
					selectedTab = 1;
					showBannerOnly = true;
				}
				selectTab(selectedTab, true);
			} else if (!cityId.equals(application.cityCode)) {
				// 城市选择如果改变
				cityId = application.cityCode;
				selectTab(selectedTab, true);
			}
		}

		// 第一次恢复，则第一次查询
		firstResume = false;
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
