package com.sohu.auto.buyauto.task;

/**
 * Notified when an image load finishes, whether or not a bitmap was loaded.
 */
public interface OnFinishListener {
	/**
	 * 完成事件
	 */
	void onFinished();
}
