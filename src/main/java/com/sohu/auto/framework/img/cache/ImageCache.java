package com.sohu.auto.framework.img.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存，按url保存解码后的图片
 * 
 * Holds at most an eighth of the heap; the least recently used bitmaps go first.
 */
public final class ImageCache {
	private final LruCache<String, Bitmap> bitmaps;

	public ImageCache() {
		bitmaps = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String url, Bitmap bitmap) {
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	public Bitmap get(String url) {
		return bitmaps.get(url);
	}

	public void put(String url, Bitmap bitmap) {
		bitmaps.put(url, bitmap);
	}
}
