/*
 * Feeds an expandable list of one car model's styles grouped by model year, with a per-row button
 * whose meaning depends on mode. In "attention" mode the button follows or unfollows the style.
 * Its look comes from the row's isLoved flag once isOpearated is set; otherwise it comes from the
 * favoriteStore database, and that result is cached on the CarModelDetail. FollowClickListener
 * then flips isLoved and saves or removes the style. In any other mode the button adds the style
 * to a compare list kept in CarInfoDatabase, through CompareClickListener. Both listeners read the
 * package-private fields and call notifyDataSetChanged to rebind rows.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.CarInfoDatabase;
import com.sohu.auto.buyauto.data.CarModelDetailDatabase;
import com.sohu.auto.buyauto.entitys.CarInfoSaved;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.entitys.CarModelYear;
import com.sohu.auto.buyauto.modules.base.view.iphonetreeview.GroupHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public final class CarModelDetailNewAdapter extends BaseExpandableListAdapter  implements GroupHeaderAdapter
{

	Context context;
	ArrayList<CarModelYear> carModelYears;
	/**
	 * Singleton favorites store, also written by FollowClickListener.
	 */
	CarModelDetailDatabase  favoriteStore;
	/**
	 * Supplies img and name for compare entries and is saved along with followed styles; must be
	 * non-null in compare mode.
	 */
	CarModel carModel ;
	private final String logTag="CarModelDetailNewAdapter";
	/**
	 * attention表示模式是关注，其他值表示模式是对比
	 */
	private String mode="attention";//默认为关注
	
	/**
	 * carModelYears is kept by reference, so the isLoved and isOpearated values written by binds
	 * and clicks land in the caller's list.
	 */
	public CarModelDetailNewAdapter(Context context,CarModel carModel ,ArrayList<CarModelYear> carModelYears)
	{
		super();
		this.context = context;
		this.carModel = carModel;
		this.carModelYears = carModelYears;
		favoriteStore= CarModelDetailDatabase.getInstance(context);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		if(carModelYears != null )
		return carModelYears.get(groupPosition).carModelDetails.get(childPosition);
		else
			return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent)
	{
		ChildViewHolder  childViewHolder=new ChildViewHolder();;
		
		if (view == null)
		{
			// The holder goes into the tag so recycled rows skip findViewById.
			view = LayoutInflater.from(context).inflate(R.layout.adapter_car_model_detail, null);
			 childViewHolder.attentionLayout = view.findViewById(R.id.attention);
	    	 childViewHolder.attentionIcon = (ImageView) view.findViewById(R.id.attention_icon);
	    	 childViewHolder.attentionText = (TextView) view.findViewById(R.id.attention_text);
	    	 childViewHolder.nameText = (TextView) view.findViewById(R.id.childNameTextView);
	    	 childViewHolder.guidePriceText = (TextView) view.findViewById(R.id.guidePriceTextView);
	    	 childViewHolder.lowestPriceFlagText = (TextView) view.findViewById(R.id.lowestPriceFlagTextView);
	    	 childViewHolder.lowestPriceText = (TextView) view.findViewById(R.id.lowestPriceTextView);
	    	 view.setTag(childViewHolder);
		}
		else{
			 childViewHolder = (ChildViewHolder) view.getTag();
		}
		CarModelDetail carModelDetail = carModelYears.get(groupPosition).carModelDetails.get(childPosition);
		
		childViewHolder.nameText.setText(carModelDetail.tname);
		// refPrice is shown as given, without the 万 suffix that is added to the lowest price.
		childViewHolder.guidePriceText.setText(carModelDetail.refPrice);
		// The checks for null, empty and "null" come before parsing so that Float.valueOf never
		// sees those values. The price shows only if it parses to a number above zero. Text that
		// is not a number is treated as no price and hides the row's lowest price.
		if(carModelDetail.minPrice != null && !"".equals(carModelDetail.minPrice)&& !"null".equals(carModelDetail.minPrice) && !(parsePrice(carModelDetail.minPrice)<=0))
		{
			childViewHolder.lowestPriceText.setVisibility(View.VISIBLE);
			childViewHolder.lowestPriceFlagText.setVisibility(View.VISIBLE);
			childViewHolder.lowestPriceText.setText(carModelDetail.minPrice+"万");
		}else{
			childViewHolder.lowestPriceText.setVisibility(View.GONE);
			childViewHolder.lowestPriceFlagText.setVisibility(View.GONE);
		}
		
		// Mode is read on every bind, so a setMode change shows only when rows are bound again.
		if(mode.equals("attention")){
			CarModelDetail modelDetail=carModelYears.get(groupPosition).carModelDetails.get(childPosition);
			// Once isOpearated is set the database is not consulted for this detail;
			// FollowClickListener keeps isLoved current.
			if(modelDetail.isOpearated){//关注状态已确定
				if(modelDetail.isLoved){//已关注，显示“取消”
					childViewHolder.attentionLayout.setBackgroundResource  (R.drawable.round_corner_bg_attention_selected);
					childViewHolder.attentionText.setText("取消");
					childViewHolder.attentionText.setTextColor(context.getResources().getColor(R.color.text_color_black));
					childViewHolder.attentionIcon.setImageResource(R.drawable.attention_car_style_pressed);
				}else{//未关注，显示“关注”
					childViewHolder.attentionLayout.setBackgroundResource  (R.drawable.round_corner_bg_attention_normal);
					childViewHolder.attentionText.setText("关注");
					childViewHolder.attentionText.setTextColor(context.getResources().getColor(R.color.white));
					childViewHolder.attentionIcon.setImageResource(R.drawable.attention_car_style_normal);
				}
			}else{//关注状态未确定,由本地数据库判断是否应该显示“取消”按钮
				if(favoriteStore.existsCarModelDetail(modelDetail)){//本地数据库关注过
					
					childViewHolder.attentionLayout.setBackgroundResource  (R.drawable.round_corner_bg_attention_selected);
					childViewHolder.attentionText.setText("取消");
					childViewHolder.attentionText.setTextColor(context.getResources().getColor(R.color.text_color_black));
					childViewHolder.attentionIcon.setImageResource(R.drawable.attention_car_style_pressed);
					
					// Caching the lookup with isOpearated true sends later binds of this detail to
					// the branch above, skipping the database.
					carModelYears.get(groupPosition).carModelDetails.get(childPosition).isLoved = true;
					carModelYears.get(groupPosition).carModelDetails.get(childPosition).isOpearated = true;
					
				}else{//本地数据库没关注过
					childViewHolder.attentionLayout.setBackgroundResource  (R.drawable.round_corner_bg_attention_normal);
					childViewHolder.attentionText.setText("关注");
					childViewHolder.attentionText.setTextColor(context.getResources().getColor(R.color.white));
					childViewHolder.attentionIcon.setImageResource(R.drawable.attention_car_style_normal);
					
					carModelYears.get(groupPosition).carModelDetails.get(childPosition).isLoved = false;
					carModelYears.get(groupPosition).carModelDetails.get(childPosition).isOpearated = true;
				}
			}
			// The button takes the click (a tap elsewhere on the row opens the style). The listener
			// is set again on every bind so a recycled row acts on its current model.
			childViewHolder.attentionLayout.setOnClickListener(new FollowClickListener(this,groupPosition,  childPosition, modelDetail));
		}else{
			//对比
			final CarModelDetail modelDetail=carModelYears.get(groupPosition).carModelDetails.get(childPosition);
			// Builds the same fields CompareClickListener builds, so the button's look matches
			// what a click would find.
			final CarInfoSaved carInfoSaved = new CarInfoSaved();
			carInfoSaved.img = carModel.img;
			carInfoSaved.brand= carModel.name;
			carInfoSaved.year= modelDetail.modelyear;
			carInfoSaved.des= modelDetail.tname;
			carInfoSaved.carModelDetailId = modelDetail.tid;
			// A CarInfoDatabase is created on each compare-mode bind and handed to the row's
			// listener.
			final CarInfoDatabase carInfoDatabase=CarInfoDatabase.create(context);
			// A style already in the compare list gets the selected background with grey text;
			// otherwise it gets the normal background with white text.
			if(carInfoDatabase.existsCarInfo(carInfoSaved)){
				Log.d(logTag, "已加入了过对比");
				childViewHolder.attentionLayout.setBackgroundResource  (R.drawable.round_corner_bg_attention_selected);
				childViewHolder.attentionText.setTextColor(context.getResources().getColor(R.color.text_color_grey));
				childViewHolder.attentionIcon.setImageResource(R.drawable.contrastlist_addcar);
			}else{
				childViewHolder.attentionLayout.setBackgroundResource  (R.drawable.round_corner_bg_attention_normal);
				childViewHolder.attentionText.setTextColor(context.getResources().getColor(R.color.white));
				childViewHolder.attentionIcon.setImageResource(R.drawable.addto_contrastlist);
			}
			// The label is 对比 in both states; only background, text colour and icon differ.
			childViewHolder.attentionText.setText("对比");
			childViewHolder.attentionLayout.setOnClickListener(new CompareClickListener(this,modelDetail, carInfoDatabase));
		}
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		if(carModelYears != null )
			return carModelYears.get(groupPosition).carModelDetails.size();
		else 
			return 0;	
	}


	@Override
	public Object getGroup(int groupPosition)
	{
		if(carModelYears != null )
			return carModelYears.get(groupPosition);
		else 
			return null;
	}

	@Override
	public int getGroupCount()
	{
		if(carModelYears  != null )
			return carModelYears.size();
		else 
			return 0;
	}

	@Override
	public long getGroupId(int id)
	{
		return id;
	}

	/**
	 * The label is modelyear, 款, then the style count in parentheses, so a group with 3 styles
	 * gives "Y款  (3款)".
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent)
	{
		if (view == null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.adapter_brand_group, null);
		}
		((TextView) view.findViewById(R.id.groupTextView)).setText(carModelYears.get(groupPosition).modelyear + "款  (" + carModelYears.get(groupPosition).carModelDetails.size()+"款)");
		return view;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	@Override
	public List<String> getGroupNames()
	{
		return null;
	}

	/**
	 * Must match getGroupView's text, including the style count.
	 */
	@Override
	public void bindGroupText(View view, int groupPosition)
	{
		((TextView) view.findViewById(R.id.groupTextView)).setText(carModelYears.get(groupPosition).modelyear + "款  (" + carModelYears.get(groupPosition).carModelDetails.size()+"款)");
	}

	/**
	 * Any value other than "attention" selects compare mode; call notifyDataSetChanged after
	 * changing it so visible rows redraw.
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * Returns 0 for text Float.valueOf rejects, so "abc" gives 0 and "12.5" gives 12.5;
	 * getChildView treats 0 as no price.
	 */
	private static float parsePrice(String price) {
		try {
			return Float.valueOf(price);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

}
