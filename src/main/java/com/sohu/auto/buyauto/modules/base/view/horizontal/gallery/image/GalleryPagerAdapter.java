package com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapter of zoomable picture pages: subclasses record each live page's ImageViewTouch by
 * position, so the pager can reach the picture shown.
 */
public abstract class GalleryPagerAdapter extends GalleryAdapter
{
  protected final Map<Integer, ImageViewTouch> touchViews = new HashMap<Integer, ImageViewTouch>();
}
