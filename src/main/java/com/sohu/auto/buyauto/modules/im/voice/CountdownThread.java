package com.sohu.auto.buyauto.modules.im.voice;

final class CountdownThread extends Thread {
	final VoicePressListener owner;
	CountdownThread(VoicePressListener owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		// Ticks once per second while isStart holds. From 51 to 60 it posts the countdown update.
		// At 60 it stops and posts the limit message.
		while (owner.isStart) {
			if (owner.time_length > 50 && owner.time_length <= 60) {
				owner.handler.sendEmptyMessage(1);
			}
			if (owner.time_length == 60) {
				owner.isStart = false;
				owner.handler.sendEmptyMessage(2);
			}

			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			owner.time_length++;
		}
	}
}
