/*
 * Shows the purchase-certificate list in a ListView, with item taps going to
 * BuyCarCertificateItemClickListener and the cancel button to BuyCarCertificateCloseListener,
 * while the title bar's OK button is hidden.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.indent.adapter.CertificateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 购车凭证
 */
public class BuyCarCertificateActivity extends BaseActivity {
    private ListView listView;
    private CertificateAdapter certificateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_buy_car_certificate);

        // Ten rows labelled "0" through "9" are built here and handed to CertificateAdapter;
        // nothing is read from storage or the intent.
        List<String> strings = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            strings.add(Integer.toString(i));
        }

        listView = (ListView) findViewById(R.id.listView);
        certificateAdapter = new CertificateAdapter(context, strings);
        listView.setAdapter(certificateAdapter);
        listView.setOnItemClickListener(new BuyCarCertificateItemClickListener(this));

        TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.buyCarCertificateTitleNavBarView);
        titleNavBarView.showMessage("我的购车凭证");
        titleNavBarView.setCancelButton("", new BuyCarCertificateCloseListener(this));
        titleNavBarView.setOkVisibility(View.GONE);
    }
}
