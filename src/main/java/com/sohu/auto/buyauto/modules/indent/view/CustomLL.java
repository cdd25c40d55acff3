/*
 * LinearLayout that scrolls its content vertically by a given distance with a Scroller animation.
 * smoothScrollBy starts a 300 ms scroll and requests a redraw. Each draw then calls computeScroll,
 * which moves to the Scroller's current position and invalidates again until the scroll finishes.
 * After that the children's drawing caches are turned off.
 */
package com.sohu.auto.buyauto.modules.indent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class CustomLL extends LinearLayout {

    private Scroller scroller;

    public CustomLL(Context context) {
        super(context);
        this.scroller = new Scroller(context);
    }

    public CustomLL(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scroller = new Scroller(context);
    }

    // 关闭所有子视图的绘图缓存
    private void clearDrawingCache() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            view.setDrawingCacheEnabled(false);

        }
    }

    // 先获得我们当前的位置并设置好我们要移动的目标位置，这样我们就能够获得移动的具体数值，然后启动滚动方法。
    public final void smoothScrollBy(int height) {
        // Starts from the current offset with dx 0; for example at scrollY 40, a height of 100
        // animates to scrollY 140, and a negative height scrolls back up.
        scroller.startScroll(getScrollX(), getScrollY(), 0, height, 300);

        // postInvalidate may be called from any thread and triggers the draw that starts the
        // computeScroll loop.
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        /*
         * 其中动画结束的判定可以通过Scroller.isFinished
         * ()来判定，而如果没有结束就进行处理，否则进行清除缓存的操作
         */
        if (!scroller.isFinished()) {
            /*
             * 如果返回true，说明滚动还没有结束，那么分别获得移动之后的x和y坐标
             * ，同时如果x和y坐标与之前不相等的话都进行一次位置的移动。
             */
            if (scroller.computeScrollOffset()) {
                int oldX = getScrollX();
                int oldY = getScrollY();

                int x = scroller.getCurrX();
                int y = scroller.getCurrY();

                if (oldX != x || oldY != y) {
                    scrollTo(x, y);
                }

                // Requests another frame so computeScroll runs again until the Scroller reports
                // the animation finished.
                invalidate();
            } else {
                clearDrawingCache();
            }
        } else {
            clearDrawingCache();
        }
    }

}
