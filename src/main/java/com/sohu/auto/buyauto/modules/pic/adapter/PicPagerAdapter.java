/*
 * Pager adapter that builds a full-size zoomable page for each PicInfo. instantiateItem inflates
 * the page and starts a download of the picture into a cache file, with an ImageLoadCallback that
 * sets the bitmap once it arrives. Each position's cache path and its ImageViewTouch are recorded
 * in maps. destroyItem frees a page's bitmap and drops those entries only once the pager holds
 * more than four children.
 */
package com.sohu.auto.buyauto.modules.pic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.buyauto.entitys.PicInfo;
import com.sohu.auto.buyauto.modules.base.components.PendingImageRegistry;
import com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image.GalleryPagerAdapter;
import com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image.ImageViewTouch;
import com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image.ViewPager;
import com.sohu.auto.buyauto.task.BitmapLoadedListener;
import com.sohu.auto.buyauto.task.ImageDownloadTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PicPagerAdapter extends GalleryPagerAdapter
{

  private List<PicInfo> pics;

  private Context context;

  /**
   * Cache file path per instantiated position, read back through getCachePath.
   */
  private Map<Integer, String> cachePaths = new HashMap();

  private int currentPosition = 0;

  public PicPagerAdapter( Context context, List<PicInfo> pics )
  {
    super();

    this.pics = pics;
    this.context = context;

    // Pending image entries from earlier galleries are cleared so they do not carry into this one.
    PendingImageRegistry.clearAll();
  }

  @Override
  public final int getCount()
  {
    return this.pics.size();
  }

  @Override
  public final Object instantiateItem( final View container, final int position )
  {
    System.out.println( "instantiateItem position : " + position );
    this.currentPosition = position;
    final View imageView = LayoutInflater.from( this.context )
        .inflate( R.layout.adapter_image_view_pager, null );
    final ImageViewTouch imageViewTouch = (ImageViewTouch) imageView
        .findViewById( R.id.imageViewTouch );
    imageViewTouch.setBackgroundColor( 0 );
    imageViewTouch.setFocusableInTouchMode( true );
    imageView.setFocusable( true );
    imageView.setFocusableInTouchMode( true );
    imageView.requestFocus();

    final BitmapLoadedListener listener = new ImageLoadCallback(this, imageViewTouch);
    final String url = this.pics.get(position).url;
    // Replace the size part of the url with 600
    String sizeToken = url.split("\\.")[url.split("\\.").length - 2].split("\\_")[1];
    final String picUrl = url.replaceAll("/" + sizeToken + "/", "/600/").replaceAll("_" + sizeToken + "\\.", "_600.");

    final String picName = picUrl.substring(picUrl.lastIndexOf("/") + 1);
    final String picFileAbsPath = ToastUtil.getCacheDirPath("cache/tukucache") + picName;
    System.out.println( "picFileAbsPath : " + picFileAbsPath );
    ViewGroup waitLayout = (ViewGroup) imageView.findViewById( R.id.waitLayout );
    // The download goes to the original url with a 650x430 suffix; the rewritten 600 url only
    // names the cache file.
    String downloadUrl=url + "_z" + 650 + "x"  +  430;
    ImageDownloadTask.download(downloadUrl, picFileAbsPath, imageViewTouch, waitLayout, listener);
    this.cachePaths.put( position, picFileAbsPath );
    ( (ViewPager) container ).addView( imageView );
    this.touchViews.put( position, imageViewTouch );
    return imageView;
  }

  public final String getCachePath( final int position )
  {
    // Returns null for a position never instantiated or already removed in destroyItem.
    return this.cachePaths.get( position );
  }

  @Override
  public final void destroyItem( final View container, final int position, final Object object )
  {
    // With four or fewer children nothing is torn down, so the page stays attached and both maps
    // keep its entries.
    if ( ( ( ViewPager ) container ).getChildCount() > 4 )
    {
      final ImageViewTouch touch = ( ImageViewTouch ) ( ( View ) object )
          .findViewById( R.id.imageViewTouch );
      // The bitmap is recycled before the view is cleared and detached, and the position is then
      // dropped from touchViews and cachePaths.
      touch.bitmapHolder.recycle();
      touch.clear();

      ( ( ViewPager ) container ).removeView( ( View ) object );
      this.touchViews.remove( Integer.valueOf( position ) );
      this.cachePaths.remove( Integer.valueOf( position ) );
    }
  }

  @Override
  public final boolean isViewFromObject( final View view, final Object object )
  {
    // instantiateItem returns the page view itself, so identity is the match.
    return view == object;
  }
}
