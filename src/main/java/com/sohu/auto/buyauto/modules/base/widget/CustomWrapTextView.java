/*
 * Draws text with its own Paint and wraps it one character at a time at the available width and at
 * newline characters. The constructor reads the colour, size, line spacing and a typeface index
 * from the ButtonAttrs styleable. onMeasure stores the available width in maxWidth and sizes the
 * view to the number of lines times the line height. onDraw runs the same wrap again to split and
 * draw the lines. maxWidth and totalHeight are static, so every instance reads and writes the same
 * two values.
 */
package com.sohu.auto.buyauto.modules.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.ResourceStyleables;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomWrapTextView extends TextView {

    private Context context;
    private Paint paint = null;
    private String text = "";
    private float lineSpacing = 0;
    private float extraSpacing = 0;

    /**
     * Static field: it holds the height computed by the most recent measure or draw of any
     * instance, that is the line height times the line count plus 2.
     */
    public static int totalHeight = 0;
    public static int maxWidth = 0;

    public CustomWrapTextView(Context context, AttributeSet attrs) {
	super(context, attrs);
	this.context = context;
	TypedArray buttonAttr = context.obtainStyledAttributes(attrs,
		ResourceStyleables.ButtonAttrs);
	buttonAttr.getInt(2, 320);
	float textSize = buttonAttr.getDimension(1, 24);
	int textColor = buttonAttr.getColor(0, 0xaa000000);
	lineSpacing = buttonAttr.getDimension(4, 0);
	// The value at index 3 selects the typeface: 0 default, 1 sans serif, 2 serif, 3 monospace.
	// Any other value falls back to the default.
	int textFace = buttonAttr.getColor(3, 0);
	buttonAttr.recycle();
	paint = new Paint();
	paint.setAntiAlias(true);
	paint.setColor(textColor);
	paint.setTextSize(textSize);
	switch (textFace) {
	case 0:
	    paint.setTypeface(Typeface.DEFAULT);
	    break;
	case 1:
	    paint.setTypeface(Typeface.SANS_SERIF);
	    break;
	case 2:
	    paint.setTypeface(Typeface.SERIF);
	    break;
	case 3:
	    paint.setTypeface(Typeface.MONOSPACE);
	    break;
	default:
	    paint.setTypeface(Typeface.DEFAULT);
	    break;
	}
    }

    @Override
    protected void onDraw(Canvas canvas) {
	int ix = 0;
	text = getText().toString();
	// The first baseline sits 13 dp below the top. ToastUtil.dipToPx converts that to pixels, and
	// each later line goes one fontH lower.
	int iy = ToastUtil.dipToPx(context, 13);
	int lins = 0;
	List<String> list = new ArrayList<String>();
	Paint.FontMetrics fontMetrics = paint.getFontMetrics();
	// Line height runs from the font's top to its descent, rounded up, plus the configured
	// spacing. For example, top -22.3 and descent 5.1 give ceil(27.4) = 28, and a spacing of 4
	// makes 32.
	int fontH = (int) Math
		.ceil(fontMetrics.descent - fontMetrics.top) + (int) lineSpacing;

	int w = 0;
	int start = 0;
	for (int i = 0; i < text.length(); i++) {
	    char tempChar = text.charAt(i);
	    float[] widths = new float[1];
	    String s = String.valueOf(tempChar);
	    paint.getTextWidths(s, widths);

	    // A newline ends the current line without adding its own width. Two newlines in a row
	    // produce an empty line.
	    if (tempChar == '\n') {
		lins++;
		list.add(text.substring(start, i));
		start = i + 1;
		w = 0;
		continue;
	    }

	    w += (int) Math.ceil(widths[0]);
	    // The second test stops a single character wider than maxWidth from wrapping forever,
	    // because it stays alone on a line. For example, with maxWidth 100 and widths of 40 each,
	    // w reaches 120 at the third character. The first two characters form a line, and i--
	    // processes the third again starting from w 0.
	    if (w > maxWidth && w > (int) Math.ceil(widths[0])) {
		// 超出宽度时换行，当前字符放到下一行重新计算
		String line = text.substring(start, i);
		list.add(line);
		w = 0;
		start = i;
		i--;
		lins++;
		continue;
	    } else if (i == text.length() - 1) {
		lins++;
		list.add(text.substring(start, text.length()));
	    }

	}
	totalHeight = fontH * lins + 2;
	for (int i = 0; i < lins; i++) {
	    canvas.drawText(list.get(i), ix + 2, iy + (i * fontH), paint);
	}
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

	int widthMode = MeasureSpec.getMode(widthMeasureSpec);
	int widthSize = MeasureSpec.getSize(widthMeasureSpec);
	int width = 0;
	// The width given by the parent becomes the wrap limit that onDraw reads from the shared
	// static field.
	maxWidth = widthSize;
	text = getText().toString();

	int heightMode = MeasureSpec.getMode(heightMeasureSpec);
	int heightSize = MeasureSpec.getSize(heightMeasureSpec);
	int height = 0;
	totalHeight = height;

	int linCount = 0;
	Paint.FontMetrics fontMetrics = paint.getFontMetrics();
	int fontH = (int) Math
		.ceil(fontMetrics.descent - fontMetrics.top) + (int) lineSpacing;

	int w = 0;
	for (int i = 0; i < text.length(); i++) {
	    char tempChar = text.charAt(i);
	    float[] widths = new float[1];
	    String s = String.valueOf(tempChar);
	    paint.getTextWidths(s, widths);

	    if (tempChar == '\n') {
		linCount++;
		w = 0;
		continue;
	    }

	    w += (int) Math.ceil(widths[0]);
	    // This is the same wrap rule as in onDraw but it only counts lines, so the measured height
	    // matches the number of lines onDraw will draw.
	    if (w > maxWidth && w > (int) Math.ceil(widths[0])) {
		linCount++;
		w = 0;
		i--;
		continue;
	    } else if (i == text.length() - 1) {
		linCount++;
	    }

	}

	width = widthSize;
	height = linCount * fontH + 2;

	totalHeight = height;
	setMeasuredDimension(width, height);
	// The computed size is also written into new LinearLayout params, which replace any params the
	// view already had.
	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
	setLayoutParams(layoutParams);
	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
