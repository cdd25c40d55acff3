/*
 * Drives a redraw loop. Each what==1 message invalidates the bar and, while running stays true,
 * queues the next one 20 ms later, at most about 50 redraws a second.
 */
package com.sohu.auto.buyauto.modules.base.view;

import android.os.Handler;
import android.os.Message;

/**
 * 根据逻辑进行持续绘制刷新进度条
 * 
 * 
 */
final class LoopProgressHandler implements Handler.Callback {
	final HorizontalLoopProcressbarI view;

	LoopProgressHandler(HorizontalLoopProcressbarI view) {
		this.view = view;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.view.invalidate();
			// Clearing running ends the loop once the pending message has been handled.
			if (this.view.running) {
				this.view.handler.sendEmptyMessageDelayed(
						1,
						20L);
			}
			break;
		}

		return false;
	}
}
