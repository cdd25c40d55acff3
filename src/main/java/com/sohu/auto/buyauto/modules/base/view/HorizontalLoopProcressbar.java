/*
 * Animates an endless strip of a repeated bitmap on a SurfaceView, drawing from a separate thread.
 * surfaceCreated lays out the tile offsets and starts that thread. run then locks the canvas,
 * draws every tile, shifts all tiles 5 px right and posts, repeating about every 20 ms until
 * surfaceDestroyed clears running. The offsets array and the running flag are shared between the
 * UI callbacks and the drawing thread.
 */
package com.sohu.auto.buyauto.modules.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.sohu.auto.buyauto.R;

public class HorizontalLoopProcressbar extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    SurfaceHolder holder;
    Canvas canvas;
    private boolean running = true;

    private Bitmap background;
    private int backgroundWidth;
    
    private int[] offsets;
    
    public HorizontalLoopProcressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        holder = getHolder();
        holder.addCallback(this);
        
        background = BitmapFactory.decodeResource(getResources(), R.drawable.progress_loop_bg);
        backgroundWidth = background.getWidth();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // One tile per full bitmap width, plus two. For example, width 720 with a 100 px tile
        // gives 9 tiles at 0, 100 … 800. The bitmap width must not be 0.
        offsets = new int[getWidth() / backgroundWidth + 2];
        for (int i = 0; i < offsets.length; i++) {
            offsets[i] = i * backgroundWidth;
        }
        running = true;
        new Thread(this).start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        running = false;
    }

    @Override
    public void run() {
        while (running) {
            try {
                canvas = holder.lockCanvas();
                if(canvas != null) {
                    //绘制背景
                    for (int i = 0; i < offsets.length; i++) {
                        int x = offsets[i];
                        
                        canvas.drawBitmap(background, x, 0, null);
                    }
                    
                    //计算偏移
                    for (int i = 0; i < offsets.length; i++) {
                        offsets[i] += 5;
                    }
                    
                    // Once the first tile moves past the left edge, every tile shifts back one
                    // bitmap width so the strip keeps covering the view. With a 100 px bitmap,
                    // offsets[0] goes from 0 to 5, which becomes -95, then climbs by 5 back to 0,
                    // so the pattern repeats every 20 frames.
                    if(offsets[0] > 0){
                        for (int i = 0; i < offsets.length; i++) {
                            offsets[i] -= backgroundWidth;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }finally{
                // Only a canvas locked in this pass is posted, since lockCanvas returns null when
                // no surface is available.
                if(canvas != null){
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            
            try {
                // The sleep limits the loop to about 50 frames per second at most.
                Thread.sleep(20);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
