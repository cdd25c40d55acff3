/*
 * Guide page layout that reveals four image rows with their captions as they scroll into view, and
 * animates a down arrow. It listens to its view tree's scroll changes and, for each row, compares
 * the row's centre on screen with a line at three fifths of the screen height: rising above it
 * starts an enlarge animation and shows two captions, dropping below it starts a shrink animation
 * and hides them. The on-screen position subtracts both the outer ScrollView's Y scroll and the
 * offset a CustomLL reports through ScrollSyncListener. Nothing updates until setScrollView is
 * called, and all views are looked up from the hosting Activity on attach.
 */
package com.sohu.auto.buyauto.modules.init.guideview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.sohu.auto.buyauto.R;

import java.util.ArrayList;
import java.util.Arrays;

public class CustomRelativeLayout extends RelativeLayout implements
		ViewTreeObserver.OnScrollChangedListener {

	private Context context;
	
	private ScrollView scrollView;
	/** 滚动偏移 */
	int scrollOffset;
	private WindowManager windowManager;
	private float screenHeight;
	/**
	 * Pixel line at three fifths of the screen height; e.g. on a 1920-pixel-tall display the
	 * threshold is 1152.
	 */
	private int threshold;
	/**
	 * Per-row state, true from a row's enter animation until its exit animation, so each crossing
	 * animates only once.
	 */
	private boolean[] shownFlags = new boolean[4];
	private boolean[] pendingFlags = new boolean[4];
	/**
	 * The same once-per-crossing flag for the arrow animation.
	 */
	private boolean arrowShown = false;
	/** 进入浮层所有图片view的scrollRow */
	private View scrollRow0;
	private View scrollRow1;
	private View scrollRow2;
	private View scrollRow3;
	/** 动画数组：进入浮层所有图片 */
	private ArrayList<Animation> enterImageAnimations = new ArrayList<Animation>();
	/** 动画数组：退出浮层所有图片 */
	private ArrayList<Animation> exitImageAnimations = new ArrayList<Animation>(Arrays.asList(new Animation[4]));
	/** 动画数组：显示文字 */
	private ArrayList<Animation> showTextAnimations = new ArrayList<Animation>();
	/** 动画数组：隐藏文字 */
	private ArrayList<Animation> hideTextAnimations = new ArrayList<Animation>(Arrays.asList(new Animation[4]));
	/** 进入浮层所有图片view */
	private ImageView scrollImage0;
	private ImageView scrollImage1;
	private ImageView scrollImage2;
	private ImageView scrollImage3;
	/** 下滑引导箭头 */
	private View arrowsImage;
	/** 滑动箭头的动画 */
	private Animation translateAnimation;
	/** 文字id数组 */
	private int[] textIds = { R.id.tv_show0, R.id.tv_show00, R.id.tv_show1,
			R.id.tv_show11, R.id.tv_show2, R.id.tv_show22, R.id.tv_show3,
			R.id.tv_show33 };
	/** 灰色块id数组 */
	private int[] greyIds = { R.id.iv_grey4, R.id.iv_grey40, R.id.iv_grey400,
			R.id.iv_grey4000, };
	/** 自定义LinearLayout对象 */
	private CustomLL scrollLayout;

	/**
	 * 构造函数
	 */
	public CustomRelativeLayout(Context context) {
		super(context);
		this.context = context;
		initScreen();
	}

	/**
	 * 构造函数
	 */
	public CustomRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initScreen();
	}

	/**
	 * viewTop与viewBottom中点到屏幕上沿的数值
	 * 
	 * @param view
	 *            指定view
	 * @return 中心点到屏幕上沿的数值
	 */
	private int getViewCenterOffset(View view) {
		// Centre is the midpoint of the view's top and bottom in its parent; e.g. top 800, bottom
		// 1000, scrollOffset 100 and ScrollView scrolled by 300 gives 900 - 100 - 300 = 500 pixels
		// from the top.
		int viewCenter = (view.getTop() + view.getBottom()) / 2;
		return viewCenter - scrollOffset - scrollView.getScrollY();
	}

	/**
	 * 初始化屏幕参数
	 */
	private void initScreen() {
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		screenHeight = windowManager.getDefaultDisplay().getHeight();
		// 中心点高于屏幕3/5时图片出现，低于时图片消失
		threshold = (int) screenHeight * 3 / 5;
	}

	/**
	 * 更新指定的item：
	 * 1、matchView与centerOffset布尔值判断
	 * 2、起动动画
	 * 3、调用对象控制
	 * 4、显隐控制
	 */
	private void updateGuideItem(View imageView, View scrollRow, int index) {
		// Without a ScrollView nothing changes, so the rows keep their layout state until
		// setScrollView is called.
		if (scrollView != null) {
			// Show branch: runs only when the row is not yet shown and its centre has risen above
			// the threshold line.
			if (!shownFlags[index]
					&& getViewCenterOffset(scrollRow) < threshold) {
				shownFlags[index] = true;

				// 图片出现
				// 让该图片可见
				imageView.setVisibility(View.VISIBLE);
				// 获得动画对象
				Animation anim;
				// Enter animations are loaded on first use and cached; a cached one is cancelled
				// before reuse so it restarts from the beginning.
				if (enterImageAnimations.size() <= index) {
					anim = AnimationUtils.loadAnimation(context,
							R.anim.anim_iv_big);
					enterImageAnimations.add(anim);
				} else {
					anim = enterImageAnimations.get(index);
					anim.cancel();
				}
				// 开始动画
				if (imageView.getAnimation() != null) {
					imageView.clearAnimation();
				}
				imageView.startAnimation(anim);

				// 文字显示
				View tv1 = ((Activity) context).findViewById(textIds[index * 2]);
				View tv2 = ((Activity) context).findViewById(textIds[index * 2 + 1]);
				// 让文字可见
				tv1.setVisibility(View.VISIBLE);
				tv2.setVisibility(View.VISIBLE);
				// 设置灰色块的显示
				int id = greyIds[index];
				View view = ((Activity) context).findViewById(id);
				view.setVisibility(View.INVISIBLE);
				// 获得文字显示动画
				if (showTextAnimations.size() <= index) {
					anim = AnimationUtils.loadAnimation(context,
							R.anim.anim_tv_show);
					showTextAnimations.add(anim);
				} else {
					anim = showTextAnimations.get(index);
					anim.cancel();
				}
				// 开始动画
				if (tv1.getAnimation() != null) {
					tv1.clearAnimation();
					tv2.clearAnimation();
				}
				tv1.startAnimation(anim);
				// Both captions share one Animation instance, so they animate in step.
				tv2.startAnimation(anim);

			} else if (shownFlags[index]
					&& getViewCenterOffset(scrollRow) > threshold) {
				shownFlags[index] = false;

				// 图片消失
				// 获得动画
				Animation anim;
				// The exit list starts with four null slots, so a null entry means this row's
				// shrink animation has not been loaded yet.
				if (exitImageAnimations.get(index) == null) {
					anim = AnimationUtils.loadAnimation(context,
							R.anim.anim_iv_small);
					exitImageAnimations.set(index, anim);
				} else {
					anim = exitImageAnimations.get(index);
					anim.cancel();
				}
				// 开始动画
				if (imageView.getAnimation() != null) {
					imageView.clearAnimation();
				}
				imageView.startAnimation(anim);

				// 文字消失
				View tv1 = ((Activity) context).findViewById(textIds[index * 2]);
				// Captions keep their VISIBLE state here; only the hide animation changes how they
				// look.
				View tv2 = ((Activity) context).findViewById(textIds[index * 2 + 1]);
				// 设置灰色块的消失
				int id = greyIds[index];
				View view = ((Activity) context).findViewById(id);
				view.setVisibility(View.VISIBLE);
				// 获得动画
				if (hideTextAnimations.get(index) == null) {
					anim = AnimationUtils.loadAnimation(context,
							R.anim.anim_tv_hide);
					hideTextAnimations.set(index, anim);
				} else {
					anim = hideTextAnimations.get(index);
					anim.cancel();
				}
				// 开始动画
				if (tv1.getAnimation() != null) {
					tv1.clearAnimation();
					tv2.clearAnimation();
				}
				tv1.startAnimation(anim);
				tv2.startAnimation(anim);

			}
		}
	}

	/**
	 * 设置scrollView
	 */
	public final void setScrollView(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	/**
	 * 设置scrollLayout并为其注册滚动监听器
	 */
	public final void setScrollLayout(CustomLL scrollLayout) {
		// Registering the listener lets CustomLL push its Y scroll into scrollOffset, which
		// getViewCenterOffset subtracts.
		this.scrollLayout = scrollLayout;
		//为ScrollLayout添加监听器
		this.scrollLayout.setScrollListener(new ScrollSyncListener(this));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The scroll-change listener is added on attach and removed on detach, so it is active
		// only while the view is in a window.
		this.getViewTreeObserver().addOnScrollChangedListener(this);

		// 进入浮层所有图片的view都搜到
		scrollRow0 = ((Activity) context).findViewById(R.id.rl_scroll0);
		scrollRow1 = ((Activity) context).findViewById(R.id.rl_scroll1);
		scrollRow2 = ((Activity) context).findViewById(R.id.rl_scroll2);
		scrollRow3 = ((Activity) context).findViewById(R.id.rl_scroll3);

		// 进入浮层所有图片都搜到
		scrollImage0 = (ImageView) ((Activity) context).findViewById(R.id.iv_scroll0);
		scrollImage1 = (ImageView) ((Activity) context).findViewById(R.id.iv_scroll1);
		scrollImage2 = (ImageView) ((Activity) context).findViewById(R.id.iv_scroll2);
		scrollImage3 = (ImageView) ((Activity) context).findViewById(R.id.iv_scroll3);

		arrowsImage = (ImageView) ((Activity) context).findViewById(R.id.iv_arrows);
		// The arrow's translate animation is loaded once here and reused each time the arrow comes
		// back into range.
		translateAnimation = AnimationUtils.loadAnimation(context,
				R.anim.anim_iv_translate);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.getViewTreeObserver().removeOnScrollChangedListener(this);
	}

	/**
	 * 监听滚动改变
	 */
	@Override
	public void onScrollChanged() {
		// Every scroll change checks all four rows again; each call acts only when its row crosses
		// the threshold.
		updateGuideItem(scrollImage0, scrollRow0, 0);
		updateGuideItem(scrollImage1, scrollRow1, 1);
		updateGuideItem(scrollImage2, scrollRow2, 2);
		updateGuideItem(scrollImage3, scrollRow3, 3);

		// matchView对象
		View matchView = arrowsImage;
		// The arrow uses its own band: it starts animating once its centre rises above four fifths
		// of the screen height and stops only after it drops below the full screen height, e.g.
		// 1536 and 1920 on a 1920-pixel display.
		if (scrollView != null) {
			// 箭头平移动画
			if (!arrowShown
					&& getViewCenterOffset(matchView) < (int) screenHeight * 4 / 5) {
				arrowShown = true;
				if (matchView.getAnimation() != null) {
					matchView.clearAnimation();
				}
				matchView.startAnimation(translateAnimation);
			} else if (arrowShown
					&& getViewCenterOffset(matchView) > (int) screenHeight) {
				arrowShown = false;
				if (matchView.getAnimation() != null) {
					matchView.clearAnimation();
				}
			}
		}
	}

}
