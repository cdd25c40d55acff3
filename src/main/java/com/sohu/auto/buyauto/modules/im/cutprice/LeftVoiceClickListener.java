/*
 * Plays a received voice clip when its row is tapped. It stops any clip still animating on the
 * adapter, claims playingView with side 1 and starts the icon's background animation. The clip
 * then plays from a cache under external storage, or is first downloaded there through
 * FileDownloadRequest. In that case DownloadCallback starts playback once the request ends.
 */
package com.sohu.auto.buyauto.modules.im.cutprice;

import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.sohu.auto.buyauto.entitys.CutPriceMessage;
import com.sohu.auto.buyauto.modules.im.SendAcceptRecordActivity;
import com.sohu.auto.buyauto.protocol.cutprice.FileDownloadRequest;
import com.sohu.auto.framework.network.RequestManager;

import java.io.File;

final class LeftVoiceClickListener implements View.OnClickListener {
    final CutPriceMessageAdapter adapter;
    private final ImageView voiceIcon;
    private final CutPriceMessage message;
    private final int position;

    LeftVoiceClickListener(CutPriceMessageAdapter adapter, ImageView playImageView, CutPriceMessage data, int index) {
        this.adapter = adapter;
        this.voiceIcon = playImageView;
        this.message = data;
        this.position = index;
    }

    @Override
    public void onClick(View v) {
        if (adapter.playingView != null)
            adapter.stopAnimation();
        adapter.playingSide = 1;
        adapter.playingView = this.voiceIcon;
        AnimationDrawable drawable = (AnimationDrawable) this.voiceIcon.getBackground();
        // Clearing the foreground image lets the animated background show.
        this.voiceIcon.setImageDrawable(null);
        drawable.start();

        String url = this.message.soundUrl;

        if (SendAcceptRecordActivity.isExternalStorageAvailable()) {
            // The cache file takes the last URL segment as its name, e.g. ".../v/abc.amr" gives
            // "abc.amr".
            String[] arr = url.split("/");
            String fileName = arr[arr.length - 1];
            File storageDir = Environment.getExternalStorageDirectory();
            // When the storage root isn't writable, a fixed fallback path is used instead.
            if (!storageDir.canWrite()) {
                storageDir = new File("/sdcard/sdcard");
            }

            try {
                // Play the cached file if present, otherwise download it first.
                String path = storageDir.getAbsolutePath() + "/buyauto/" + fileName;
                File file = new File(path);
                if (file.exists()) {
                    this.adapter.player.play(path);
                } else {
                    File buyAutoFolder = new File(storageDir.getAbsolutePath() + "/buyauto");
                    if (!buyAutoFolder.exists()) {
                        // mkdir creates only the buyauto folder itself, so the storage root must
                        // already exist.
                        buyAutoFolder.mkdir();
                    }
                    // The download writes to the same path the callback later hands to the player.
                    FileDownloadRequest request = new FileDownloadRequest(url, path);
                    RequestManager.getInstance().submit(request,
                            new DownloadCallback(this.adapter, path, position));
                }
            } catch (Exception ex) {
            }
        }
    }
}
