/*
 * Returns the picked row to the caller: on item click it stores the position under the key
 * position in a result intent, sets RESULT_OK and finishes.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sohu.auto.buyauto.modules.base.listener.ItemClickListener;

final class CarModelParamItemClickListener extends ItemClickListener {
	final CarModelParamIndexActivity activity;

	CarModelParamItemClickListener(CarModelParamIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(View view, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        // setResult comes before finish so the caller's onActivityResult receives this intent; for
        // example, a call with position 3 delivers position 3.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
	}

}
