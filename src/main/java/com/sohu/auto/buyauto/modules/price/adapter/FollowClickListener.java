/*
 * Toggles whether one style is followed. It reads isLoved from the adapter's list at the stored
 * positions, then either removes the detail from favoriteStore or saves it together with the
 * adapter's carModel. It writes the new isLoved back, and notifyDataSetChanged rebinds the row.
 * Because isOpearated is already set, the rebind draws from this isLoved.
 */
package com.sohu.auto.buyauto.modules.price.adapter;

import com.sohu.auto.buyauto.entitys.CarModelDetail;
import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.sohu.auto.buyauto.util.ToastUtil;

final class FollowClickListener extends
		ActivityAction
{
	final CarModelDetailNewAdapter owner;
	private final int groupPosition;
	private final int childPosition;
	private final CarModelDetail detail;

	FollowClickListener(CarModelDetailNewAdapter owner, int groupPosition,
			int childPosition, CarModelDetail detail)
	{
		super();
		this.owner = owner;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		this.detail = detail;
	}

	@Override
	public final void onAction()
	{
		if (owner.carModelYears.get(groupPosition).carModelDetails
				.get(childPosition).isLoved)
		{ // 原来关注过
			// 如果已经有了现在取消该车
			owner.favoriteStore.removeCarModelDetail(detail);
			owner.carModelYears.get(groupPosition).carModelDetails
					.get(childPosition).isLoved = false;
		}
		else
		{// 如果以前没有关注过现在关注该车
			// The add is refused only when the store holds exactly 30 entries; at 29 the save goes
			// through.
			if (owner.favoriteStore.getAllCarModelDetails().size() == 30)
			{// 最多关注30款车
				ToastUtil.showToast(owner.context, "最多可关注30款车");
			}
			else
			{
				owner.favoriteStore.saveCarModelDetail(owner.carModel,
						detail);
				owner.carModelYears.get(groupPosition).carModelDetails
						.get(childPosition).isLoved = true;
			}

		}

		owner.notifyDataSetChanged();
	}
}
