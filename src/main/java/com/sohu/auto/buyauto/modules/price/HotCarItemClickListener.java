package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sohu.auto.buyauto.data.SearchHistoryDbHelper;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.HotCar;

/**
 * A tap on a hot car records its name in search history, then opens the style list for that car.
 */
final class HotCarItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SearchCarActivity activity;

  HotCarItemClickListener(SearchCarActivity paramSearchCarActivity)
  {
    this.activity = paramSearchCarActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    HotCar localHotCar = (HotCar)paramAdapterView.getItemAtPosition(paramInt);
    SearchHistoryDbHelper.create(this.activity.context).addHistory(localHotCar.nameCn);
    // The next screen takes a CarModel under "carModel", so one is built from the hot car's model
    // id, name and picture.
    CarModel localCarModel = new CarModel();
    localCarModel.id = localHotCar.modelId;
    localCarModel.name = localHotCar.nameCn;
    localCarModel.img = localHotCar.carPic;
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity.context, SelectCarStyleListActivity.class);
    localIntent.putExtra("carModel", localCarModel);
    this.activity.context.startActivity(localIntent);
  }
}
