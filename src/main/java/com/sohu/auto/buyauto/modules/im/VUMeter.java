/*
 * Voice-level indicator drawn over the bg_voice background. Each onDraw reads the ChatSender's
 * maximum amplitude, divides it by 32768 to get a fraction, and draws one of five icons centred
 * horizontally at the top. setAudioSource attaches the sender and forces a draw, and the sender's
 * recording state decides whether frames keep coming.
 */
package com.sohu.auto.buyauto.modules.im;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sohu.auto.buyauto.R;

/**
 * Picks one of five voice icons from the source's amplitude. It keeps redrawing while getState()
 * returns STATE_RECORDING.
 */
public class VUMeter extends ImageView {
    Paint whitePaint;
    Paint shadowPaint;

    float level;
    ChatSender audioSource;

    public VUMeter(Context context) {
        super(context);
        initPaints(context);
    }

    public VUMeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context) {
        this.setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.bg_voice));
        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setColor(Color.WHITE);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(Color.argb(60, 0, 0, 0));

        audioSource = null;
        level = 0;
    }

    /**
     * invalidate forces a draw, which also starts the 70 ms redraw loop when the new source is
     * recording.
     */
    public final void setAudioSource(ChatSender recorder) {
        audioSource = recorder;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Horizontal centre of the view; the icon's left edge is later placed half the bitmap
        // width to the left of it.
        float centerX = (float) this.getWidth() / 2;

        Bitmap bitmap = null;
        // 无音源时按最低音量显示
        float amplitudeLevel = audioSource != null
                ? audioSource.getMaxAmplitude() / 32768.0F : 0.0F;
        // Bands are 0.2 wide: an amplitude of 16384 gives 0.5, which falls in 0.4 to 0.6 and draws
        // icon_voice3. Values of 0.8 or above, and any negative value, fall through to
        // icon_voice5.
        if (amplitudeLevel >= 0.0f && amplitudeLevel < 0.2) {
            bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon_voice1);
        } else if (amplitudeLevel >= 0.2 && amplitudeLevel < 0.4) {
            bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon_voice2);
        } else if (amplitudeLevel >= 0.4 && amplitudeLevel < 0.6) {
            bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon_voice3);
        } else if (amplitudeLevel >= 0.6 && amplitudeLevel < 0.8) {
            bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon_voice4);
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon_voice5);
        }
        // The bitmap width is halved in integer division before it is subtracted, and the icon is
        // drawn at y 0.
        canvas.drawBitmap(bitmap, centerX - bitmap.getWidth() / 2, 0,
                whitePaint);

        // Schedules a redraw every 70 ms only while getState() is STATE_RECORDING; any other state
        // ends the loop after this frame.
        if (audioSource != null && audioSource.getState() == ChatSender.STATE_RECORDING) {
            // 时间
            this.postInvalidateDelayed(70);
        }
    }
}
