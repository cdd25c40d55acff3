/*
 * Opens the style list for a tapped hot car on SearchCarActivity: the car's nameCn is saved to
 * search history, then a CarModel built from the hot car is passed to SelectCarStyleListActivity
 * under the "carModel" extra.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sohu.auto.buyauto.data.SearchHistoryDbHelper;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.HotCar;

final class HotCarItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SearchCarActivity activity;

  HotCarItemClickListener(SearchCarActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    HotCar hotCar = (HotCar)parent.getItemAtPosition(position);
    SearchHistoryDbHelper.create(this.activity.context).addHistory(hotCar.nameCn);
    // Only three fields are set here: id from modelId, name from nameCn and img from carPic.
    CarModel carModel = new CarModel();
    carModel.id = hotCar.modelId;
    carModel.name = hotCar.nameCn;
    carModel.img = hotCar.carPic;
    Intent intent = new Intent();
    intent.setClass(this.activity.context, SelectCarStyleListActivity.class);
    intent.putExtra("carModel", carModel);
    this.activity.context.startActivity(intent);
  }
}
