/*
 * Switches the current car style between followed and not followed in attentionManager, shows the
 * matching result, then refreshes the follow button.
 */
package com.sohu.auto.buyauto.modules.price;

import com.sohu.auto.buyauto.modules.base.listener.ActivityAction;
import com.umeng.analytics.MobclickAgent;

/**
 * 关注与取消关注按钮的回调.
 */
final class FollowToggleAction extends ActivityAction {
    /**
     * 当前Activity.
     */
    final CarModelNewActivity activity;

    FollowToggleAction(CarModelNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // A style already in the store means unfollow: the result is shown first, then the style
        // is removed.
        if (activity.attentionManager.existsCarModelDetail(activity.carModelDetail)) {
            CarModelNewActivity.showUnfollowResult(activity);
            activity.attentionManager
                    .removeCarModelDetail(activity.carModelDetail);
        } else {
            // The analytics event is sent only when following, never when unfollowing.
            MobclickAgent.onEvent(activity.context, "B_Follow_Style",
                    "button");
            CarModelNewActivity.showFollowResult(activity);
            // Without a carModel only the detail is saved; otherwise the model and the detail are
            // saved together.
            if (activity.carModel == null) {
                activity.attentionManager
                        .saveCarModelDetailFromDetail(activity.carModelDetail);
            } else {
                activity.attentionManager.saveCarModelDetail(
                        activity.carModel, activity.carModelDetail);
            }
        }
        // Runs after both branches so the button reflects the store's new state.
        activity.updateAttentionButton();
    }

}
