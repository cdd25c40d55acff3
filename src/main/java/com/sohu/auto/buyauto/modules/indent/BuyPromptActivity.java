/*
 * Displays one buying tip: the text passed in the "content" extra fills textView1 under a fixed
 * title, and the cancel button goes to BuyPromptCloseListener.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;

/**
 * 购车提示详情
 */
public class BuyPromptActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_buy_prompt);
        TextView title = (TextView) findViewById(R.id.textView1);
        // The extra is cast to String, so a value of another type throws ClassCastException, while
        // a null becomes empty text in the TextView.
        title.setText((String) getSerializableExtra2("content"));
        TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        titleNavBarView.showMessage("购车提示");
        titleNavBarView.setCancelButton("", new BuyPromptCloseListener(this));
        titleNavBarView.setOkVisibility(View.GONE);

    }

}
