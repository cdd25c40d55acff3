/*
 * Receives recording start and finish events from VoicePressListener; finish is not reported for
 * slide-up, cancelled or too-short presses.
 */
package com.sohu.auto.buyauto.modules.im.voice;

public interface RecordCallback {
	void onRecordStart();
	void onRecordFinish();
}
