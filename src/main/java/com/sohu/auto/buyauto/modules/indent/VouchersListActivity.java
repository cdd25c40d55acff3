/*
 * Shows the voucher list passed in through the "Voucher" extra. The list uses a plain ListView
 * backed by VoucherAdapter, with no network request and no refresh. The title bar keeps only its
 * cancel button.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Voucher;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.modules.indent.adapter.VoucherAdapter;

import java.util.ArrayList;

/**
 * 代金券列表
 */
public class VouchersListActivity extends BaseActivity {

    /**
     * 获得的代金券
     */
    private ArrayList<Voucher> vouchers;
    /**
     * 代金券列表
     */
    private ListView listView;
    /**
     * 代金券适配器
     */
    private VoucherAdapter voucherAdapter;

    /**
     * Activity被创建时的回调，onCreate方法只会被调用一次
     *
     * @param savedInstanceState
     *            要恢复原先已经保存的参数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_proof_voucher);
        // 传递代金券的参数解析
        this.vouchers = (ArrayList<Voucher>) this.getSerializableExtra2("Voucher");

        // A plain ListView, with no pull-to-refresh, so the data shown is only what the extra
        // held.
        listView = (ListView) findViewById(R.id.listView);

        /******************** 自定义标题栏 *********************/
        TitleNavBarView titleNavBar = (TitleNavBarView) this.findViewById(R.id.titleNavBarView);
        titleNavBar.showMessage("我的代金券");
        // The cancel button, with an empty label, is handled by VouchersListCloseListener.
        titleNavBar.setCancelButton("", new VouchersListCloseListener(this));
        titleNavBar.setOkVisibility(View.GONE);

        /******************* 代金券适配器 **********************/
        voucherAdapter = new VoucherAdapter(this.context, vouchers);
        // The adapter wraps the list object read from the extra.
        listView.setAdapter(voucherAdapter);
    }

}
