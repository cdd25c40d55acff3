/*
 * Keeps one MediaRecorder and one MediaPlayer behind a single state field, so that at most one of
 * them is active. Starting either one first calls stop, which ends and releases whatever is
 * running. A recording keeps its file path and, once stopped, its length in whole seconds for the
 * caller to read. Playback returns itself to idle when the player reports completion.
 */
package com.sohu.auto.buyauto.modules.im;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;

/**
 * 语音消息的录音与播放。同一时刻只做一件事：开始录音会停止播放，播放会停止录音。
 * getState() 为 1 时正在录音（VUMeter 据此继续重绘）。
 */
public final class ChatSender {

    public static final int STATE_IDLE = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_PLAYING = 2;

    private int state = STATE_IDLE;
    private MediaRecorder recorder;
    private MediaPlayer player;
    private String recordPath;
    private long recordStart;
    /** 上一次录音的秒数 */
    private int recordLength;

    public int getState() {
        return state;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public int getRecordLength() {
        return recordLength;
    }

    /** 录音时的最大振幅 0..32767，不在录音时为 0 */
    public int getMaxAmplitude() {
        if (state != STATE_RECORDING) {
            return 0;
        }
        // Recorder errors, such as a call in a state it does not allow, are treated as silence.
        try {
            return recorder.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** 录音到 path（AMR 窄带），失败时返回 false */
    public boolean startRecording(String path) {
        stop();
        File file = new File(path);
        // Creates missing directories so the recorder can open the output file.
        file.getParentFile().mkdirs();
        recorder = new MediaRecorder();
        try {
            // MediaRecorder requires this order: source, output format, encoder, output file,
            // prepare, start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e("ChatSender", "startRecording", e);
            // On any failure the half-configured recorder is released, and state stays idle
            // because stop already reset it.
            recorder.release();
            recorder = null;
            return false;
        }
        recordPath = file.getAbsolutePath();
        recordStart = System.currentTimeMillis();
        recordLength = 0;
        state = STATE_RECORDING;
        return true;
    }

    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        try {
            // stop throws when nothing valid was captured, e.g. stopped right after starting. The
            // recorder is still released and the length still computed.
            recorder.stop();
        } catch (RuntimeException e) {
            Log.e("ChatSender", "stopRecording", e);
        }
        recorder.release();
        recorder = null;
        // Rounds to the nearest second: 2600 ms gives 3 and 2400 ms gives 2. recordPath stays set
        // for the caller.
        recordLength = (int) ((System.currentTimeMillis() - recordStart + 500) / 1000);
        state = STATE_IDLE;
    }

    /** 播放本地文件或网址 */
    public void play(String pathOrUrl) {
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(pathOrUrl);
            // When playback ends, the listener releases the player and returns the state to idle.
            player.setOnCompletionListener(new PlayCompletionListener(this));
            player.prepare();
            player.start();
        } catch (Exception e) {
            Log.e("ChatSender", "play " + pathOrUrl, e);
            player.release();
            player = null;
            return;
        }
        // Set only after start succeeds, so a failed source leaves the state idle.
        state = STATE_PLAYING;
    }

    public void stopPlayback() {
        if (player == null) {
            return;
        }
        player.stop();
        player.release();
        player = null;
        state = STATE_IDLE;
    }

    public void stop() {
        stopRecording();
        stopPlayback();
    }

    static final class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
        final ChatSender sender;

        PlayCompletionListener(ChatSender sender) {
            this.sender = sender;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            sender.stopPlayback();
        }
    }
}
