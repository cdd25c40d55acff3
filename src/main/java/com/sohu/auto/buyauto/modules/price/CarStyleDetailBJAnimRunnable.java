/*
 * Drives the floating-title move on the BJ style detail screen. It posts code 17 to the activity's
 * handler 100 times, sleeping 5 ms before each post, and then posts code 18 once.
 */
package com.sohu.auto.buyauto.modules.price;

final class CarStyleDetailBJAnimRunnable implements Runnable
{
	final SelectCarStyleDetailBJActivity activity;

	CarStyleDetailBJAnimRunnable(SelectCarStyleDetailBJActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		// 分100步移动浮动标题，结束后移除
		int i = 0;
		while (i < 100)
		{
			try
			{
				Thread.sleep(5L);
			}
			catch (InterruptedException e)
			{
				// An interrupt is only logged. The loop carries on, so all 100 steps and the final
				// 18 are still posted.
				e.printStackTrace();
			}
			this.activity.handler.sendEmptyMessage(17);
			++i;
		}
		this.activity.handler.sendEmptyMessage(18);
	}
}
