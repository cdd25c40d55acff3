/*
 * Shows one car model's basic specification. A CarDetail taken from the launching intent fills
 * eleven labelled text views, and the title bar offers only a back action.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarDetail;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;

public class CarBaseInfoActivity extends BaseActivity {

    private CarDetail carDetail;

    private TextView manufacturerText;
    private TextView drivenApproachText;
    private TextView autoLevelText;
    private TextView bodyStructureText;
    private TextView yearText;
    private TextView qualityText;
    private TextView normsText;
    private TextView oilText;
    private TextView engineText;
    private TextView warrantyText;
    private TextView transmissionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since Android rejects window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_car_base_info);

        // The activity depends on this extra; without it the next setText call throws.
        carDetail = (CarDetail) getSerializableExtra2("CarDetail");

        manufacturerText = (TextView) findViewById(R.id.manufacturerTextView);
        manufacturerText.setText(carDetail.company);
        drivenApproachText = (TextView) findViewById(R.id.drivenApproachTextView);
        // The device field feeds the drive type label and carClass the vehicle level label.
        drivenApproachText.setText(carDetail.device);
        autoLevelText = (TextView) findViewById(R.id.autoLevelTextView);
        autoLevelText.setText(carDetail.carClass);
        bodyStructureText = (TextView) findViewById(R.id.bodyStructureTextView);
        bodyStructureText.setText(carDetail.structure);
        yearText = (TextView) findViewById(R.id.carsTextView);
        yearText.setText(carDetail.year);
        qualityText = (TextView) findViewById(R.id.overallQualityTextView);
        qualityText.setText(carDetail.quality);
        normsText = (TextView) findViewById(R.id.lengthWidthHeightTextView);
        // norms fills the length, width and height field; oil fills fuel consumption.
        normsText.setText(carDetail.norms);
        oilText = (TextView) findViewById(R.id.fuelConsumptionTextView);
        oilText.setText(carDetail.oil);
        engineText = (TextView) findViewById(R.id.engineTextView);
        engineText.setText(carDetail.engine);
        warrantyText = (TextView) findViewById(R.id.warrantyTextView);
        // maintain fills the warranty field and gearshift the transmission field.
        warrantyText.setText(carDetail.maintain);
        transmissionText = (TextView) findViewById(R.id.transmissionTextView);
        transmissionText.setText(carDetail.gearshift);
        // titlebar
        TitleNavBarView titleBar = (TitleNavBarView) findViewById(R.id.titleNavBarView);
        titleBar.showMessage("车款基本配置信息");
        // The back button has an empty label; CarBaseInfoBackListener handles its clicks.
        titleBar.setCancelButton("", new CarBaseInfoBackListener(this));
        titleBar.setOkVisibility(View.GONE);
    }
}
