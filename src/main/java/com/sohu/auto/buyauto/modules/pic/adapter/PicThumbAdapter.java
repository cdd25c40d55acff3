/*
 * List adapter for the thumbnail strip. Each row holds an image sized to about 140 by 85 dip, with
 * its views kept in a ViewHolder tag. getView starts a new ImageLoadTask for every call. The task
 * reads or fetches a 300x200 variant of the picture's url, caching it under the url's last path
 * segment. A BitmapFitter then crops the result to the thumbnail size.
 */
package com.sohu.auto.buyauto.modules.pic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.buyauto.entitys.PicInfo;
import com.sohu.auto.buyauto.task.BitmapReadyListener;
import com.sohu.auto.buyauto.task.ImageLoadTask;

import java.util.List;

public final class PicThumbAdapter extends BaseAdapter
{
  private List<PicInfo> pics;
  private Context context;
  final int thumbWidth;
  final int thumbHeight;

  public PicThumbAdapter( Context context, List<PicInfo> pics )
  {
    super();
    this.context = context;
    this.pics = pics;
    // Pixel sizes computed once; BitmapFitter reads them as its crop target.
    this.thumbWidth = ToastUtil.dipToPx(this.context, 140);
    this.thumbHeight = ToastUtil.dipToPx(this.context, 85);
  }

  @Override
  public final int getCount()
  {
    return this.pics.size();
  }

  @Override
  public final Object getItem( int position )
  {
    return this.pics.get( position );
  }

  @Override
  public final long getItemId( int position )
  {
    return position;
  }

  @Override
  public final View getView( int position, View convertView, ViewGroup parent )
  {
    final ViewHolder holder;
    // Views are inflated and looked up only for a new row; recycled rows reuse the holder from the
    // tag.
    if ( convertView == null )
    {
      convertView = LayoutInflater.from( this.context )
          .inflate( R.layout.adapter_pic_big, null );
      holder = new ViewHolder(this);
      holder.waitLayout = (ViewGroup) convertView
          .findViewById( R.id.waitLayout );
      holder.percentText = (TextView) convertView
          .findViewById( R.id.percentTextView );
      holder.image = (ImageView) convertView
          .findViewById( R.id.imageView );
      // The image is forced to the thumbnail size so every row matches what BitmapFitter produces.
      final ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
      layoutParams.width = this.thumbWidth;
      layoutParams.height = this.thumbHeight;
      holder.image.setLayoutParams( layoutParams );
      convertView.setTag( holder );

      holder.picLayout = (ViewGroup) convertView
          .findViewById( R.id.picLayout );
    }
    else
    {
      holder = (ViewHolder) convertView.getTag();
    }
    final String picUrl = this.pics.get(position).url;
    // The cache name is the url's last path segment, so two urls ending in the same name share one
    // file.
    final String picName = picUrl.substring(picUrl.lastIndexOf("/") + 1);
    final String picFileAbsPath = ToastUtil.getCacheDirPath("cache/tukucache") + picName;

    final BitmapReadyListener listener = new BitmapFitter(this);
    // The wait layout is hidden and the image shown before loading, resetting any state a recycled
    // row carried.
    holder.waitLayout.setVisibility(View.GONE);
    holder.image.setVisibility(View.VISIBLE);
    ImageLoadTask imageLoadTask = new ImageLoadTask();
    String thumbUrl=picUrl + "_z" + 300 + "x"  +  200;
    imageLoadTask.execute(picFileAbsPath, thumbUrl, holder.image, null, null,  listener);
    return convertView;
  }

  @Override
  public final void notifyDataSetChanged()
  {
    super.notifyDataSetChanged();
  }
}
