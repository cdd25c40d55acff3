/*
 * A once-per-second recording clock for VoicePressListener. Each tick increments time_length,
 * sends message 1 during seconds 51 to 60 and sends message 2 at 60. It stops when isStart is
 * cleared.
 */
package com.sohu.auto.buyauto.modules.im.voice;

final class CountdownThread extends Thread {
	final VoicePressListener owner;
	/**
	 * The newest started thread stores itself here. Older threads see current != this and exit at
	 * their next check.
	 */
	private static volatile CountdownThread current;
	CountdownThread(VoicePressListener owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		current = this;
		while (owner.isStart && current == this) {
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
			if (!owner.isStart || current != this) {
				break;
			}
			owner.time_length++;
		}
	}
}
