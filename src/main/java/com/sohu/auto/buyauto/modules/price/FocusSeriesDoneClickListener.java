/*
 * Handles the done button on the focus-series screen: it logs an analytics event, picks the next
 * screen from the stored 'from' value, and starts it with CLEAR_TOP so an existing copy is brought
 * forward instead of stacked.
 */
package com.sohu.auto.buyauto.modules.price;

import android.content.Intent;
import android.view.View;

import com.sohu.auto.buyauto.modules.MainActivity;
import com.sohu.auto.buyauto.modules.indent.AttentionCarNewTreeViewActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * <p>
 * 
 * <pre>
 * Title:完成按钮事件
 * </pre>
 * 
 *         </p>
 */
final class FocusSeriesDoneClickListener implements View.OnClickListener {
    final FocusSeriesNewActivity activity;

    FocusSeriesDoneClickListener(FocusSeriesNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(activity.context, "B_2BeChosedCarList_Done",
                "button");
        Intent intent = null;

        // 根据来源回到主页或关注车型页
        if (activity.preferences.getInt("from", 1) == 1) {
            intent = new Intent(activity, MainActivity.class);
            intent.putExtra("selectTab", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        } else {
            intent = new Intent(activity, AttentionCarNewTreeViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        activity.startActivity(intent);
    }
}
