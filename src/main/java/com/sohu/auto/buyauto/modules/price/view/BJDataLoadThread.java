/*
 * Saves the view's car model detail to history for the current city code on a separate thread.
 */
package com.sohu.auto.buyauto.modules.price.view;

final class BJDataLoadThread extends Thread {

    final SelectCarStyleDetailBJView view;

    BJDataLoadThread(SelectCarStyleDetailBJView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Thread.run() with no Runnable target does nothing, so only the save below runs.
        super.run();
        view.dataManager.saveHistory(view.carModelDetail, view.app.cityCode);
    }

}
