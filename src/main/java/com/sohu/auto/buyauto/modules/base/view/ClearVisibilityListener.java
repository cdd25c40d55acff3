/*
 * Callback that reports whether an edit field's text is empty after a change.
 */
package com.sohu.auto.buyauto.modules.base.view;

/**
 * 当编辑框内容发生变化时,用于监听是否内容为空的状态变化的监听器
 * 
 * 
 */
public interface ClearVisibilityListener {
	public void onEmptyStateChanged(boolean isEmpty);
}
