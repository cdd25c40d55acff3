/*
 * Draws a horizontal dashed line across the top edge of the view. The two-argument constructor,
 * which is the one used when inflating from XML, reads the colour and the dash and gap lengths
 * from styled attributes and derives a height from the raw layout_height text. onDraw then strokes
 * a single path with a DashPathEffect built from those lengths.
 */
package com.sohu.auto.buyauto.modules.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.sohu.auto.buyauto.ResourceStyleables;

/**
 * 虚线
 */
public class DottedLineView extends View{
    
    private int lineColor;//虚线的颜色
    private int dashLength;//虚线实线部分长度
    private int gapLength;//虚线断开部分长度
    private int lineHeight;//虚线高度
    private Context mContext;
    public DottedLineView(Context context) {
        super(context);
        
    }

    public DottedLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }
    
    public DottedLineView(Context context, AttributeSet attrs) {  
        super(context, attrs);
        this.mContext = context;
        // Attribute indexes follow ResourceStyleables.SlideAttrs: 0 is the colour (black if
        // absent), 1 the dash length (8 px) and 2 the gap length (5 px). The other constructors
        // skip this step, leaving every field at 0.
        TypedArray a = context.obtainStyledAttributes(attrs,
                 ResourceStyleables.SlideAttrs);
        lineColor = a.getColor(0, Color.BLACK);
        dashLength = a.getDimensionPixelSize(1,8);
        gapLength = a.getDimensionPixelSize(2,5);
        // This is the attribute's raw string rather than a resolved dimension, so parseDimension
        // has to pull the number and unit out of the text itself.
        String heightString = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");
        lineHeight = parseDimension(heightString);
        a.recycle();  
    }        
    
    /**
     * Keeps the integer part before the first dot and, for dip or dp units, scales it by screen
     * density and truncates: "2.0dip" at density 3.0 gives 6. A string that is null, has no dot or
     * has a non-numeric prefix is printed as an exception and yields 1.
     */
    private int parseDimension(String dimension){
        int length = 1;
        try {
            String str = dimension.substring(0, dimension.indexOf("."));
            length = Integer.parseInt(str);
            if(dimension.contains("dip") || dimension.contains("dp")){
                DisplayMetrics dm = mContext.getApplicationContext().getResources().getDisplayMetrics();
                float density = dm.density;
                float factor = length * density;
                length = (int)factor;
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return length;
    }


    
    @Override protected void onDraw(Canvas canvas) {   
        super.onDraw(canvas);
        int viewHeight = canvas.getHeight();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);  
        paint.setStrokeWidth(5);
        paint.setColor(lineColor);
        // The path runs along y = 0 from the left edge to getWidth(). The dash array repeats the
        // dash and gap lengths, and phase 1 shifts the pattern by one pixel.
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);  
        PathEffect effects = new DashPathEffect(new float[]{dashLength, gapLength, dashLength, gapLength},1);  
        paint.setPathEffect(effects);  
        canvas.drawPath(path, paint); 
    }  
}
