package com.sohu.auto.buyauto.modules.im.voice;

import java.util.TimerTask;

/**
 * Timer callback. It posts message 0 so finishRecording runs on the handler's thread.
 */
final class ResetTask extends TimerTask {
	final VoicePressListener owner;
	ResetTask(VoicePressListener listener) {
		owner = listener;
	}

	@Override
	public void run() {
		owner.handler.sendEmptyMessage(0);
	}
}
