/*
 * Touch listener for the home gallery. A press stops the HomeActivity auto scroll and a release
 * restarts it. A release counts as a click only if the finger stayed within the slop distance
 * since the press. The pressed flag carries that decision from ACTION_DOWN through ACTION_MOVE to
 * ACTION_UP, where the optional click listener is called.
 */
package com.sohu.auto.buyauto.modules.home.listener;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.sohu.auto.buyauto.modules.base.view.GalleryIndicator;
import com.sohu.auto.buyauto.modules.home.HomeActivity;
import com.sohu.auto.buyauto.modules.home.adapter.ViewPagerAdapter;

/**
 * Pauses the home page auto scroll while touching and reports a tap as a click.
 */
public final class GalleryTouchListener implements View.OnTouchListener {

    private GalleryIndicator indicator;
    private ViewPagerAdapter adapter;
    private Context context;
    /**
     * Slop distance in pixels, supplied by the caller. Horizontal moves beyond it, or vertical
     * moves beyond it plus 20, cancel the tap.
     */
    private int touchSlop;

    private int lastX = 0;
    /**
     * Raw screen coordinates of the press. Moves are measured against these, not against the
     * previous event.
     */
    private int downX = 0;
    private int downY = 0;
    private boolean pressed = false;
    
    private View.OnClickListener clickListener;
    
    public GalleryTouchListener(Context context, ViewPagerAdapter adapter, GalleryIndicator indicator,
                                int touchSlop) {
        this.context = context;
        this.adapter = adapter;
        this.touchSlop = touchSlop;
        this.indicator = indicator;
    }

    public final void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
    
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Auto scroll is only controlled when the context is a HomeActivity; any other host
            // just gets click detection.
            if(context instanceof HomeActivity) {
                ((HomeActivity) context).stopAutoScroll();
            }
            lastX = (int) event.getRawX();
            downX = (int) event.getRawX();
            downY = (int) event.getRawY();
            pressed = true;
            // Returning true claims the gesture, so the view keeps receiving the following MOVE
            // and UP events.
            return true;
        case MotionEvent.ACTION_UP:
            if(context instanceof HomeActivity) {
                ((HomeActivity) context).startAutoScroll();
            }
            
            // Still true only if no MOVE since the press passed the slop test.
            if(pressed) {
                if(clickListener != null) {
                    clickListener.onClick(v);
                }
                System.out.println("onClick");
            }
            
            pressed = false;
            break;
        case MotionEvent.ACTION_MOVE:
            int deltaX = (int) event.getRawX() - lastX;

            if(deltaX < 0) {
                adapter.getCount();
                indicator.getSelectedIndex();
            }
            if(touchSlop + 10 < Math.abs((int) event.getRawX() - downX)) {
                Math.abs((int) event.getRawY() - downY);
            } else {
                Math.abs((int) event.getRawY() - downY);
            }
            // Moving beyond the slop turns the gesture into a drag instead of a tap
            if(touchSlop < Math.abs((int) event.getRawX() - downX)
                    || touchSlop + 20 < Math.abs((int) event.getRawY() - downY)) {
                // With touchSlop 8, a 9 pixel horizontal drift or a 29 pixel vertical one cancels
                // the click; the vertical axis gets 20 extra pixels of tolerance.
                pressed = false;
            }
            break;
            
        default:
            break;
       }
       // MOVE, UP and other actions return false, so they are not consumed here.
       return false;
    }
}
