/*
 * Turns pulls on the guide activity's first web view into page turns: pull-to-refresh goes back a
 * page and load-more goes forward. A turn sets a flip animation pair on the view flipper, shows
 * child 1, shifts pageIndex and pendingIndex by the same step, makes the second web view current
 * and posts message 0. At either end it instead ends the pull and posts message 1 with a notice
 * text.
 */
package com.sohu.auto.buyauto.modules.price;

import android.webkit.WebView;

import com.sohu.auto.buyauto.modules.base.anim.FlipAnimations;
import com.sohu.auto.buyauto.modules.base.view.pullview.PullRefreshListener;

/**
 * 翻屏动画效果
 *
 */
final class GuidePageFlipListener implements PullRefreshListener<WebView> {
	final CarEvaluationQuotationShopGuideActivity activity;

	GuidePageFlipListener(
			CarEvaluationQuotationShopGuideActivity guideActivity) {
		activity = guideActivity;
	}

	@Override
	public final void onRefresh() {
		// A pendingIndex of -1 is treated as the first-page boundary; the notice string travels as
		// the message's obj.
		if (-1 == activity.pendingIndex) {
			activity.handler.sendMessage(activity.handler.obtainMessage(1,"已经是第一页"));
			activity.firstWebView.onRefreshComplete();
		} else {
			activity.viewFlipper.setInAnimation(FlipAnimations.previousPageIn(activity.flipPeriod ,new FlipAnimationListener(this)));
			activity.viewFlipper.setOutAnimation(FlipAnimations.previousPageOut(activity.flipPeriod, new FlipperAnimEndListener(this)));
			activity.viewFlipper.setDisplayedChild(1);
			activity.pageIndex--;
			activity.pendingIndex--;
			activity.currentWebView = activity.secondWebView;
			activity.handler.sendEmptyMessage(0);
		}
	}

	@Override
	public final void onLoadMore() {
		// With 3 sub-pages, a pageIndex of 0 or 1 advances and 2 shows the last-page notice.
		if (activity.pageIndex < (activity.article.subPages.size() - 1)) {
			activity.viewFlipper.setInAnimation(FlipAnimations.nextPageIn(activity.flipPeriod, new FlipperAnimEndListener2(this)));
			activity.viewFlipper.setOutAnimation(FlipAnimations.nextPageOut(activity.flipPeriod, new FlipperAnimEndListener3(this)));
			activity.viewFlipper.setDisplayedChild(1);
			activity.pageIndex++;
			activity.pendingIndex++;
			activity.currentWebView = activity.secondWebView;
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.firstWebView.onRefreshComplete();
			activity.handler.sendMessage(activity.handler.obtainMessage(1,"已经是最后一页"));
		}
	}

}
