/*
 * Click listener with the same body as OpenSearchClickListener: it starts SearchCarActivity from
 * SelectCarActivity and leaves the current activity running.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.view.View;

final class OpenSearchListener
  implements View.OnClickListener
{
  final SelectCarActivity activity;

  OpenSearchListener(SelectCarActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.startActivity(new Intent(this.activity.context, SearchCarActivity.class));
  }
}
