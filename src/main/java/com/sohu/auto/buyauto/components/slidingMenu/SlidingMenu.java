/*
 * Slides a full-width content page sideways to reveal a left menu and a right menu that sit behind
 * it. The three frames are stacked as children, and moving the content only changes its
 * translationX. Every position change goes through applyPosition, which also sets which menu is
 * visible and how dark the fade over it is. Finger drags move the content directly. Releases and
 * the show and toggle calls animate to the target through slideTo. The `offset` field is shared by
 * both paths and always holds where the content should rest.
 */
package com.sohu.auto.buyauto.components.slidingMenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sohu.auto.buyauto.R;

/**
 * 侧滑菜单：内容页滑向一侧，露出其后的左菜单或右菜单
 */
public class SlidingMenu extends ViewGroup {

	/** 只有左菜单 */
	public static final int LEFT = 0;
	/** 只有右菜单 */
	public static final int RIGHT = 1;
	/** 左右两个菜单 */
	public static final int LEFT_RIGHT = 2;

	/** 只能从内容页边缘拖出菜单 */
	public static final int TOUCHMODE_MARGIN = 0;
	/** 内容页任意位置都可拖出菜单 */
	public static final int TOUCHMODE_FULLSCREEN = 1;
	/** 不能拖出菜单 */
	public static final int TOUCHMODE_NONE = 2;

	/**
	 * Length of each slide animation, in milliseconds.
	 */
	private static final int DURATION = 250;

	private final FrameLayout menu;
	private final FrameLayout secondaryMenu;
	private final FrameLayout content;
	private final ColorDrawable menuFade = new ColorDrawable(Color.BLACK);
	/**
	 * Each fade is the foreground of its menu frame, so its alpha darkens the whole menu above the
	 * menu's own views.
	 */
	private final ColorDrawable secondaryMenuFade = new ColorDrawable(Color.BLACK);

	private int mode = LEFT;
	private int touchMode = TOUCHMODE_MARGIN;
	private float fadeDegree = 0;
	private Drawable shadow;
	private boolean mirrorShadow = false;
	/**
	 * Zero, the initial value, turns off shadow drawing even when a drawable is set.
	 */
	private int shadowWidth = 0;
	/** 菜单打开时内容页露出的宽度 */
	private int behindOffset = 0;

	/** 内容页要停的偏移（滑动中即终点）：正数露出左菜单，负数露出右菜单 */
	private int offset = 0;
	private ValueAnimator animator;

	/**
	 * A move must go further than this sideways before it counts as a drag.
	 */
	private final int touchSlop;
	/**
	 * Width of the band at each edge where a drag may start in TOUCHMODE_MARGIN.
	 */
	private final int marginWidth;
	private float downX, downY;
	/**
	 * Offset when the current drag began; each move adds the finger's travel to it.
	 */
	private int dragStartOffset;
	private boolean dragging = false;
	/**
	 * True when the down landed on the exposed content while a menu was open; this view then takes
	 * the gesture, and a tap closes the menu.
	 */
	private boolean downOnOpenContent = false;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		marginWidth = dp(48);
		menu = new FrameLayout(context);
		secondaryMenu = new FrameLayout(context);
		content = new FrameLayout(context);
		menu.setForeground(menuFade);
		secondaryMenu.setForeground(secondaryMenuFade);
		addView(menu);
		addView(secondaryMenu);
		// Added last, the content is drawn over both menus.
		addView(content);
		setWillNotDraw(false);
		// Hides both menus from the start and applies the initial fade.
		applyPosition(0);
	}

	private int dp(int value) {
		// Rounds to the nearest pixel, e.g. 15dp at density 1.5 gives 22.5 + 0.5, which is 23.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 设置内容页
	 */
	public void setContent(View view) {
		content.removeAllViews();
		content.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * 设置左菜单
	 */
	public void setMenu(View view) {
		menu.removeAllViews();
		menu.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * 加入右菜单的容器（布局 menu_frame_two），其中的菜单由调用者放入
	 */
	public void addSecondaryMenuFrame() {
		secondaryMenu.removeAllViews();
		inflate(getContext(), R.layout.menu_frame_two, secondaryMenu);
	}

	/**
	 * 设置菜单模式：LEFT、RIGHT 或 LEFT_RIGHT。不再可用的一侧菜单会被收起
	 */
	public void setMode(int mode) {
		this.mode = mode;
		// E.g. switching from LEFT_RIGHT to RIGHT while the left menu is open slides the content
		// back.
		if ((offset > 0 && !hasLeftMenu()) || (offset < 0 && !hasRightMenu())) {
			showContent();
		}
	}

	/**
	 * 设置拖动方式：TOUCHMODE_MARGIN、TOUCHMODE_FULLSCREEN 或 TOUCHMODE_NONE
	 */
	public void setTouchModeAbove(int touchMode) {
		this.touchMode = touchMode;
	}

	/**
	 * 菜单完全收起时蒙在菜单上的黑色的不透明度，0 到 1
	 */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
		// Re-applies the current position so the new fade shows at once.
		applyPosition((int) content.getTranslationX());
	}

	/**
	 * 内容页边缘的阴影
	 */
	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
		invalidate();
	}

	/**
	 * 右菜单打开时，内容页右边缘画左右翻转的同一阴影
	 */
	public void mirrorShadowForSecondaryMenu() {
		mirrorShadow = true;
		invalidate();
	}

	/**
	 * 阴影宽度取默认的 15dp
	 */
	public void useDefaultShadowWidth() {
		shadowWidth = dp(15);
		invalidate();
	}

	/**
	 * 菜单打开时内容页露出默认的 60dp
	 */
	public void useDefaultBehindOffset() {
		behindOffset = dp(60);
		// A new layout pass is needed because onMeasure gives the menus the width minus
		// behindOffset.
		requestLayout();
	}

	public boolean isMenuShowing() {
		return offset != 0;
	}

	public boolean isLeftMenuShowing() {
		return offset > 0;
	}

	public boolean isRightMenuShowing() {
		return offset < 0;
	}

	/**
	 * 滑开内容页，显示左菜单
	 */
	public void showMenu() {
		if (hasLeftMenu()) {
			slideTo(menuWidth());
		}
	}

	/**
	 * 滑开内容页，显示右菜单
	 */
	public void showSecondaryMenu() {
		if (hasRightMenu()) {
			slideTo(-menuWidth());
		}
	}

	/**
	 * 内容页滑回原位，收起菜单
	 */
	public void showContent() {
		slideTo(0);
	}

	/**
	 * 菜单打开时收起，收起时打开左菜单（只有右菜单时打开右菜单）
	 */
	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else if (hasLeftMenu()) {
			showMenu();
		} else {
			// showSecondaryMenu checks its own side, so a mode outside the three constants opens
			// nothing.
			showSecondaryMenu();
		}
	}

	private boolean hasLeftMenu() {
		return mode == LEFT || mode == LEFT_RIGHT;
	}

	private boolean hasRightMenu() {
		return mode == RIGHT || mode == LEFT_RIGHT;
	}

	private int menuWidth() {
		// Before the first layout the width is 0, so the screen width is used instead, e.g. 1080
		// minus a behindOffset of 180 gives 900.
		int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		return Math.max(0, width - behindOffset);
	}

	private void slideTo(int target) {
		if (animator != null) {
			// Cancelling first means a reversed slide starts from wherever the content is now.
			animator.cancel();
		}
		int from = (int) content.getTranslationX();
		offset = target;
		// The offset is still updated when no movement is needed.
		if (target == from) {
			return;
		}
		animator = ValueAnimator.ofInt(from, target);
		animator.setDuration(DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				applyPosition((Integer) animation.getAnimatedValue());
			}
		});
		// offset is already the target, so isMenuShowing answers for the end of the slide.
		animator.start();
	}

	/**
	 * 移动内容页并更新菜单的可见性和蒙层
	 */
	private void applyPosition(int value) {
		content.setTranslationX(value);
		// Only the menu on the uncovered side is visible; at 0 both are hidden.
		menu.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
		secondaryMenu.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
		int width = menuWidth();
		// How far open the menu is, from 0 to 1, e.g. 450 of 900 gives 0.5; with fadeDegree 0.4
		// the alpha is 255 × 0.4 × 0.5 = 51, and fully open gives 0.
		float open = width == 0 ? 0 : Math.min(1f, Math.abs(value) / (float) width);
		int alpha = (int) (255 * fadeDegree * (1 - open));
		menuFade.setAlpha(alpha);
		secondaryMenuFade.setAlpha(alpha);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		// Menus are measured as wide as menuWidth, so an open menu fills exactly the uncovered
		// strip.
		int menuSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset), MeasureSpec.EXACTLY);
		menu.measure(menuSpec, heightSpec);
		secondaryMenu.measure(menuSpec, heightSpec);
		content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		menu.layout(0, 0, menu.getMeasuredWidth(), height);
		// The right menu sits against the right edge, where the content uncovers it.
		secondaryMenu.layout(width - secondaryMenu.getMeasuredWidth(), 0, width, height);
		content.layout(0, 0, width, height);
		if (changed && offset != 0) {
			// An open menu keeps its full width after a size change.
			offset = offset > 0 ? menuWidth() : -menuWidth();
			// Jumps without animating, so the open side stays fully open at the new width.
			applyPosition(offset);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (shadow == null || shadowWidth == 0) {
			return;
		}
		// Read from the live translation, so the shadow follows drags and animations.
		int x = (int) content.getTranslationX();
		if (x > 0) {
			// Left menu open: the strip ends at the content's left edge.
			shadow.setBounds(x - shadowWidth, 0, x, getHeight());
			shadow.draw(canvas);
		} else if (x < 0) {
			// Right menu open: the content's right edge is width + x, e.g. 1080 − 900 = 180, and
			// the strip starts there.
			int edge = getWidth() + x;
			canvas.save();
			if (mirrorShadow) {
				// Mirrors about the strip's centre, so the flipped drawable stays inside the same
				// bounds.
				canvas.scale(-1, 1, edge + shadowWidth / 2f, 0);
			}
			shadow.setBounds(edge, 0, edge + shadowWidth, getHeight());
			shadow.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * 菜单打开时点到露出的内容页会收起菜单；横向拖动时拦截事件来拖动内容页
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragStartOffset = offset;
			dragging = false;
			downOnOpenContent = offset != 0 && isOnContent(downX);
			// Returning true steals the gesture from the children, so the tap cannot reach views
			// on the exposed content.
			return downOnOpenContent;
		case MotionEvent.ACTION_MOVE:
			// Once the move turns into a drag this view intercepts, and the rest of the gesture
			// comes to onTouchEvent.
			if (startDragIfHorizontal(ev)) {
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Claiming the down when closed is what lets a drag start over content that did not
			// consume it.
			return downOnOpenContent || (offset == 0 && touchMode != TOUCHMODE_NONE);
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				startDragIfHorizontal(ev);
			}
			if (dragging) {
				int max = hasLeftMenu() ? menuWidth() : 0;
				int min = hasRightMenu() ? -menuWidth() : 0;
				// Clamped to the sides that have menus, e.g. mode LEFT with width 900: a start of
				// 0 plus 1000 of travel gives 900, and −50 gives 0.
				offset = Math.max(min, Math.min(max, dragStartOffset + (int) (ev.getX() - downX)));
				applyPosition(offset);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				// Settles on the side the content was dragged past half a menu width.
				int half = menuWidth() / 2;
				// E.g. with a menu width of 900 the half is 450, so a release at 500 opens the
				// left menu.
				if (offset > half) {
					showMenu();
				} else if (offset < -half) {
					showSecondaryMenu();
				} else {
					showContent();
				}
			} else if (downOnOpenContent) {
				// A tap on the exposed content closes the menu.
				showContent();
			}
			downOnOpenContent = false;
			return true;
		}
		return false;
	}

	private boolean isOnContent(float x) {
		float left = content.getTranslationX();
		// The content spans from its translation to that point plus the view's width.
		return x >= left && x <= left + getWidth();
	}

	private boolean startDragIfHorizontal(MotionEvent ev) {
		float dx = ev.getX() - downX;
		float dy = ev.getY() - downY;
		// The move must pass the slop and be more sideways than vertical, e.g. dx 30 with dy 40 is
		// not a drag.
		if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
			return false;
		}
		if (offset == 0) {
			if (touchMode == TOUCHMODE_NONE) {
				return false;
			}
			if (touchMode == TOUCHMODE_MARGIN && downX > marginWidth && downX < getWidth() - marginWidth) {
				return false;
			}
			// The direction of the drag needs a menu on that side.
			if ((dx > 0 && !hasLeftMenu()) || (dx < 0 && !hasRightMenu())) {
				return false;
			}
		} else if (!downOnOpenContent) {
			// A drag that starts inside an open menu belongs to the menu's own views.
			return false;
		}
		if (animator != null) {
			animator.cancel();
		}
		dragging = true;
		// Restarting from the current finger position and the content's actual translation keeps
		// the content from jumping by the slop distance or to an animation target.
		downX = ev.getX();
		offset = (int) content.getTranslationX();
		dragStartOffset = offset;
		// Stops parent views from taking the rest of the gesture.
		getParent().requestDisallowInterceptTouchEvent(true);
		return true;
	}
}
