/*
 * Toggles a complaint option when its row is tapped. It flips the row's checkbox, recolors the
 * label, and stores the choice as "flag" "1" or "0" in the matching complaintItems entry, so the
 * selection lives in the data as well as in the view.
 */
package com.sohu.auto.buyauto.modules.indent;

import android.view.View;
import android.widget.AdapterView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.contrast.adapter.CarContrastViewHolder;

final class ComplainItemClickListener implements AdapterView.OnItemClickListener {

    final ComplainMessageHandler owner;

    ComplainItemClickListener(ComplainMessageHandler owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // The row's tag must be a CarContrastViewHolder; any other tag makes this cast throw.
        CarContrastViewHolder holder = (CarContrastViewHolder) view.getTag();
        holder.checkBox.toggle();
        if (holder.checkBox.isChecked()) {
            holder.textView.setTextColor(owner.activity.getResources()
                    .getColor(R.color.black));
            // position indexes complaintItems directly; ComplainMessageHandler adds only a footer,
            // no header, so data rows keep their positions.
            owner.activity.complaintItems.get(position).put("flag", "1");
        } else {
            holder.textView.setTextColor(owner.activity.getResources()
                    .getColor(R.color.text_shadow_999999));
            owner.activity.complaintItems.get(position).put("flag", "0");
        }
    }
}
