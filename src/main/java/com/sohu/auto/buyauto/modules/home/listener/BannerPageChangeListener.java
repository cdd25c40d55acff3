/*
 * Listens to the banner ViewPager and maps each selected pager position to a real banner, so the
 * pager can loop and the GalleryIndicator highlights the matching dot. It treats the banners list
 * size as the pager's page count, with the first and last entries as loop copies unless there is
 * only one banner.
 */
package com.sohu.auto.buyauto.modules.home.listener;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.sohu.auto.buyauto.entitys.Banner;
import com.sohu.auto.buyauto.modules.base.view.GalleryIndicator;

import java.util.List;

/**
 * Keeps the looping banner pager and its indicator on the same page.
 */
public final class BannerPageChangeListener implements OnPageChangeListener {
    
    private GalleryIndicator indicator;
    private List<Banner> banners;
    private ViewPager pager;
    
    /**
     * Last known page. onPageScrolled overwrites it with the scroll position, and onPageSelected
     * with the mapped real position.
     */
    private int currentPage;
    
    public BannerPageChangeListener(GalleryIndicator indicator, List<Banner> banners, ViewPager pager) {
        this.indicator = indicator;
        this.banners = banners;
        this.pager = pager;
    }

    public final int getCurrentPage() {
        return currentPage;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
        currentPage = position;
    }

    @Override
    public final void onPageSelected(int position) {
        // A single banner has no loop copies, so the position is used directly as the indicator
        // index.
        if(banners.size() == 1) {
            currentPage = position;
            indicator.setSelectedIndex(currentPage);
          
        } else {
            // The first and last pages are copies used for looping; jump to the real page
            if(position == 0) {
                // With five entries (pages 0 to 4, real pages 1 to 3), position 0 maps to 3 and
                // position 4 maps to 1.
                currentPage = banners.size() - 2;
            } else if(position == banners.size() - 1) {
                currentPage = 1;
            } else {
                currentPage = position;
            }
            if(position != currentPage) {
 
                // Jumps without animation, so the swap from a copy to its real page is not
                // visible.
                pager.setCurrentItem(currentPage, false);
            }

            // Real pages start at 1, so one is subtracted for the zero-based indicator; page 3
            // lights dot 2.
            indicator.setSelectedIndex(currentPage - 1);
        }
        
    }


}
