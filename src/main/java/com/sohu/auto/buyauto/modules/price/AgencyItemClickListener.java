/*
 * Handles a tap on one dealer row in the agency list that CarModelMessageHandler fills for message
 * 1.
 */
package com.sohu.auto.buyauto.modules.price;

import android.view.View;

/**
 * 切换到经销商页面,点击单个经销商时跳转事件
 */
final class AgencyItemClickListener implements View.OnClickListener {
    /**
     * 当前Activity的消息处理器
     */
    final CarModelMessageHandler handler;

    AgencyItemClickListener(CarModelMessageHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // The row's view id is used as the index into activity.dealers, so ids must match list
        // positions.
        int id = v.getId();
        handler.activity.dealers.get(id);// 当前选中的经销商
    }
}
