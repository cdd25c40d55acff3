/*
 * Drives hold-to-talk voice recording on a button. A long press vibrates, records the start time
 * and dispatches a synthetic move event, and onTouch reacts to it by showing the floating record
 * view, reporting onRecordStart and starting CountdownThread. Sliding up past a threshold, or a
 * release within about 2 seconds, clears isSend so the finish callback is skipped. A long-press
 * release or a cancel ends in finishRecording, which resets the state for the next press. The
 * fields shared with CountdownThread, VoiceHandlerCallback and ResetTask are package-private, and
 * those helpers reach the views through handler messages.
 */
package com.sohu.auto.buyauto.modules.im.voice;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.modules.base.dialog.FloatingView;
import com.sohu.auto.buyauto.modules.im.ChatSender;
import com.sohu.auto.buyauto.modules.im.VUMeter;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.Timer;

public final class VoicePressListener implements View.OnLongClickListener, View.OnTouchListener {
	
	private long startTime = 0;
	private long endTime = 0;
	private boolean isSend = true;

	private Context context;
	private ImageButton speakButton;

	private int startY;
	private int startX;

	public VoicePressListener(Context context, FloatingView recordView, View floatView,
			ImageButton speakButton, ChatSender sender, RecordCallback callback) {
		this.recordView = recordView;
		this.context = context;
		this.speakButton = speakButton;
		this.sender = sender;
		this.callback = callback;
		// Only the long-click listener is registered here; onTouch runs only if the caller also
		// sets this object as the button's touch listener.
		this.speakButton.setOnLongClickListener(this);
		this.time = (TextView) floatView.findViewById(R.id.timeTextView);
		this.tipsView = (TextView) floatView.findViewById(R.id.tipsTextView);
		this.tipImageView = (ImageView) floatView.findViewById(R.id.tipImageView);
		this.uvMeter = (VUMeter) floatView.findViewById(R.id.uvMeter);
	}

	ChatSender sender;
	/**
	 * The count of elapsed seconds, advanced by CountdownThread and reset to 0 by finishRecording.
	 */
	int time_length = 0;
	/**
	 * CountdownThread reads this every second and exits once it is false.
	 */
	boolean isStart = true;
	boolean longPressed = false;
	// set by a long press, cleared once recording has been started
	boolean readyToStart = false;
	Handler handler = new Handler(new VoiceHandlerCallback(this));
	private FloatingView recordView;
	TextView time;
	TextView tipsView;
	ImageView tipImageView;
	VUMeter uvMeter;
	private RecordCallback callback;

	void finishRecording() {
		isStart = false;
		time_length = 0;
		tipsView.setText("手指上滑，取消发送");
		time.setVisibility(View.INVISIBLE);
		recordView.hide();
		sender.stopRecording();
		// onRecordFinish runs only while isSend is still true, so not after a slide-up or a
		// too-short press. The flag is then re-armed for the next press.
		if(isSend){
			callback.onRecordFinish();;
		}
		isSend = true;
	}

	@Override
	public boolean onLongClick(View v) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE); 
		vibrator.vibrate(100);
		startTime = System.currentTimeMillis();
		longPressed = true;
		readyToStart = true;
		// The synthetic move one pixel right of the down point reaches onTouch. With no upward
		// offset, the start branch runs right away instead of waiting for the finger to move.
		MotionEvent moveEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				MotionEvent.ACTION_MOVE, startX + 1, startY, 0);
		speakButton.dispatchTouchEvent(moveEvent);
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startX = (int) event.getRawX();
			startY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Rising above the down point by more than the touch slop plus
			// ToastUtil.dipToPx(context, 20) marks the clip as not to send. E.g. with a slop of 16
			// and 40 from dipToPx, the finger must rise more than 56 pixels.
			int offsetY = startY - (int) event.getRawY();
			if (offsetY > 0 && Math.abs(offsetY) > (ViewConfiguration.get(context).getScaledTouchSlop() + ToastUtil.dipToPx(context, 20))) {
				isSend = false;
				tipsView.setText("松开手指，取消发送");
				tipImageView.setVisibility(View.VISIBLE);
				tipImageView.setImageResource(R.drawable.icon_voice_cancel);
				uvMeter.setVisibility(View.INVISIBLE);
				time.setVisibility(View.INVISIBLE);
			} else if (longPressed && readyToStart) {
				isStart = true;
				recordView.show();
				tipImageView.setVisibility(View.INVISIBLE);
				uvMeter.setVisibility(View.VISIBLE);
				callback.onRecordStart();
				new CountdownThread(this).start();
				readyToStart = false;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (longPressed) {
				endTime = System.currentTimeMillis();
				// The time is measured from when the long press fired, not from touch-down. E.g.
				// startTime 1000 and a release at 2800 gives 1800 ≤ 2000, so the clip is not sent.
				if (endTime - startTime <= 2000) {
					isSend = false;
					tipsView.setText("时间太短！");
					tipImageView.setVisibility(View.VISIBLE);
					tipImageView.setImageResource(R.drawable.icon_voice_prompt);
					uvMeter.setVisibility(View.INVISIBLE);
					time.setVisibility(View.INVISIBLE);
					// ResetTask is a Runnable, so after 100 ms it runs on this handler's thread
					// and sends message 0, which calls finishRecording with isSend already false.
					handler.postDelayed(new ResetTask(this), 100);
				} else {
					finishRecording();
				}
			}
			longPressed = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			if (longPressed) {
				// A cancelled gesture is never sent.
				isSend = false;
				finishRecording();
			}
			longPressed = false;
			readyToStart = false;
			break;
		}
		// Returning false leaves the event unconsumed, so the button's own touch handling,
		// including long-press detection, still runs.
		return false;
	}

}
