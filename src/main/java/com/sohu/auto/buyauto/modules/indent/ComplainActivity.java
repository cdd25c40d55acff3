/*
 * Lets the user file a complaint on one order: onCreate reads "orderId", shows the loading view
 * and requests the complaint options, which go to ComplainListCallback. The submit button runs
 * submitComplaint, which joins the selected option keys and sends them with the typed content and
 * contact text in a ComplaintRequest. The Handler built in the constructor gets its messages
 * through ComplainMessageHandler.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.sohu.auto.buyauto.BuyAutoApplication;
import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.view.BottomNavBarView;
import com.sohu.auto.buyauto.modules.base.view.TitleNavBarView;
import com.sohu.auto.buyauto.protocol.complaint.ComplaintOptionsRequest;
import com.sohu.auto.buyauto.protocol.complaint.ComplaintRequest;
import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;
import java.util.Map;

public class ComplainActivity extends BaseActivity {
	String orderId;
	ArrayList<Map<String, String>> complaintItems;
	ListView complainListView;
	EditText contentEdit;// 内容
	EditText contactEdit;// 联系方式

	String complaintContent;// 投诉内容
	String contactInfo;// 联系方式

	Handler handler;
	View loadingView;

	public ComplainActivity() {
		// Built in the constructor, so the handler is bound to the thread that creates the
		// activity.
		handler = new Handler(new ComplainMessageHandler(this));
	}

	void submitComplaint() {
		// Does nothing until the edit fields and the options list have all been assigned.
		if (contentEdit == null || contactEdit == null || complaintItems == null) {
			return;
		}
		String userId = ((BuyAutoApplication) getApplicationContext()).getBoundUserId();
		complaintContent = contentEdit.getText().toString();
		contactInfo = contactEdit.getText().toString();
		StringBuffer buffer = new StringBuffer();
		// Each option map needs "flag" and "key" entries; flag "1" marks it as selected. With keys
		// "2" and "5" selected, the buffer becomes "2,5," and then "2,5" once the trailing comma
		// is removed below.
		for (Map<String, String> map : complaintItems) {
			if (map.get("flag").equals("1")) {
				buffer.append(map.get("key") + ",");
			}
		}
		boolean noItemSelected = buffer.length() == 0;
		// Filling in either the content or the contact field is enough to send a complaint with no
		// option selected.
		boolean noTextEntered = complaintContent.equals("") && contactInfo.equals("");
		if (noItemSelected) {
			// 未选择投诉项且未填写内容时提示
			if (noTextEntered) {
				ToastUtil.showToast(context, "请填写要投诉的内容！");
				return;
			}
		} else {
			// 去掉末尾的逗号
			buffer.deleteCharAt(buffer.length() - 1);
		}
		Log.d("complain", "orderId==" + orderId + ", usrId==" + userId + ", complaintItems==" + buffer);
		// With no option selected, the options argument is the empty string.
		RequestManager.getInstance().submit(
				new ComplaintRequest(orderId, userId, complaintContent, contactInfo, buffer.toString()),
				new ComplainResultCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_complain);

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// orderId stays null when the intent carries no extras.
			orderId = bundle.getString("orderId");
		}

		// 菊花
		loadingView = findViewById(R.id.loadingView);

		complainListView = (ListView) findViewById(R.id.complain_listView);

		TitleNavBarView titleNavBarView = (TitleNavBarView) findViewById(R.id.complain_titleNavBar);
		titleNavBarView.showMessage("投诉");
		titleNavBarView.setOkButton("", R.drawable.selector_contrast_editbtn, new SubmitClickListener(this));

		BottomNavBarView bottomNavBarView = (BottomNavBarView) findViewById(R.id.complain_bottomNavBar);
		bottomNavBarView.showCancelButton("", new CloseClickListener(this));
		bottomNavBarView.showNavigator();

		loadingView.setVisibility(View.VISIBLE);

		RequestManager.getInstance().submit(
				new ComplaintOptionsRequest(),
				new ComplainListCallback(this),
				null,
				null
		);
	}
}
