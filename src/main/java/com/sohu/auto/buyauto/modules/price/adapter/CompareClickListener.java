/*
 * Runs when a style row's compare button is used. It builds a CarInfoSaved from the adapter's
 * carModel and this detail. It then reports the style as already listed, refuses when nine or more
 * entries exist, or saves it and reports success. It ends with notifyDataSetChanged so the row
 * rebinds with its new look.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import android.util.Log;

import com.sohu.auto.buyauto.data.CarInfoDatabase;
import com.sohu.auto.buyauto.entitys.CarInfoSaved;
import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.sohu.auto.buyauto.util.ToastUtil;

final class CompareClickListener extends
		ActivityAction
{
	final CarModelDetailNewAdapter owner;
	private final CarModelDetail detail;
	private final CarInfoDatabase carInfoStore;

	CompareClickListener(CarModelDetailNewAdapter owner,
			final CarModelDetail detail,
			final CarInfoDatabase carInfoDatabase)
	{
		super();
		this.owner = owner;
		this.detail = detail;
		this.carInfoStore = carInfoDatabase;
	}

	@Override
	public final void onAction()
	{
		Log.d("CarModelDetailNewAdapter", "view-------onClick()");
		final CarInfoSaved carInfoSaved = new CarInfoSaved();
		carInfoSaved.img = owner.carModel.img;
		carInfoSaved.brand = owner.carModel.name;
		carInfoSaved.year = detail.modelyear;
		carInfoSaved.des = detail.tname;
		carInfoSaved.carModelDetailId = detail.tid;
		// The entry is built from the same fields as the adapter's compare branch, so the click
		// and the button style get the same answer.
		if (carInfoStore.existsCarInfo(carInfoSaved))
		{
			ToastUtil.showToast(owner.context, "这辆车已经在对比列表中了！");
		}
		else
		{ // 否则就加入对比
			// With 9 saved entries the size is 9 and the add is refused; with 8 it goes through,
			// making 9.
			if (carInfoStore.getAllCarInfo().size() >= 9)
			{// 最多加入九辆车
				ToastUtil.showToast(owner.context, "最多添加9辆对比车辆！");
			}
			else
			{
				carInfoStore.saveCarInfo(carInfoSaved);
				ToastUtil.showToast(owner.context, "添加成功！");
				// 更新界面
				owner.notifyDataSetChanged();
			}

		}

		owner.notifyDataSetChanged();
	}
}
