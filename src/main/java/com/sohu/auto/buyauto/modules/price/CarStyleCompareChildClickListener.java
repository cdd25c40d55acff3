/*
 * Toggles a car style's selection when a child row of the expandable list is tapped. It keeps the
 * checkbox, the model's isSelected flag, the activity's selectedCount and the count label in step.
 * At most two styles can be selected: once two are chosen, tapping a checked row still unchecks
 * it, but tapping an unchecked row only posts message 3 with a notice.
 */
package com.sohu.auto.buyauto.modules.price;

import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import com.sohu.auto.buyauto.R;

final class CarStyleCompareChildClickListener implements ExpandableListView.OnChildClickListener {
	
	final CarStyleCompareActivity activity;
	
	CarStyleCompareChildClickListener(CarStyleCompareActivity activity) {
		this.activity = activity;
	}

	@Override
    public final boolean onChildClick(ExpandableListView parent, View v,
            final int groupPosition, final int childPosition, long id) {
        CheckBox cb = (CheckBox) v.findViewById(R.id.checkbox);


        // Below two, either direction is allowed. For example, with one selected, checking another
        // raises selectedCount to 2 and the label to "2", and the next unchecked tap goes to the
        // else branch.
        if (this.activity.countSelected() < 2) {
            if (cb.isChecked()) {
                cb.setChecked(false);
                this.activity.carModelYears.get(
                        groupPosition).carModelDetails.get(childPosition).isSelected = false;
                this.activity.selectedCount--;
                // Appending "" turns the int count into the label text.
                this.activity.compareNumView.setText(
                        this.activity.selectedCount + "");
            } else {
                cb.setChecked(true);
                this.activity.carModelYears.get(
                        groupPosition).carModelDetails.get(childPosition).isSelected = true;
                this.activity.selectedCount++;
                this.activity.compareNumView.setText(
                        this.activity.selectedCount + "");
            }
        } else {
            // At the limit, unchecking is still allowed so the user can swap one choice for
            // another.
            if (cb.isChecked()) {
                cb.setChecked(false);
                this.activity.carModelYears.get(
                        groupPosition).carModelDetails.get(childPosition).isSelected = false;
                this.activity.selectedCount--;
                this.activity.compareNumView.setText(
                        this.activity.selectedCount + "");
            } else {
	            Message message =
	                    this.activity.handler.obtainMessage(
	                            3, "已经选择了两款车");
	            this.activity.handler.sendMessage(message);
            }
        }
        // Returning false reports the click as not consumed by this listener.
        return false;
    }
}
