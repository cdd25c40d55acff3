package com.sohu.auto.buyauto.modules;

class MainStartupRunnable implements Runnable {
	
	MainActivity owner;
	MainStartupRunnable(MainActivity activity) {
		owner = activity;
	}

	public void run() {
		// Message 4 is sent only when updateFlag is set. requestCutPriceMessage always runs.
		if (owner.updateFlag) {
			owner.uiHandler.sendEmptyMessage(4);
		}
		
		owner.requestCutPriceMessage();
	}

}
