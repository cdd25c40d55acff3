/*
 * Lists the followed dealers, or an empty-state layout when there are none. The list is reloaded
 * from DealerDbHelper on every resume rather than once in onCreate, so dealers added or removed on
 * other screens appear when the user returns.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.data.DealerDbHelper;
import com.sohu.auto.buyauto.entitys.Dealer;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.indent.view.DealerListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注的经销商
 */
public class AttentionAgencyActivity extends BaseActivity {

    private DealerListView dealerListView;
    private LinearLayout emptyView;
    /**
     * One instance, cleared before each reload, so entries never pile up across resumes.
     */
    private List<Dealer> dealers = new ArrayList<Dealer>();
    private DealerDbHelper dealerStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_attention_agency);
        TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.attentionTitleNavBarView);
        titleNavBarView.showMessage("关注的经销商");
        titleNavBarView.setCancelButton("", new AttentionAgencyCloseListener(this));
        titleNavBarView.setOkVisibility(View.GONE);
        // 界面
        emptyView = (LinearLayout) findViewById(R.id.attention_agency_empty);
        dealerListView = (DealerListView) findViewById(R.id.attention_agency_lv);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        // Analytics and the reload run before super.onResume; the views they touch already exist
        // from onCreate.
        MobclickAgent.onResume(this);
        dealers.clear();
        dealerStore = DealerDbHelper.create(context);
        dealers.addAll(dealerStore.loadAll());
        // An empty store hides the list and shows the empty layout; setDealers runs only when
        // there is at least one dealer, so while hidden the list keeps whatever it last showed.
        if (dealers != null && dealers.size() != 0) {
            dealerListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            dealerListView.setDealers(dealers);
        } else {
            dealerListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }
}
