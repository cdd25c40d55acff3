/*
 * Title bar for the compare pages. It inflates its layout into itself and routes clicks from its
 * OK, cancel, title and middle areas to optional listeners. The OK and cancel areas start hidden;
 * BarHandlerCallback shows and restyles them from messages sent to the private handler.
 * OkTouchListener and CancelTouchListener give press feedback. Those helper classes read this
 * bar's package-private view fields directly, and the constructor assigns all of them.
 */
package com.sohu.auto.buyauto.modules.contrast.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;

/**
 * 对比页面的bar
 * 
 */
public class TitleNavBarViewForContrast extends LinearLayout implements View.OnClickListener {

    /**
     * Title alignment, passed as msg.obj with message 4. LEFT only sets the gravity; CENTER also
     * fixes the width of the cancel area.
     */
    public static enum MessageModel {
        LEFT, CENTER;
    }

    // OK键的点击触摸效果
    private OnTouchListener okTouchListener = new OkTouchListener(this);
    // Cancel键的点击触摸效果
    private OnTouchListener cancelTouchListener = new CancelTouchListener(this);
    // 供多线程更新标题栏使用的handler
    private Handler handler = new Handler(new BarHandlerCallback(this));

    // context对象
    Context context;
    // 本控件的rootView
    private View rootView;
    // 中间按钮
    public CheckBox middleButton;

    // OK按钮文字TextView
    TextView okTextView;
    // 标题message TextView
    TextView titleMessageTextView;
    // OK按钮Layout
    RelativeLayout okLayout;
    // 取消按钮Layout
    RelativeLayout cancelLayout;
    // 取消按钮TextView, 本TextView显示在取消按钮Layout内
    TextView cancelTextView;
    // 取消按钮TextView的Background View
    LinearLayout cancelBackgroundLayout;
    // 中间按钮Layout, 内有checkbox
    private RelativeLayout middleLayout;
    // 标题栏OK按钮图标
    ImageView okImageView;

    // 点击确定的回调
    private OnClickListener okListener;
    // 点击取消的回调
    private OnClickListener cancelListener;
    // 点击标题的回调
    private OnClickListener titleListener;

    /**
     * Called after onClick has already toggled the middle checkbox.
     */
    private OnClickListener middleListener;// 中部按钮点击事件

    /**
     * 标题栏构造器
     * 
     * @param context
     * @param attrs
     */
    public TitleNavBarViewForContrast(final Context context, AttributeSet attrs) {
        // Field initializers run after this super call and before the rest of the body, so the
        // touch listeners and the handler already exist when they are attached below. The handler
        // binds to the looper of the thread that constructs the view.
        super(context, attrs);

        this.context = context;

        // 设置rootView
        rootView = LayoutInflater.from(context).inflate(R.layout.view_title_nav_bar_for_contrast, this, true);

        // 操作的RelativeLayout
        okLayout = (RelativeLayout) rootView.findViewById(R.id.okRelativeLayout);
        // The layout has both a click and a touch listener; the touch listener returns false, so
        // the click still reaches onClick.
        okLayout.setOnClickListener(this);
        okLayout.setOnTouchListener(okTouchListener);

        // Stays hidden until message 1 or 5 makes it visible.
        okLayout.setVisibility(View.GONE);

        // 中间按钮区域(包括checkbox)
        middleLayout = (RelativeLayout) rootView.findViewById(R.id.middleButtonLayout);
        // Only the surrounding layout gets a click listener; onClick toggles the checkbox itself,
        // so a tap anywhere in the area flips its state.
        middleLayout.setOnClickListener(this);
        // 中间按钮
        middleButton = (CheckBox) rootView.findViewById(R.id.middleButton);

        // OK按钮文字TextView
        okTextView = (TextView) rootView.findViewById(R.id.okTextView);
        okTextView.setOnClickListener(this);
        // OK按钮图标
        okImageView = (ImageView) rootView.findViewById(R.id.okImageView);
        okImageView.setOnClickListener(this);

        // 取消按钮Layout
        cancelLayout = (RelativeLayout) rootView.findViewById(R.id.cancelRelativeLayout);
        cancelLayout.setOnClickListener(this);
        cancelLayout.setOnTouchListener(cancelTouchListener);

        // 在设置Cancel之前不显示这层RelativeLayout
        cancelLayout.setVisibility(View.GONE);

        // 取消按钮TextView, 本Text显示在取消按钮Layout内
        cancelTextView = (TextView) rootView.findViewById(R.id.cancelTextView);
        cancelTextView.setOnClickListener(this);
        // 取消按钮TextView的Background View
        cancelBackgroundLayout = (LinearLayout) rootView.findViewById(R.id.cancelBackgroundLayout);
        // 标题message
        titleMessageTextView = (TextView) rootView.findViewById(R.id.titleMessageTextView);
        titleMessageTextView.setOnClickListener(this);

    }

    /**
     * Dispatches by view id. The OK icon, layout and text go to okListener; the cancel layout and
     * text go to cancelListener; the title goes to titleListener; the middle area goes to
     * middleListener. When the matching listener is null, the click does nothing.
     */
    @Override
    public void onClick(View v) {
        // OK按钮被点击
        if (v.getId() == R.id.okImageView) {
            if (null != okListener) {
                okListener.onClick(v);
            }
            // OK布局被点击
        } else if (v.getId() == R.id.okRelativeLayout) {
            if (null != okListener) {
                okListener.onClick(v);
            }
            // 取消布局被点击
        } else if (v.getId() == R.id.cancelRelativeLayout) {
            if (null != cancelListener) {
                cancelListener.onClick(v);
            }
            // Title文字被点击
        } else if (v.getId() == R.id.titleMessageTextView) {
            if (null != titleListener) {
                titleListener.onClick(v);
            }
            // 取消文字被点击
        } else if (v.getId() == R.id.cancelTextView) {
            if (null != cancelListener) {
                cancelListener.onClick(v);
            }
            // Ok文字被点击
        } else if (v.getId() == R.id.okTextView) {
            if (null != okListener) {
                okListener.onClick(v);
            }
        } else if (v.getId() == R.id.middleButtonLayout) {// 中间按钮区域
            // The checkbox is toggled before middleListener runs, so the listener sees the new
            // checked state.
            middleButton.toggle();

            if (null != middleListener) {
                middleListener.onClick(v);
            }
        }
        
    }
}
