/*
 * Collects a name, phone number and gender for the car passed in the "rankSaleCar" extra, checks
 * them and sends a bargain-apply request to the dealer. onCreate fills the car header, pre-fills
 * the name from stored order data and the phone from the RequestManager user id, and attaches
 * listener objects that are each built with this activity. checkInput and submitAskPrice are
 * separate steps, and submitAskPrice does no validation of its own. It also reads rankCar, so it
 * only works after onCreate has run.
 */
package com.sohu.auto.buyauto.modules.bargain;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.RankSaleCar;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBar3View;
import com.sohu.auto.buyauto.protocol.bargain.BargainApplyRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.buyauto.util.ValidationUtils;
import com.sohu.auto.framework.network.RequestManager;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 询问底价
 * 
 */
public class AskPriceActivity extends BaseActivity {

	/**
	 * Created in the constructor, so it exists before onCreate. It binds to the thread that builds
	 * the activity, which is the main thread.
	 */
	Handler handler;

	EditText nameInput;
	EditText phoneInput;

	/**
	 * Read from the intent in onCreate. A non-empty value overrides the application's current city
	 * when the request is sent.
	 */
	String cityCode;

	/**
	 * Sent as-is in the request. This class never assigns it, so it keeps its default of 0 unless
	 * another object sets it.
	 */
	int gender;
	RadioButton maleButton;
	RadioButton femaleButton;

	RankSaleCar rankCar;

	private Button submitButton;

	ScrollView scrollView;

	public AskPriceActivity() {
		this.handler = new Handler(new AskPriceHandler(this));
	}

	// 校验称呼和手机号码
	boolean checkInput() {
		// The checks run in order, and only the first failure shows a toast. For example, an empty
		// name reports only the missing name, even if the phone number is also empty.
		boolean valid = false;
		String name = nameInput.getText().toString();
		// Allows only digits, ASCII letters and CJK ideographs in the range U+4E00 to U+9FA5. A
		// name with a space, such as "Li Ming", fails. The empty match that '*' would allow is
		// already caught by the length check.
		Matcher matcher = Pattern.compile("[0-9a-zA-Z\u4e00-\u9fa5]*").matcher(name);
		if (nameInput.getText().length() == 0) {
			ToastUtil.showToast(context, "请输入您的称呼");
		} else if (!matcher.matches()) {
			ToastUtil.showToast(context, "请不要输入特殊字符");
		} else if (phoneInput.getText().length() == 0) {
			ToastUtil.showToast(context, "请输入手机号码");
		} else if (!ValidationUtils.isMobileNumber(phoneInput.getText().toString())) {
			ToastUtil.showToast(context, "请输入有效的手机号码！");
		} else {
			valid = true;
		}
		return valid;
	}

	// 提交询价，未传城市时使用当前城市
	void submitAskPrice() {
		String name = nameInput.getText().toString();
		String phone = phoneInput.getText().toString();
		String defaultCityCode = app.cityCode;
		// Uses the intent's city code when it is non-empty, and otherwise the application's city
		// code.
		String city = !cityCode.equals("") ? cityCode : defaultCityCode;
		// The dealer, brand, model and trim ids all come from rankCar. The response is handled by
		// RefreshListener.
		RequestManager.getInstance().submit(
				new BargainApplyRequest(rankCar.dealerId, name, gender, phone, rankCar.brandId, rankCar.modelId,
						rankCar.trimmid, city), new RefreshListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ask_price);

		// This extra must be present, because its fields are read straight away for the header and
		// the image.
		rankCar = (RankSaleCar) getSerializableExtra2("rankSaleCar");
		cityCode = (String) getSerializableExtra2("cityCode");

		TextView brandNameView = (TextView) findViewById(R.id.brandName);
		TextView carTypeNameView = (TextView) findViewById(R.id.carTypeName);
		brandNameView.setText(rankCar.modelZHName);
		carTypeNameView.setText(rankCar.trimZHName);

        ImageView carPicView = (ImageView) findViewById(R.id.carPicImageView);
        try {
            app.getImageLoader().displayImage(carPicView, rankCar.imgUrl, "Maps");
        } catch (Exception e) {
            throw new RuntimeException("Caught exception retrieving image: ", e);
        }
		// 初始化输入
		// 姓名输入
		nameInput = (EditText) findViewById(R.id.name);
		nameInput.setText(app.dataHelper.getString("mOrder.usrName"));
		// 过滤长度
		InputFilter[] nameFilter = new InputFilter[2];
		// Android applies the filters in array order, so the name is capped at 40 characters
		// before AskPriceInputFilter sees it.
		nameFilter[0] = new InputFilter.LengthFilter(40);
		nameFilter[1] = new AskPriceInputFilter(this);
		nameInput.setFilters(nameFilter);

		// 电话输入
		phoneInput = (EditText) findViewById(R.id.phone);
		// When a user id exists it becomes the phone number, and focus moves to the name field.
		if (RequestManager.getInstance().getUserId() != null) {
			phoneInput.setText(RequestManager.getInstance().getUserId());
			nameInput.requestFocus();
		}
		// 过滤长度
		InputFilter[] phoneFilter = new InputFilter[1];
		// Caps the phone field at 11 characters.
		phoneFilter[0] = new InputFilter.LengthFilter(11);
		phoneInput.setFilters(phoneFilter);

		// 性别单选按钮
		maleButton = (RadioButton) findViewById(R.id.global_bt_male);
		femaleButton = (RadioButton) findViewById(R.id.global_bt_female);
		maleButton.setOnCheckedChangeListener(new SexCheckListener(this));
		// The listener is attached first, so this call triggers it if the button was not already
		// checked.
		maleButton.setChecked(true);
		maleButton.setTextColor(context.getResources().getColor(R.color.white));

		submitButton = (Button) findViewById(R.id.submit); // 提交按钮
		submitButton.setOnClickListener(new ApplyDoneListener(this)); // 提交

		// 导航栏
		TitleNavBar3View titleNavBar = (TitleNavBar3View) findViewById(R.id.titleNavBar3View);
		titleNavBar.setLeftButton("", R.drawable.title_back_xml, new CloseListener(this));
		titleNavBar.setTitle("询问底价", -1);
		
		scrollView = (ScrollView) findViewById(R.id.scrollView);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AskPriceActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AskPriceActivity");
		MobclickAgent.onResume(this);
	}

}
