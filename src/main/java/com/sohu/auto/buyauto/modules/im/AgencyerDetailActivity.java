/*
 * Shows a dealer's sales contact. It reads an AgencyerDetail and a CutPriceObject from the
 * launching intent's extras and fills the name, dealer and phone fields. The bottom bar gets a
 * cancel action and a call action, each given this activity. The contact photo is loaded
 * asynchronously from the CutPriceObject icon into a file under the app's files directory.
 */
package com.sohu.auto.buyauto.modules.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.AgencyerDetail;
import com.sohu.auto.buyauto.entitys.CutPriceObject;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.task.ImageLoadTask;
import com.sohu.auto.buyauto.util.ToastUtil;

/**
 * 经销商资料
 * 
 */
public class AgencyerDetailActivity extends BaseActivity {

    private ImageView agencyerPhoto;
    private TextView agencyerName;
    private TextView ownAgencyer;
    private TextView reputation;
    private TextView agencyerPhone;
    AgencyerDetail agencyerDetail;
    private CutPriceObject cutPriceObject;

    /**
     * Shows "--" when the value is null or empty, so an absent field never leaves the view blank.
     */
    private static void setTextOrDash(TextView textView, String value) {
        if (TextUtils.isEmpty(value)) {
            textView.setText("--");
        } else {
            textView.setText(value);
        }
    }

    /**
     * Takes the activity explicitly and dials through its context with ToastUtil.callPhone.
     */
    static void callPhone(AgencyerDetailActivity activity, String phone) {
        ToastUtil.callPhone(activity.context, phone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_agencyer_detail);
        agencyerDetail = (AgencyerDetail) getSerializableExtra2("agencyerDetail");
        cutPriceObject = (CutPriceObject) getSerializableExtra2("cutPriceObject");
        BottomNavBarView navBarView = (BottomNavBarView) findViewById(R.id.bottomNavBarView);
        navBarView.showCancelButton("", new AgencyerDetailFinishListener(this));
        navBarView.showTitleWithListener("联系销售顾问", R.drawable.phone_bottombar, new AgencyerDetailCallListener(this), 2);
        navBarView.showNavigator();
        agencyerPhoto = (ImageView) findViewById(R.id.agencyer_photo);
        agencyerName = (TextView) findViewById(R.id.agencyer_name);
        ownAgencyer = (TextView) findViewById(R.id.own_agencyer);
        reputation = (TextView) findViewById(R.id.reputation);
        agencyerPhone = (TextView) findViewById(R.id.agencyer_phone);
        try {
            // Skips the download when the icon is null, empty or the literal text "null".
            if (cutPriceObject.icon != null && !cutPriceObject.icon.equals("") && !cutPriceObject.icon.equals("null")) {
                ImageLoadTask imageLoadTask = new ImageLoadTask();
                // The cache path is built from manId and cutPriceTime, so the same object maps to
                // the same file name each time.
                imageLoadTask.execute(context.getFilesDir().getPath() + "/cutobject" + cutPriceObject.manId
                        + cutPriceObject.cutPriceTime + ".png", cutPriceObject.icon, agencyerPhoto, null, 1);
            }
        } catch (Exception e) {
            // Any exception here, including a missing cutPriceObject, is printed, and the text
            // fields below are still filled.
            e.printStackTrace();
        }
        // agencyerDetail is not null-checked, so it must be present in the extras.
        setTextOrDash(agencyerName, agencyerDetail.realName);
        setTextOrDash(ownAgencyer, agencyerDetail.dealerName);
        setTextOrDash(agencyerPhone, agencyerDetail.sellerPhone);
    }
}
