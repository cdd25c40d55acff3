package com.sohu.auto.buyauto.modules.init.guideview;

/**
 * 滚动监听类
 *
 */
public interface ScrollListener {
	
	/**
	 * 当对自定义ScrollLayout屏幕进行滚动的时候触发
	 * @param offset 当前纵向滚动位置
	 */
	void onScroll(int offset);
	
}
