/*
 * On click, opens the picture details right away when classes are already cached; otherwise it
 * first loads them.
 */
package com.sohu.auto.buyauto.modules.price.view;

import android.view.View;

final class PicsClickListener implements View.OnClickListener {
    final SelectCarStyleDetailView view;

    PicsClickListener(SelectCarStyleDetailView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (this.view.picClasses != null && this.view.picClasses.size() > 0) {
            this.view.openPicsDetail();
        } else {
            // false is the append flag, so this counts as a first load and not an appended page.
            this.view.loadPicClasses(false);
        }
    }
}
