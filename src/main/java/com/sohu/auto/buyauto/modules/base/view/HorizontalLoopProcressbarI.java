/*
 * Draws a strip of a repeated bitmap that moves 5 px right on each onDraw, wrapping back by one
 * bitmap width once the first tile passes the left edge. start sets running and, after 20 ms,
 * posts message 1 to a Handler built on LoopProgressHandler; stop only clears running. The offsets
 * are built lazily on the first draw from the width at that moment, with three tiles beyond the
 * ones that fit.
 */
package com.sohu.auto.buyauto.modules.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.auto.buyauto.R;

public class HorizontalLoopProcressbarI extends View {

    private Bitmap bitmap;
    private int bitmapWidth;
    
    private int[] offsets;
    
    Handler handler = new Handler(new LoopProgressHandler(this));
    
    boolean running;
    
    public HorizontalLoopProcressbarI(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        initBitmap();
    }
    
    public HorizontalLoopProcressbarI(Context context) {
        super(context);
        
        initBitmap();
    }
    
    private void initBitmap(){
        
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.progress_loop_bg);
        bitmapWidth = bitmap.getWidth();
    }

    /**
     * 启动动画
     */
    public final void start(){
        
        running = true;
        handler.sendEmptyMessageDelayed(1, 20);
    }
    
    /**
     * 停止动画
     */
    public final void stop(){
        
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // The offsets are built only once, so a later change in width keeps the first tile count.
        // With a 100 px bitmap and a width of 720 this gives 10 tiles.
        if(offsets == null){
            
            offsets = new int[getWidth() / bitmapWidth + 3];
            for (int i = 0; i < offsets.length; i++) {
                offsets[i] = i * bitmapWidth;
            }
        }
        
        //绘制背景
        for (int i = 0; i < offsets.length; i++) {
            int x = offsets[i];
            
            canvas.drawBitmap(bitmap, x, 0, null);
        }
        
        //计算偏移
        for (int i = 0; i < offsets.length; i++) {
            offsets[i] += 5;
        }
        
        if(offsets[0] > 0){
            for (int i = 0; i < offsets.length; i++) {
                offsets[i] -= bitmapWidth;
            }
        }
    }
    
}
