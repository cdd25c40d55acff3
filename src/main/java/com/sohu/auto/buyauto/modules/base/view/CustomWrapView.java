/*
 * Text view that wraps its string into lines no wider than its width minus
 * ToastUtil.dipToPx(context, 20), and sizes its height by the number of lines. Lines are broken
 * only in onDraw, where the width is known. onDraw stores lineCount and requests one more layout,
 * so onMeasure, which first sees lineCount 0 and reserves one line, then measures the real height.
 * setText resets layoutPending so each new text gets that second pass.
 */
package com.sohu.auto.buyauto.modules.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.auto.buyauto.ResourceStyleables;
import com.sohu.auto.buyauto.util.ToastUtil;

import java.util.Arrays;

public class CustomWrapView extends View {

	private Context context;
	private String text;
	private float ascent;
	private Paint paint = new Paint();
	/**
	 * Set only by onDraw; 0 before the first draw, which onMeasure treats as one line.
	 */
	private int lineCount = 0;
	private int lineHeight = 0;
	/**
	 * false means the current text has not yet triggered its post-draw layout pass.
	 */
	private boolean layoutPending = true;

	public CustomWrapView(Context context) {
		this(context, null);
		this.context = context;
	}

	public CustomWrapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		init(context, attrs);
	}

	public CustomWrapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		this.context = context;

		// Index 1 gives the text size, default 24 px, and index 0 gives the text color.
		TypedArray ta = this.context.obtainStyledAttributes(attrs, ResourceStyleables.ButtonAttrs);

		float textSize = ta.getDimension(1, 24f);
		int textColor = ta.getColor(0, 0xaa000000);
		ta.recycle();

		paint.setAntiAlias(true);
		paint.setColor(textColor);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(textSize);

		Paint p = new Paint();
		p.setTextSize(textSize);
		Paint.FontMetrics fm = p.getFontMetrics();
		// ascent is negative, so descent minus ascent is the full height. Ascent -22.3 and descent
		// 5.9 give 28.2, rounded up to 29, plus 2 makes 31.
		lineHeight = (int) Math.ceil(fm.descent - fm.ascent) + 2;
	}

	public final void setText(String text) {
		this.text = text;
		layoutPending = false;
		invalidate();
		requestLayout();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint.FontMetrics fm = paint.getFontMetrics();
		float sub = fm.descent - fm.ascent;
		if (text != null) {
			String[] texts = null;
			String text = this.text;
			Paint paint = this.paint;
			float maxWidth = getWidth() - ToastUtil.dipToPx(context, 20);
			int len = text.length();
			float width = paint.measureText(text);
			if (width <= maxWidth) {
				texts = new String[] { text };
				lineCount = 1;
			} else {
				// break the text into lines no wider than the available width
				int line = (int) Math.ceil(width / maxWidth);
				// Each line holds at least one character, so there is at most one slot per
				// character. wend is an exclusive end that grows one character at a time.
				int wbegin, wend = 1, curLineNum = 0;
				wbegin = 0;
				texts = new String[len];
				for (int i = 0; i < len; i++) {
					width = paint.measureText(text, wbegin, wend);
					// For "abcd" at 10 px per character with maxWidth 25, the span reaches 30 at
					// wend 3, so "ab" is cut and wbegin moves to 2. "cd" then measures 20 and
					// becomes the last line at wend 4. A single character wider than maxWidth
					// still gets its own line rather than an empty one.
					if (width > maxWidth && wend - 1 > wbegin) {
						texts[curLineNum] = text.substring(wbegin, wend - 1);
						++curLineNum;
						wbegin = wend - 1;
					}
					if (wend == len) {
						texts[curLineNum] = text.substring(wbegin, wend);
						break;
					}
					++wend;
				}
				// Keeps only the filled slots, curLineNum + 1 of them.
				texts = Arrays.copyOf(texts, curLineNum + 1);
				String lastText = texts[texts.length - 1];
				if (lastText == null || lastText.equals("")) {
					lineCount = texts.length - 1;
				} else {
					lineCount = texts.length;
				}
			}
			System.out.println(Arrays.toString(texts));
			
			// The first baseline sits one full font height down, and each further line adds that
			// height plus the font's leading.
			float ly = sub;
			for (int j = 0; j < texts.length; j++) {
				String line = texts[j];
				if (line != null) {
					canvas.drawText(line, 0, ly, this.paint);
					ly += sub + fm.leading;
				}
			}

			// Requests one layout after the first draw of a new text so onMeasure picks up the new
			// lineCount. layoutPending stays true after that, so later draws do not loop.
			if (!layoutPending) {
				layoutPending = true;
				requestLayout();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		// Unless the width is exact, the view wants the whole text on one line plus padding,
		// capped by an AT_MOST limit.
		if (widthMode != MeasureSpec.EXACTLY) {

			int desiredWidth = (int) paint.measureText(text) + getPaddingLeft()
					+ getPaddingRight();
			if (widthMode == MeasureSpec.AT_MOST) {
				widthSize = Math.min(desiredWidth, widthSize);
			} else {
				widthSize = desiredWidth;
			}
		}

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int desiredHeight;
		ascent = (int) paint.ascent();

		if (heightMode == MeasureSpec.EXACTLY) {
			desiredHeight = heightSize;
		} else {
			// Three lines of 31 with no padding give 93, still capped by an AT_MOST limit.
			desiredHeight = lineHeight
					* (lineCount == 0 ? 1 : lineCount)
					+ getPaddingTop() + getPaddingBottom();
			if (heightMode == MeasureSpec.AT_MOST) {
				desiredHeight = Math.min(desiredHeight, heightSize);
			}
		}

		setMeasuredDimension(widthSize, desiredHeight);
	}
}
