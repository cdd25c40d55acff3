/*
 * Title bar with an ok area, a cancel area and a message text, whose text and images are applied
 * through a Handler rather than directly. Each setter stores its click listener and shows its area
 * at once when given one. It then posts a Message whose what code and Bundle keys
 * TitleNavMessageHandler reads. That handler and the two touch listeners are each built with this
 * view, and onClick forwards taps on each area to the listener stored for that area.
 */
package com.sohu.auto.buyauto.modules.base.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;

/**
 * 标题导航控制栏
 */
public class TitleNavBarView extends LinearLayout implements View.OnClickListener {

    /**
     * 标题栏上消息显示的样式
     */
    public enum MessageModel {
        LEFT,
        CENTER;
    }

    private View rootView;
    Context context;

    /**
     * Package-private, like the other widgets below, so the helper classes built with this view
     * can reach them.
     */
    RelativeLayout okLayout;
    /**
     * 确定按钮文字
     */
    TextView okText;

    ImageView okImage;

    RelativeLayout cancelLayout;

    LinearLayout cancelBackgroundLayout;

    TextView cancelText;

    TextView cancelImageText;

    TextView titleMessageText;

    /**
     * 点击事件监听器
     */
    private OnClickListener okClickListener;
    private OnClickListener cancelClickListener;
    private OnClickListener titleMessageClickListener;

    /**
     * 触摸事件监听器
     */
    private OnTouchListener okTouchListener = new TitleNavLeftTouchListener(this);
    private OnTouchListener cancelTouchListener = new TitleNavRightTouchListener(this);
    /**
     * Handler(Callback) binds to the Looper of the thread that creates this view. Posted updates
     * therefore run later on that thread, after the setter has returned.
     */
    private Handler messageHandler = new Handler(new TitleNavMessageHandler(this));

    public TitleNavBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleNavBarView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(this.context);
        rootView = inflater.inflate(R.layout.view_title_nav_bar, this, true);

        okLayout = (RelativeLayout) rootView.findViewById(R.id.okRelativeLayout);
        okLayout.setOnClickListener(this);
        okLayout.setOnTouchListener(okTouchListener);
        // Both button areas start hidden. They appear once a setter receives a listener, or when
        // setOkVisibility or setCancelVisibility makes them visible.
        okLayout.setVisibility(View.GONE);
        okText = (TextView) rootView.findViewById(R.id.okTextView);
        okImage = (ImageView) rootView.findViewById(R.id.okImage);

        cancelLayout = (RelativeLayout) rootView.findViewById(R.id.cancelRelativeLayout);
        cancelLayout.setOnClickListener(this);
        cancelLayout.setOnTouchListener(cancelTouchListener);
        cancelLayout.setVisibility(View.GONE);
        cancelText = (TextView) rootView.findViewById(R.id.cancelTextView);
        cancelImageText = (TextView) rootView.findViewById(R.id.cancelImage);
        cancelBackgroundLayout = (LinearLayout) rootView.findViewById(R.id.cancelBackgroundLayout);

        titleMessageText = (TextView) rootView.findViewById(R.id.titleMessageTextView);
        titleMessageText.setOnClickListener(this);
    }

    /**
     * 设置确定按钮是否可见
     * 
     * @param visibility
     *            </br>可见性
     */
    public final void setOkVisibility(int visibility) {

        okLayout.setVisibility(visibility);
    }

    public final void showMessage(String message) {

        // A null message is dropped. Any other string is posted as what 0 under the key
        // messageString.
        if (message != null) {

            Message msg = messageHandler.obtainMessage(0);
            Bundle bundle = new Bundle();
            bundle.putString("messageString", message);
            msg.setData(bundle);
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * 设置左边按钮文本、图片
     * 
     * @param title
     *            </br>文字
     * @param resId
     *            </br>图片
     * @param listener
     *            </br>点击监听器
     */
    public final void setOkButton(String title, int resId, View.OnClickListener listener) {

        // A null listener keeps the earlier listener and visibility, but the title and image are
        // still posted. The area is shown immediately while its text arrives only when the handler
        // runs, so it can briefly appear with its old content.
        if (null != listener) {
            okClickListener = listener;
            if (okLayout.getVisibility() != View.VISIBLE) {
                okLayout.setVisibility(View.VISIBLE);
            }
        }

        // what 1 carries okString and imageId; these codes and keys must match what
        // TitleNavMessageHandler reads.
        Message msg = messageHandler.obtainMessage(1);
        Bundle bundle = new Bundle();
        bundle.putString("okString", title);
        bundle.putInt("imageId", resId);
        msg.setData(bundle);
        messageHandler.sendMessage(msg);
    }

    /**
     * 设置右边按钮文本
     * 
     * @param title
     *            </br>文字
     * @param listener
     *            </br>点击监听器
     */
    public final void setCancelButton(String title, View.OnClickListener listener) {
        if (null != listener) {
            cancelClickListener = listener;
            if (cancelLayout.getVisibility() != View.VISIBLE) {
                cancelLayout.setVisibility(View.VISIBLE);
            }
        }

        // what 2 always sends imageId -1, so this form of the cancel button carries no image id.
        Message msg = messageHandler.obtainMessage(2);
        Bundle bundle = new Bundle();
        bundle.putString("cancelString", title);
        bundle.putInt("imageId", -1);
        msg.setData(bundle);
        messageHandler.sendMessage(msg);
    }

    /**
     * 设置取消控件是否显示
     * 
     * @param visibility
     *            </br>是否显示
     */
    public final void setCancelVisibility(int visibility) {

        cancelLayout.setVisibility(visibility);
    }

    /**
     * 设置右边按钮文本、带背景图片
     * 
     * @param title
     *            </br>文字
     * @param listener
     *            </br>点击监听器
     */
    public final void setCancelButtonWithImages(String title, View.OnClickListener listener) {
        if (null != listener) {
            cancelClickListener = listener;
            if (cancelLayout.getVisibility() != View.VISIBLE) {
                cancelLayout.setVisibility(View.VISIBLE);
            }
        }

        // what 3 sends 0 for both foregroundImageId and backgroundImageId; which images appear is
        // left to the handler.
        Message msg = messageHandler.obtainMessage(3);
        Bundle bundle = new Bundle();
        bundle.putString("cancelString", title);
        bundle.putInt("foregroundImageId", 0);
        bundle.putInt("backgroundImageId", 0);
        msg.setData(bundle);
        messageHandler.sendMessage(msg);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. An area with no stored listener ignores the tap.
        switch (view.getId()) {
            case R.id.okRelativeLayout:
                if (okClickListener != null) {
                    okClickListener.onClick(view);
                }
                break;
            case R.id.cancelRelativeLayout:
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(view);
                }
                break;
            case R.id.titleMessageTextView:
                if (titleMessageClickListener != null) {
                    titleMessageClickListener.onClick(view);
                }
            default:
                break;
        }
    }
}
