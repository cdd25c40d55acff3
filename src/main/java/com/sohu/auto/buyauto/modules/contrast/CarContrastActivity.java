/*
 * Shows a side-by-side parameter comparison of two car models received through the intent.
 * onCreate reads both cars' details, image URLs, brand names and descriptions, wires up the
 * header, listeners and navigation bar, and then queues messages 5 and 3 for
 * CarContrastMessageHandler. Static helpers take the activity as an argument and work on its
 * package fields. loadCarParams reads a template of categories and keys from assets,
 * getCarTrimmDetail requests one car's values, makeContrastData merges both cars into template
 * order, and filterDifferentParams narrows the result to the differing rows in the shared
 * filteredParams list. initParamPopup builds a popup grid of names, and showParamPopup shows it
 * over a background view.
 */
package com.sohu.auto.buyauto.modules.contrast;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarContrastParam;
import com.sohu.auto.buyauto.entitys.CarContrastSubDetail;
import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.entitys.CarTrimmDetail;
import com.sohu.auto.buyauto.entitys.TrimmDetail;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.CustomWrapView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.contrast.adapter.ContrastParamAdapter;
import com.sohu.auto.buyauto.modules.contrast.adapter.ContrastIndexAdapter;
import com.sohu.auto.buyauto.protocol.quote.TrimDetailRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarContrastActivity extends BaseActivity { 
	/**
	 * Read from serializable intent extras in onCreate; null when the extra is absent.
	 */
	CarDetail carDetail1;
	CarDetail carDetail2;
	private String brandName1;
	private String brandName2;
	private String description1;
	private String description2;
	
	private String carImageUrl1;
	private String carImageUrl2;
	
	private CustomWrapView brand1View;
	private CustomWrapView brand2View;
	private TextView description1View;
	private TextView description2View;
	
	//底部导航栏
	private TitleNavBar3View bottomNavBar;
	
	GridView gridView;
	ImageView car1Image;//一车的图片
	ImageView car2Image;//二车的图片
	RelativeLayout mainLayout;//主视图
	RadioButton allParamButton;//显示全部
	RadioButton diffParamButton;//只显示不同
	PopupWindow paramPopup;//弹框
	View popupBackground;//弹框背景
	/**
	 * Per-car parameter lists; every call to loadCarParams resets both to null.
	 */
	ArrayList<CarTrimmDetail> carTrimmDetails1;
	ArrayList<CarTrimmDetail> carTrimmDetails2;
	
	FocusIphoneTreeView treeView;//主参数列表
	ContrastParamAdapter adapter;//主参数列表适配器
	ArrayList<CarTrimmDetail> trimmDetailList;
	/**
	 * Full merged rows in template order, and the input that filterDifferentParams reads.
	 */
	ArrayList<CarContrastParam> contrastParams;//对比间的参数
	private final String tag="CarContrastActivity";
	/**
	 * One instance is reused: filterDifferentParams clears and refills it, so anyone holding this
	 * reference sees the latest filter result.
	 */
	ArrayList<CarContrastParam> filteredParams=new ArrayList<CarContrastParam>();//对比后的参数 
	int selectedPosition=0;
	boolean showDiffOnly=false;//是否显示不同项
	boolean paramsLoaded;
	/**
	 * Created during field initialisation on the thread that builds the activity, so its messages
	 * run on that thread's looper after the current callback returns.
	 */
	Handler handler=new Handler(new CarContrastMessageHandler(this));
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_car_models_param_contrast);
		carDetail1=(CarDetail)this.getIntent().getSerializableExtra("carDetail1");
		carDetail2=(CarDetail)this.getIntent().getSerializableExtra("carDetail2");
		carImageUrl1=this.getIntent().getStringExtra("carModelImg1");
		carImageUrl2=this.getIntent().getStringExtra("carModelImg2");
		brandName1=this.getIntent().getStringExtra("brand1");
		brandName2=this.getIntent().getStringExtra("brand2");
		description1=this.getIntent().getStringExtra("des1");
		description2=this.getIntent().getStringExtra("des2");
		
		Log.e("density", context.getResources().getDisplayMetrics().density+"");
		Log.e("densityDpi", context.getResources().getDisplayMetrics().densityDpi+"");
		popupBackground=this.findViewById(R.id.popup_background);
		mainLayout=(RelativeLayout)this.findViewById(R.id.mainLayout);
		gridView=(GridView)this.findViewById(R.id.gridViewCarContrast);
		car1Image=(ImageView)this.findViewById(R.id.imageCar1);
		car2Image=(ImageView)this.findViewById(R.id.imageCar2);
		brand1View=(CustomWrapView)this.findViewById(R.id.brand1);
		brand2View=(CustomWrapView)this.findViewById(R.id.brand2);
		description1View=(TextView)this.findViewById(R.id.des1);
		description2View=(TextView)this.findViewById(R.id.des2);
		
		allParamButton=(RadioButton)this.findViewById(R.id.allParam);
		diffParamButton=(RadioButton)this.findViewById(R.id.diffParam);
		treeView=(FocusIphoneTreeView)this.findViewById(R.id.listView);
		View headerView=LayoutInflater.from(context).inflate(R.layout.adapter_car_models_param_group_contrast_detail_header, null);
		// The header height of 40dp is converted to pixels, e.g. 80 px at density 2.0.
		treeView.setHeaderView(headerView, ToastUtil.dipToPx(context, 40));
		// Queued rather than handled inline, so both messages run after onCreate returns, by which
		// time the listeners and navigation bar below are set; message 5 is handled before message
		// 3.
		handler.sendEmptyMessage(5);
		handler.sendEmptyMessage(3);
		diffParamButton.setOnClickListener(new EditModeClickListener(this));//只显示不同项按钮
		allParamButton.setOnClickListener(new ViewModeClickListener(this));//显示全部
		gridView.setOnItemClickListener(new CarTrimItemClickListener(this));//顶部对比车型的点击监听
		//底部导航栏
		bottomNavBar = (TitleNavBar3View) findViewById(R.id.contrast_bottomNavBarView);
		bottomNavBar.setLeftButton("", R.drawable.title_back_xml, new FinishClickListener(this));//退出按钮
		bottomNavBar.setRightButton("", R.drawable.bottom_btn_contrastparam_xml, new ShowSelectorClickListener(this));//底部展示
		
		brand1View.setText(brandName1);
		brand2View.setText(brandName2);
		description1View.setText(description1);
		description2View.setText(description2);
		
        // Any loader failure is rethrown as a RuntimeException, so a bad image aborts activity
        // creation instead of leaving the view blank.
        try {
            app.getImageLoader().displayImage(car1Image, carImageUrl1, "Maps");
        } catch (Exception e) {
            throw new RuntimeException("Caught exception retrieving image: ", e);
        }
        try {
            app.getImageLoader().displayImage(car2Image, carImageUrl2, "Maps");
        } catch (Exception e) {
            throw new RuntimeException("Caught exception retrieving image: ", e);
        }
	}

	/*从本地json文件中取出参数数据  */
	final ArrayList<CarTrimmDetail> loadCarParams() {
		// Reads the whole asset into memory in 1 KB chunks and parses its RESULT array. Each
		// element becomes a category with a detailName and a list of key/name items; no values are
		// filled in here.
		Log.d(tag, "getCarParam()-------------call");
		ArrayList<CarTrimmDetail> carTrimmDetails = new ArrayList<CarTrimmDetail>();
		InputStream inputstream = null;
		try {
			inputstream = getResources().getAssets().open("file/carParam.json");
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length = 0;
			while (-1 != (length = inputstream.read(buffer))) {
				bos.write(buffer, 0, length);
			}
			bos.flush();
			// ByteArrayOutputStream.toString() decodes the bytes with the platform default
			// charset.
			JSONObject json = new JSONObject(bos.toString());
			JSONArray array = json.getJSONArray("RESULT");

			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);

				CarTrimmDetail carTrimmDetail = new CarTrimmDetail();
				carTrimmDetail.detailName=object.getString("detailName");
				carTrimmDetail.trimmDetails=new ArrayList<TrimmDetail>();
				JSONArray subDetails = object.getJSONArray("subDetails");
				int subDetailsLen = subDetails.length();
				for (int j = 0; j < subDetailsLen; j++) {
					JSONObject subDetail = subDetails.getJSONObject(j);
					TrimmDetail trimmDetail=new TrimmDetail();
					trimmDetail.key=subDetail.getString("key");
					trimmDetail.name=subDetail.getString("name");
					carTrimmDetail.trimmDetails.add(trimmDetail);
				}
				carTrimmDetails.add(carTrimmDetail);
			}

		} catch (JSONException e) {
			// On a parse or read error the failure is only logged, and the categories parsed so
			// far are returned, which may be an empty list.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the asset stream on both the success and the failure
			// path.
			if (inputstream != null) {
				try {
					inputstream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// As a side effect, each template load discards both cars' per-car lists.
		carTrimmDetails1=null;
		carTrimmDetails2=null;
		return carTrimmDetails;
	}

	/*取出参数中对应的type  */
	private static ArrayList<String> extractKeys(ArrayList<CarTrimmDetail> carTrimmDetails) {
		// Flattens the keys category by category in order and keeps duplicates.
		ArrayList<String> keys = new ArrayList<String>();
		for (int i = 0; i < carTrimmDetails.size(); i++) {
			for (int j = 0; j < carTrimmDetails.get(i).trimmDetails.size(); j++) {
				keys.add(carTrimmDetails.get(i).trimmDetails.get(j).key);
			}
		}
		return keys;
	}

	/*按本地参数模板合并两车的参数值  */
	static ArrayList<CarContrastParam> makeContrastData(ArrayList<CarTrimmDetail> tempCarTrimmDetails1,
			ArrayList<CarTrimmDetail> tempCarTrimmDetails2, ArrayList<CarTrimmDetail> carParamDetails) {
		Log.d("CarContrastActivity", "makeContrastData-------------call");
		Log.d("CarContrastActivity", "tempCarTrimmDetails1.size==" + tempCarTrimmDetails1.size());
		Log.d("CarContrastActivity", "tempCarTrimmDetails2.size==" + tempCarTrimmDetails2.size());
		Log.d("CarContrastActivity", "carParamDetails.size==" + carParamDetails.size());
		Log.d("CarContrastActivity", "details1Keys.size==" + extractKeys(tempCarTrimmDetails1).size());
		Log.d("CarContrastActivity", "details2Keys.size==" + extractKeys(tempCarTrimmDetails2).size());
		// The output always has the template's shape: one param per template category and one
		// sub-detail per template item, titled with the template's name.
		ArrayList<CarContrastParam> contrastData = new ArrayList<CarContrastParam>();
		for (int i = 0; i < carParamDetails.size(); i++) {
			CarContrastParam param = new CarContrastParam();
			param.detailName = carParamDetails.get(i).detailName;
			param.carContrastSubDetails = new ArrayList<CarContrastSubDetail>();
			for (int j = 0; j < carParamDetails.get(i).trimmDetails.size(); j++) {
				CarContrastSubDetail subDetail = new CarContrastSubDetail();
				subDetail.titleName = carParamDetails.get(i).trimmDetails.get(j).name;
				// Car 1's value is first gated on the key appearing anywhere in car 1's flattened
				// keys, which are rebuilt for each item. The value is then looked up only in car
				// 1's category at the same index i, so car 1's list must list its categories in
				// template order with at least i+1 entries. Example: a template key k1 in category
				// 0, with car 1's category 0 holding k1="1.6L", gives valueName1 "1.6L"; a key
				// found nowhere gives "".
				if (tempCarTrimmDetails1 != null && tempCarTrimmDetails1.size() != 0) {
					if (extractKeys(tempCarTrimmDetails1).contains(carParamDetails.get(i).trimmDetails.get(j).key)) {
						for (int k = 0; k < tempCarTrimmDetails1.get(i).trimmDetails.size(); k++) {
							if (carParamDetails.get(i).trimmDetails.get(j).key
									.equals(tempCarTrimmDetails1.get(i).trimmDetails.get(k).key)) {
								subDetail.valueName1 = tempCarTrimmDetails1.get(i).trimmDetails.get(k).value;
								break;
							}
						}
					} else {
						subDetail.valueName1 = "";
					}
				} else {
					// A null or empty car list gives "" for every row of that car.
					subDetail.valueName1 = "";
				}
				// Car 2 follows the same rule, writing into valueName2.
				if (tempCarTrimmDetails2 != null && tempCarTrimmDetails2.size() != 0) {
					if (extractKeys(tempCarTrimmDetails2).contains(carParamDetails.get(i).trimmDetails.get(j).key)) {
						for (int k = 0; k < tempCarTrimmDetails2.get(i).trimmDetails.size(); k++) {
							if (carParamDetails.get(i).trimmDetails.get(j).key
									.equals(tempCarTrimmDetails2.get(i).trimmDetails.get(k).key)) {
								subDetail.valueName2 = tempCarTrimmDetails2.get(i).trimmDetails.get(k).value;
								break;
							}
						}
					} else {
						subDetail.valueName2 = "";
					}
				} else {
					subDetail.valueName2 = "";
				}
				param.carContrastSubDetails.add(subDetail);
			}
			contrastData.add(param);
		}
		return contrastData;
	}

	/*请求某一车型的参数  */
	static void getCarTrimmDetail(CarContrastActivity activity, String trimmId, int carNum) {
		Log.d("CarContrastActivity", "getCarTrimmDetail--------call---------trimmId==" + trimmId + ", carNum==" + carNum);
		// The request carries the trim id and the app's city code; carNum goes to the listener,
		// not the request, so the response callback receives the car slot it was made for.
		RequestManager.getInstance().submit(new TrimDetailRequest(trimmId, activity.app.cityCode),
				new TrimListResponseListener(activity, carNum));
	}

	/*初始化参数分类弹框  */
	static void initParamPopup(CarContrastActivity activity, ArrayList paramNames) {
		// The popup content is a grid of the given names, with item clicks routed to
		// SelectorItemClickListener.
		View popupView = View.inflate(activity, R.layout.popup_parameter, null);
		GridView paramGrid = (GridView) popupView.findViewById(R.id.paramters);
		paramGrid.setAdapter(new ContrastIndexAdapter(activity, paramNames));
		paramGrid.setOnItemClickListener(new SelectorItemClickListener(activity));
		// The popup height is 71% of the display height, truncated to an int: for 1280 px this
		// gives 908 (from 908.8). The final true makes the popup focusable.
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		activity.paramPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * 0.71), true);
		activity.paramPopup.setOnDismissListener(new SelectorDismissListener(activity));
		activity.paramPopup.setTouchable(true);
		// ColorDrawable(0) is a fully transparent background.
		activity.paramPopup.setBackgroundDrawable(new ColorDrawable(0));
		activity.paramPopup.setAnimationStyle(R.style.popup_anim);
		activity.paramPopup.update();
	}

	/*只保留两车取值不同的参数  */
	static ArrayList<CarContrastParam> filterDifferentParams(CarContrastActivity activity) {
		// The shared list is cleared before filling, so results from an earlier call never linger.
		// contrastParams must already be built before this is called.
		activity.filteredParams.clear();
		ArrayList<CarContrastParam> diffParams = new ArrayList<CarContrastParam>();
		for (CarContrastParam param : activity.contrastParams) {
			CarContrastParam diffParam = new CarContrastParam();
			ArrayList<CarContrastSubDetail> diffDetails = new ArrayList<CarContrastSubDetail>();
			for (CarContrastSubDetail subDetail : param.carContrastSubDetails) {
				// Uses exact, case-sensitive string comparison, and null entries are skipped: ""
				// against "" is dropped, while "1.6L" against "2.0L" is kept.
				if (subDetail != null && !subDetail.valueName1.equals(subDetail.valueName2)) {
					diffDetails.add(subDetail);
				}
			}
			diffParam.carContrastSubDetails = diffDetails;
			diffParam.detailName = param.detailName;
			diffParams.add(diffParam);
		}
		// Categories left with no differing rows are dropped, so a category where both cars match
		// everywhere disappears from the result.
		for (CarContrastParam param : diffParams) {
			if (param.carContrastSubDetails.size() > 0) {
				activity.filteredParams.add(param);
			}
		}
		return activity.filteredParams;
	}

	/*选中的按钮白底，未选中的灰底  */
	static void updateTabBackgrounds(CarContrastActivity activity) {
		// Each button's background follows its own checked state: white when checked, light gray
		// otherwise.
		if (activity.allParamButton.isChecked()) {
			activity.allParamButton.setBackgroundColor(activity.getResources().getColor(R.color.white));
		} else {
			activity.allParamButton.setBackgroundColor(activity.getResources().getColor(R.color.light_gray2));
		}
		if (activity.diffParamButton.isChecked()) {
			activity.diffParamButton.setBackgroundColor(activity.getResources().getColor(R.color.white));
		} else {
			activity.diffParamButton.setBackgroundColor(activity.getResources().getColor(R.color.light_gray2));
		}
	}

	static void showParamPopup(CarContrastActivity activity) {
		// Does nothing until initParamPopup has created the popup; the background view is shown
		// with it, and the popup is anchored to the bottom-left of mainLayout at offset 0,0.
		if (activity.paramPopup != null) {
			activity.popupBackground.setVisibility(View.VISIBLE);
			activity.paramPopup.showAtLocation(activity.mainLayout, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The analytics pause and resume calls are paired with the activity lifecycle.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
