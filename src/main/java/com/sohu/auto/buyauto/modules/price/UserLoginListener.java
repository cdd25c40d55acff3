/*
 * Called when login is dismissed; posts message 31 so CarModelMessageHandler reloads the follow
 * store and refreshes the follow button.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.service.Dismissable;

final class UserLoginListener implements Dismissable {
    final CarModelNewActivity activity;

    UserLoginListener(CarModelNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        // 获取关注列表
        activity.handler.sendEmptyMessage(31);
    }

}
