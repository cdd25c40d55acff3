/*
 * Handles a tap on a list row by reading the tapped row's text. When the list's tag is 2, the text
 * is shown in buyTimeText and saved to preferences. For any tag, an open popupWindow is then
 * closed and backgroundImage is hidden.
 */
package com.sohu.auto.buyauto.modules.more;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;

final class CarTimeItemClickListener implements AdapterView.OnItemClickListener {
    final BuycarSetActivity activity;

    CarTimeItemClickListener(BuycarSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        TextView textView = ((TextView) view.findViewById(R.id.textView));
        String text = textView.getText().toString();
        // The list's tag must be an Integer, because a missing tag fails the unboxing. Only tag 2
        // has a case, so any other tag skips saving.
        int adapterTag = (Integer) parent.getTag();
        switch (adapterTag) {
            case 2:
                activity.buyTimeText.setText(text);
                SharedPreferences.Editor editor = activity.preferences.edit();
                editor.putString("mCarTime", text);
                // Stores the 1-based index of the text in timeOptionList, so the first option
                // stores "1". Text that is not in the list gives indexOf -1 and stores "0".
                editor.putString("mCarTimeValue",
                        String.valueOf(activity.timeOptionList.indexOf(text)+1));
                editor.commit();
                break;
        }
        if (activity.popupWindow.isShowing()) {
            // A showing PopupWindow only picks up a new animation style through update(). The
            // style is therefore set and applied before dismiss so that the close is animated.
            activity.popupWindow.setAnimationStyle(R.style.popup_anim);
            activity.popupWindow.update();
            activity.popupWindow.dismiss();
            activity.backgroundImage.setVisibility(View.INVISIBLE);
        }
    }
}
