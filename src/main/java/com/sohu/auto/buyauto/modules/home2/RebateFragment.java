/*
 * Shows a placeholder rebate page: a single TextView created in code with a fixed label, with no
 * layout resource or data loading.
 */
package com.sohu.auto.buyauto.modules.home2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.auto.buyauto.modules.fragment.AppFragment;

public final class RebateFragment extends AppFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView tv = new TextView(context);
		tv.setText("提车返利");
		return tv;
	}
}
