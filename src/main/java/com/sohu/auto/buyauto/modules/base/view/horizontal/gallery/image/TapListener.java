package com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image;

/**
 * Told when the picture shown in an ImageViewPager is tapped once.
 */
public interface TapListener
{
  public void onImageTapped();
}
