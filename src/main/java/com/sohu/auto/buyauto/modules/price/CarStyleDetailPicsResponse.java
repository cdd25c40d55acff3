/*
 * Stores the picture-type result on the activity and decides the next step. With showOnly set, it
 * only posts 10 to refresh the count label. Otherwise, when classes exist it posts 10 and loads
 * the picture list; when they are null or empty it posts 6 with a no-pictures toast text.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.protocol.pic.PicTypeResponse;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.protocol.Response;

final class CarStyleDetailPicsResponse implements ResultListener
{
	final SelectCarStyleDetailActivity activity;

	private final boolean showOnly;

	CarStyleDetailPicsResponse(SelectCarStyleDetailActivity carStyleDetailActivity, boolean showOnly)
	{
		this.activity = carStyleDetailActivity;
		this.showOnly = showOnly;
	}

	@Override
	public final void onTaskEnd(Response response)
	{
		PicTypeResponse picTypeResponse = (PicTypeResponse) response;
		this.activity.picClasses = picTypeResponse.picClasses;
		// picTotalCount holds the total picture count here, and code 10 displays it.
		this.activity.picTotalCount = picTypeResponse.totalCount;
		// showOnly skips the class check, so the count label updates even when picClasses is null
		// or empty.
		if (this.showOnly)
		{
			this.activity.handler.sendEmptyMessage(10);
			return;
		}
		if (this.activity.picClasses != null && this.activity.picClasses.size() != 0)
		{
			this.activity.handler.sendEmptyMessage(10);
			// The picture list callback reads activity.picClasses when it answers, so the classes
			// must be stored above before this load starts.
			SelectCarStyleDetailActivity.loadPicList(activity);// 加载图片列表
		}
		else
		{
			this.activity.handler.sendMessage(this.activity.handler.obtainMessage(
					6, "该车暂无图片"));
		}
	}
}
