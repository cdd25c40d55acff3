/*
 * Drives the locate-current-city flow of CityListActivity as a Handler callback keyed on msg.what.
 * Message 0 checks the network and starts locating behind a cancellable wait dialog. Message 9
 * carries a Regeocoder result, turns it into a City and picks the outcome by posting 1, 3 or 8
 * back through cityListActivity.handler. cityListActivity.locatingDialog is the state shared
 * across these stages. Message 5 calls emptyCallback, and message 6 shows msg.obj as a toast.
 */
package com.sohu.auto.buyauto.modules.more;

import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.City;
import com.sohu.auto.buyauto.entitys.Regeocoder;
import com.sohu.auto.buyauto.modules.base.dialog.AutoLocationDialog;
import com.sohu.auto.buyauto.modules.base.dialog.CustomAlertDialog;
import com.sohu.auto.buyauto.modules.base.dialog.CustomWaitDialog;
import com.sohu.auto.buyauto.util.ToastUtil;

final class CityLocationHandler implements Handler.Callback {
    final CityListActivity cityListActivity;

    CityLocationHandler(CityListActivity cityListActivity) {
        this.cityListActivity = cityListActivity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // A network type of -1 takes the else branch, which shows R.string.err_net instead
                // of starting location.
                int networkType = ToastUtil.getNetworkType(cityListActivity.context);
                if (-1 != networkType) {
                    // The dialog is stored before requestLocation so that later end messages can
                    // find and cancel it. If the user cancels it, LocationStartCallback runs.
                    cityListActivity.locatingDialog = new CustomWaitDialog(cityListActivity.context);
                    cityListActivity.locatingDialog.setCancelListener(new LocationStartCallback(this));
                    cityListActivity.locatingDialog.show();
                    cityListActivity.requestLocation();
                } else {
                    CustomAlertDialog.create(cityListActivity.context)
                            .setTitleWithImage(-1, "温馨提示")
                            .setMessage(cityListActivity.getString(R.string.err_net))
                            .setOkButton("确定",
                                    new NetErrorDialogClickListener(this))
                            .show();
                }
                break;

            case 1:
                // Each ending case cancels and clears locatingDialog. The null check makes a
                // repeated end message do nothing.
                if (cityListActivity.locatingDialog != null) {
                    cityListActivity.locatingDialog.cancel();
                    cityListActivity.locatingDialog = null;
                }
                CustomAlertDialog.create(cityListActivity.context)
                        .setTitleWithImage(-1, "温馨提示")
                        .setMessage("已经是当前城市")
                        .setOkButton(null,
                            new CurrentCityDialogClickListener(this))
                        .show();
                break;

            case 2:
            case 3:
                if (cityListActivity.locatingDialog != null) {
                    cityListActivity.locatingDialog.cancel();
                    cityListActivity.locatingDialog = null;
                }
                CustomAlertDialog.create(cityListActivity.context)
                        .setTitleWithImage(-1, "定位失败")
                        .setMessage("无法定位到您当前所在的城市，请稍后再试。")
                        .setOkButton(null,
                            new LocationFailDialogClickListener(this))
                        .show();
                break;

            case 4:
                if (cityListActivity.locatingDialog != null) {
                    cityListActivity.locatingDialog.cancel();
                    cityListActivity.locatingDialog = null;
                }
                break;

            case 8:
                if (cityListActivity.locatingDialog != null) {
                    cityListActivity.locatingDialog.cancel();
                    cityListActivity.locatingDialog = null;
                }
                break;

            case 9:
                System.out.println("逆地址解析成功");
                // 显示定位的位置
                Regeocoder regeocoder = (Regeocoder) msg.obj;
                String name;
                // Rejects a null result, an empty or null city, or the fixed unknown-area address,
                // and each rejection posts 3 for the failure dialog. Because "".equals(null) is
                // false, the later null check still guards the city.
                if (regeocoder != null && !"".equals(regeocoder.city)
                        && !"未知区域".equals(regeocoder.address) && regeocoder.city != null) {
                    name = regeocoder.city;
                    // Strips one trailing 市 character before the lookup. A name without it is used
                    // as it is.
                    if (regeocoder.city.endsWith("市")) {
                        name = regeocoder.city.substring(0, regeocoder.city.length() - 1);
                    }
                } else {
                    cityListActivity.handler.sendEmptyMessage(3);
                    break;
                }

                City city = cityListActivity.app.findCityByName(name);
                // A name with no matching City also posts 3.
                if (city == null) {
                    cityListActivity.handler.sendEmptyMessage(3);
                    break;
                }
                // Compares the city with the saved mCarCode, which defaults to "110000" when
                // nothing is stored. A match posts 1, which shows the already-current dialog.
                if (city.code.equals(cityListActivity.preferences.getString("mCarCode", "110000"))) {
                    cityListActivity.handler.sendEmptyMessage(1);
                    break;
                }
                // Message 8 is only queued, so the wait dialog is cancelled after this call
                // returns, when the switch dialog is already showing. The switch button runs
                // SwitchCityClickListener with the found city, and the other button runs
                // LaterClickListener.
                cityListActivity.handler.sendEmptyMessage(8);
                AutoLocationDialog.create(cityListActivity).setTitleText("自动定位")
                        .setMessage(city.name)
                        .setOkButton("现在切换",
                                new SwitchCityClickListener(this, city))
                        .setCancelButton("稍后再说",
                                new LaterClickListener(this))
                        .show();
                break;

            case 5:
                CityListActivity.emptyCallback();
                break;

            case 6:
                ToastUtil.showToast(cityListActivity.context, (String) msg.obj);
                break;

            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback for every
        // message.
        return false;
    }
}
