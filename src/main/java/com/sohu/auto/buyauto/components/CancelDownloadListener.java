/*
 * Click handler for the download progress dialog's cancel control: it cancels the update manager's
 * running download and forgets the dialog.
 */
package com.sohu.auto.buyauto.components;

import android.view.View;

final class CancelDownloadListener implements View.OnClickListener {
    final UpdateHandlerCallback owner;

    CancelDownloadListener(UpdateHandlerCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.owner.cancelRequest();
        owner.owner.progressDialog = null;
    }
}
