/*
 * Runs VoicePressListener's view updates on the handler's thread. Message 0 finishes recording.
 * Message 1 replaces the tip image and meter with a countdown of 60 − time_length (e.g. 51 shows
 * 9). Message 2 stops recording at the limit.
 */
package com.sohu.auto.buyauto.modules.im.voice;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class VoiceHandlerCallback implements Handler.Callback {
	final VoicePressListener owner;
	VoiceHandlerCallback(VoicePressListener owner) {
		this.owner = owner;
	}
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.finishRecording();
			break;
		case 1:
			owner.tipImageView.setVisibility(View.INVISIBLE);
			owner.uvMeter.setVisibility(View.INVISIBLE);
			owner.time.setVisibility(View.VISIBLE);
			owner.tipsView.setText("每次限时60秒");
			owner.time.setText(String.valueOf(60 - owner.time_length));
			break;
		case 2:
			owner.tipsView.setText("录音完毕，松开发送");
			owner.sender.stopRecording();
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback as well.
		return false;
	}
}
