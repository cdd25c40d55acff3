/*
 * Treats a cached image file as expired once its last-modified time is more than a week ago.
 */
package com.sohu.auto.buyauto;

import com.sohu.auto.framework.img.loader.ExpiryPolicy;

import java.io.File;

final class CacheExpiryPolicy implements ExpiryPolicy {
    final BuyAutoApplication app;
    
    CacheExpiryPolicy(BuyAutoApplication application) {
        app = application;
    }

    @Override
    public boolean isExpired(File file) {
        long mSec = System.currentTimeMillis() - file.lastModified();
        // 1000*60*60*24*7 = 604,800,000 ms, computed in int and still below Integer.MAX_VALUE. A
        // missing file has lastModified 0, so it counts as expired.
        return mSec > 1000 * 60 * 60 * 24 * 7; // one week
    }
}
