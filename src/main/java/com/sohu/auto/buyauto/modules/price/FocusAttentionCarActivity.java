/*
 * Lets the user pick a car brand to follow from a grouped, indexed list. onCreate takes the brands
 * from app.carBrands, or parses the bundled asset file/carBrand.json when that is null, and
 * buildGroups splits them into one group per initial. The adapter is built from these groups and
 * app.hotBrands only when hot brands already exist; otherwise message 3 is posted to the handler.
 * A city picked in a child screen under request code 1 is copied into app.cityName and
 * app.cityCode.
 */
package com.sohu.auto.buyauto.modules.price;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarBrand;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.FocusIphoneTreeView;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.IndexIndicatorView;
import com.sohu.auto.buyauto.modules.price.adapter.FocusBrandListAdapter;
import com.sohu.auto.buyauto.protocol.quote.BrandInfoResponse;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 关注车对应选择车型的界面
 *
 */
public class FocusAttentionCarActivity extends BaseActivity{

    List<CarBrand> carBrands; //车品牌列表
    String from = "attention"; //来自哪个界面,默认为关注车界面
	private FocusIphoneTreeView brandListView;
	private IndexIndicatorView indexView;
	private FocusBrandListAdapter adapter;
	/**
	 * buildGroups appends to this list and nothing here clears it, so building twice would
	 * duplicate the groups.
	 */
	private List<FocusAttentionGroup> groups = new ArrayList<FocusAttentionGroup>();
    
	private TitleNavBarView titleNavBar;
	
	/**
	 * Requires groups to be built and app.hotBrands to be set, since both go to the adapter.
	 */
	final void setupAdapter() {
        adapter = new FocusBrandListAdapter(this, groups, app.hotBrands, from);
        brandListView.setIndexedAdapter(adapter, indexView);
	}
	
	private Handler handler = new Handler(new FocusAttentionCarMessageHandler(this));

	// 把品牌按首字字母分组
	private void buildGroups(){
		// Brands must arrive ordered by initial. A new group starts whenever the initial differs,
		// ignoring case, from the previous brand's, so a letter that reappears later forms a
		// second group. Example: A, a, B gives group "A" with items 0 and 1, then group "B" with
		// item 2.
		FocusAttentionGroup group = null;
		List<String> items = new ArrayList<String>();
		List<String> heads = new ArrayList<String>();

		if(carBrands != null){
			// A running index over all brands that is not reset per group, so carId is each
			// brand's position in carBrands.
			int cars = 0;
			String lastInitial = null; //上次品牌的首字字母
			for(int i =0;i<carBrands.size();i++) {
	        	if(lastInitial != null && lastInitial.equalsIgnoreCase(carBrands.get(i).initial)) {//相同品牌的首字字母，构成一个group
				} else {//不同品牌的首字字母
					if(group != null){//添加到总list中去
						groups.add(group);
					}
					group = new FocusAttentionGroup(this);
					group.groupName = carBrands.get(i).initial;
					items.add(carBrands.get(i).initial);
					heads.add(carBrands.get(i).initial);
					group.items = new ArrayList<FocusAttentionItem>();
				}
	        	FocusAttentionItem item = new FocusAttentionItem(this);
				
				item.carName = carBrands.get(i).toString();
				item.carImage = carBrands.get(i).img;
				item.carId = cars++;
				group.items.add(item);
				
				items.add(carBrands.get(i).toString());
				
				// The last group has no following initial to trigger the add above, so it is added
				// here. With an empty list the loop never runs and groups stays empty.
				if(i == carBrands.size()-1) {
					groups.add(group);
				}
	        	lastInitial = carBrands.get(i).initial;
	
	        }
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 1 with RESULT_OK is handled, and its "code" and "name" extras become
		// the app-wide city.
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			case Activity.RESULT_OK:
				Bundle b = data.getExtras();
				String chooseCityCode = b.getString("code");
				String chooseCityName = b.getString("name");
				System.out.println("cityCode : " + chooseCityCode);
				app.cityName = chooseCityName;
				app.cityCode = chooseCityCode;
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_focus_attention_car);

        //data
        carBrands = app.carBrands;
        Bundle bundle = getIntent().getExtras();
        // from keeps its default unless the extras hold a non-null string under that key.
        if(bundle != null && bundle.getString("from") != null) {
        	from = bundle.getString("from");
        }

        //gui
        brandListView = (FocusIphoneTreeView)this.findViewById(R.id.listView);
		indexView = (IndexIndicatorView)this.findViewById(R.id.indexView);
		View brandGroupItem = LayoutInflater.from(this.context).inflate(R.layout.adapter_brand_group, null);
        // The header height is 25 dp, converted to pixels for this device.
        brandListView.setHeaderView(brandGroupItem, ToastUtil.dipToPx(this.context, 25));
        
		// 没有品牌数据时从assets中读取
        if(carBrands != null){
        	buildGroups();
        	
    	} else {
    		try {
    			// Reads the whole asset into memory in 1024-byte chunks. toString then decodes the
    			// bytes with the platform default charset.
    			ByteArrayOutputStream baos = new ByteArrayOutputStream();

    			InputStream in = getAssets().open("file/carBrand.json");
    			int j = 0;
    			byte[] buf = new byte[1024];
    			while (-1 != (j = in.read(buf))) {
    				baos.write(buf, 0, j);
    			}
    			baos.flush();
    			in.close();
    			String s = baos.toString();
    			baos.close();

    			BrandInfoResponse response = new BrandInfoResponse();
    			response.parseText(s, 0);
    			// Only this activity's carBrands gets the parsed list, and app.carBrands is left
    			// as it was.
    			carBrands = response.brands;
    			buildGroups();
    			Log.e("prepareCarBrand", "finish");
    		} catch (IOException e) {
    			// On a read failure carBrands stays null and groups stays empty.
    			e.printStackTrace();
    		}
    	}
		// When the focus list is not loaded yet, the adapter is not built here. Message 3 goes to
		// FocusAttentionCarMessageHandler instead.
		if(app.hotBrands != null){
	        setupAdapter();
		} else {
			handler.sendEmptyMessage(3);
		}
		

        brandListView.setOnChildClickListener(new FocusAttentionChildClickListener(this));
        
        titleNavBar = (TitleNavBarView)this.findViewById(R.id.focus_car_titleNavBarView);
        titleNavBar.showMessage("选择关注的车");
        titleNavBar.setCancelButton("关闭", new FocusAttentionCloseListener(this));
        // GONE, so the right button takes no space.
        titleNavBar.setOkVisibility(View.GONE);
        
        BottomNavBarView bottomNavBarView = (BottomNavBarView)this.findViewById(R.id.bottomNavBarView);
        bottomNavBarView.showTitle("");
        bottomNavBarView.showCancelButton("", new FocusAttentionBackListener(this));
        bottomNavBarView.hideRightButton();
        
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides any index popup the tree view still shows once the activity is gone.
		brandListView.hideIndexPopup();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes the screen with a top-to-bottom exit animation, and returning true
			// skips the default back handling.
			this.finish();
			this.overridePendingTransition(R.anim.activity_empty, R.anim.activity_top_bottom_exit_anim_translate);
			return true;
		}
			
		return super.onKeyDown(keyCode, event);
	}
	
	/* 友盟统计 */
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
