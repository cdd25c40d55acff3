/*
 * Wraps an EditText and a clear button, both inflated from view_edittext_clear into this layout.
 * Construction hides the button, attaches an EditTextClearWatcher that holds this view, and copies
 * text styling from XML attributes onto the inner field. Tapping the button notifies the optional
 * clickListener first and then empties the field. Callers reach the inner field through
 * getEditText and register a ClearVisibilityListener through setCallback.
 */
package com.sohu.auto.buyauto.modules.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.ResourceStyleables;

/**
 * EditText清除视图
 */
public class EditTextClearView extends LinearLayout implements View.OnClickListener {

    private View rootView;
    private Context context;

    private EditText editText;
    /**
     * Package-private, as is callback, so other classes in this package can reach them.
     */
    ImageButton clearButton;
    
    private OnClickListener clickListener;

    
    public EditTextClearView(Context context) {
        super(context);
        this.initView(context, null);
    }

    public EditTextClearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(this.context);
        rootView = inflater.inflate(R.layout.view_edittext_clear, this, true);

        clearButton = (ImageButton) rootView.findViewById(R.id.clearButton);
        clearButton.setOnClickListener(this);
        clearButton.setVisibility(View.GONE);

        editText = (EditText) rootView.findViewById(R.id.editText);
        editText.addTextChangedListener(new EditTextClearWatcher(this));

        if (null != attrs) {
            // Indexes follow ResourceStyleables.TextAttrs: 0 is text colour, 1 text size, 2 single
            // line, 3 password, 4 hint colour, 5 hint and 6 numeric input. Each setting is applied
            // only when it is present or true, so otherwise the layout's own defaults stay.
            TypedArray ta = context.obtainStyledAttributes(attrs, ResourceStyleables.TextAttrs);

            ColorStateList textColor = ta.getColorStateList(0);
            if (null != textColor) {
                editText.setTextColor(textColor);
            }

            ColorStateList textColorHint = ta.getColorStateList(4);
            if (null != textColorHint) {
                editText.setHintTextColor(textColorHint);
            }

            // -1 marks an absent size. A present size is applied in raw pixels, because
            // getDimensionPixelSize has already converted units such as sp to pixels.
            float textSize = ta.getDimensionPixelSize(1, -1);
            if (-1.0f != textSize) {
                editText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            boolean singleLine = ta.getBoolean(2, false);
            if (singleLine) {
                editText.setSingleLine();
            }

            boolean isPassword = ta.getBoolean(3, false);
            if (isPassword) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            String hint = ta.getString(5);
            if (null != hint) {
                editText.setHint(hint);
            }

            boolean isNumber = ta.getBoolean(6, false);
            if (isNumber) {
                // Numeric input is mapped to the phone input class.
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
            }
        }
    }

    /**
     * 获取文本视图
     * 
     * @return
     *         </br>文本视图
     */
    public final EditText getEditText() {
        return editText;
    }
    
    /**
     * 设置文本框点击事件
     * 
     * @param clickListener
     *            </br>点击监听器
     */
    public final void setEditTextClickListener(OnClickListener clickListener) {
        // The listener is set on the inner EditText itself, not on this wrapper, so taps on the
        // clear button do not reach it.
        editText.setOnClickListener(clickListener);
    }

    ClearVisibilityListener callback;

    public final void setCallback(ClearVisibilityListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Only the clear button is registered with this listener. The outside listener runs before
        // the text is cleared, so it still sees the old content.
        switch (view.getId()) {
            case R.id.clearButton: {
                if (null != clickListener) {
                    clickListener.onClick(view);
                }
                editText.setText("");
            }
                break;

            default:
                break;
        }
    }
}
