/*
 * Plays a sent voice clip when its row is tapped. It stops any clip still animating, claims
 * playingView with side 0 and starts the icon's background animation.
 */
package com.sohu.auto.buyauto.modules.im.cutprice;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.sohu.auto.buyauto.entitys.CutPriceMessage;

final class RightVoiceClickListener implements View.OnClickListener {
    final CutPriceMessageAdapter adapter;
    private final ImageView voiceIcon;
    private final CutPriceMessage message;

    RightVoiceClickListener(CutPriceMessageAdapter adapter, ImageView playImageView, CutPriceMessage data) {
        this.adapter = adapter;
        this.voiceIcon = playImageView;
        this.message = data;
    }

    @Override
    public void onClick(View v) {
        if (adapter.playingView != null)
            adapter.stopAnimation();
        adapter.playingView = this.voiceIcon;
        // Side 0 makes stopAnimation restore the right-hand gray resource.
        adapter.playingSide = 0;
        AnimationDrawable drawable = (AnimationDrawable) this.voiceIcon.getBackground();
        this.voiceIcon.setImageDrawable(null);
        drawable.start();
        // Passes soundUrl straight to the player, with no local cache or download step as on the
        // accept side.
        adapter.player.play(this.message.soundUrl);
    }
}
