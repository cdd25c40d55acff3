/*
 * Handles a tap on a style row's compare button. It records an analytics event and fills the
 * adapter's shared savedCar from the brand model and the tapped detail. It then saves that car to
 * the compare store unless it is already stored or nine cars are stored. Finally it refreshes the
 * list and, when the host is CarStyleListActivity, its bottom bar.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.base.listener.BaseClickListener;
import com.sohu.auto.buyauto.modules.price.CarStyleListActivity;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 点击车型的（对比）按钮事件
 */
final class AddToCompareClickListener extends BaseClickListener {
	final CarBrandExpandableAdapter adapter;
	
	private final CarModelDetail detail;
	
	AddToCompareClickListener(CarBrandExpandableAdapter carBrandExpandableAdapter, CarModelDetail detail) {
		adapter=carBrandExpandableAdapter;
		this.detail = detail;
	}

	@Override
	public void onViewClicked() {
		MobclickAgent.onEvent(adapter.context, "B_2Compare", "button"); 
		adapter.savedCar.img = adapter.carModel.img;
		adapter.savedCar.brand = adapter.carModel.name;
		adapter.savedCar.year = detail.modelyear;
		adapter.savedCar.des = detail.tname;
		adapter.savedCar.carModelDetailId = (detail.tid);

		if (adapter.compareManager.existsCarInfo(adapter.savedCar)) {
			ToastUtil.showToast(adapter.context, "这辆车已经在对比列表中了！");
		} else {
			// The limit counts the stored entries before this save: with 8 stored, the car is
			// added as the ninth; with 9 stored, the limit toast is shown.
			if (adapter.compareManager.getAllCarInfo().size() < 9) {
				adapter.compareManager.saveCarInfo(adapter.savedCar);
				ToastUtil.showToast(adapter.context, "添加成功！");
				if (adapter.context instanceof CarStyleListActivity) {
					((CarStyleListActivity) adapter.context).refreshBottomBar();
				}
				adapter.notifyDataSetChanged();
			} else {
				ToastUtil.showToast(adapter.context, "最多添加9辆对比车辆！");
			}
		}
		adapter.notifyDataSetChanged();

	}
}
