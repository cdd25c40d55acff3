/*
 * Shows a fixed version label and a back title bar. It reports page resume and pause to Umeng
 * analytics through MobclickAgent. A long press on the version text goes to
 * ChannelNameLongClickListener, and the back button goes to AboutBackListener.
 */
package com.sohu.auto.buyauto.modules.more;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends BaseActivity {
    private TextView versionTextView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This call must precede setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about);
        this.versionTextView = ((TextView) findViewById(R.id.versionTextView));
        this.versionTextView.setText("版本:V3.0");
        this.versionTextView.setOnLongClickListener(new ChannelNameLongClickListener(this));
        TitleNavBar3View titleNavBarView = (TitleNavBar3View) findViewById(R.id.titleNavBarView);
        titleNavBarView.setLeftButton("", R.drawable.title_back_xml, new AboutBackListener(this));
        titleNavBarView.setTitle("关于我们", -1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent needs paired onResume and onPause calls from each activity to measure time
        // spent on it.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
