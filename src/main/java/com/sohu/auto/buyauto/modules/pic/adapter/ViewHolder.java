/*
 * Holds a thumbnail row's views, looked up once in PicThumbAdapter.getView and stored as the row's
 * tag so recycled rows skip findViewById.
 */
package com.sohu.auto.buyauto.modules.pic.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{

  public ImageView image;

  public ViewGroup picLayout;

  public TextView percentText;

  public ViewGroup waitLayout;

  final PicThumbAdapter adapter;

  ViewHolder( final PicThumbAdapter adapter )
  {
    super();
    this.adapter = adapter;
  }
}
