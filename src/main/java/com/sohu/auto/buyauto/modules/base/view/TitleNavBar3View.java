/*
 * Title bar with a title area, a left button and a right button, each showing optional text and an
 * optional image, plus an animated loading bar. initView inflates view_title_nav_bar3, looks up
 * every part, then stops and hides the loading bar. The setters set a text or image to GONE when
 * given no value, so each part shows only what the latest call supplied. showLoading and
 * hideLoading pair start and stop on the HorizontalLoopProcressbarI with a change in its
 * visibility.
 */
package com.sohu.auto.buyauto.modules.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;

/**
 * 标题导航控制栏
 */
public class TitleNavBar3View extends LinearLayout {

    private Context context;
    private View rootView;

    /**
     * 标题视图
     */
    private View titleLayout;
    private TextView titleText;
    private ImageView titleImage;

    /**
     * 左边视图
     */
    private View leftLayout;
    private TextView leftText;
    private ImageView leftImage;

    /**
     * 右边视图
     */
    private View rightLayout;
    private TextView rightText;
    private ImageView rightImage;

    /**
     * 等待条
     */
    private HorizontalLoopProcressbarI loadingBar;

    public TitleNavBar3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleNavBar3View(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(this.context);
        rootView = inflater.inflate(R.layout.view_title_nav_bar3, this, true);

        titleLayout = rootView.findViewById(R.id.titleLayout);
        leftLayout = rootView.findViewById(R.id.leftLayout);
        rightLayout = rootView.findViewById(R.id.rightLayout);
        titleText = (TextView) rootView.findViewById(R.id.titleText);
        leftText = (TextView) rootView.findViewById(R.id.leftText);
        rightText = (TextView) rootView.findViewById(R.id.rightText);
        titleImage = (ImageView) rootView.findViewById(R.id.titleImage);
        leftImage = (ImageView) rootView.findViewById(R.id.leftImage);
        rightImage = (ImageView) rootView.findViewById(R.id.rightImage);

        // The layout's progressbar view must be a HorizontalLoopProcressbarI, or this cast throws
        // during construction.
        loadingBar = (HorizontalLoopProcressbarI) rootView.findViewById(R.id.progressbar);
        hideLoading();
    }

    /**
     * 隐藏上下文等待条
     */
    public final void hideLoading() {

        // Also called from initView, so the bar starts out stopped and hidden until showLoading
        // runs.
        loadingBar.stop();
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Affects only the right text; the right image and the right layout's click listener are left
     * as they were.
     */
    public final void setRightTextVisibility(int visibility) {
        rightText.setVisibility(visibility);
    }

    /**
     * 设置标题文本、图片
     * 
     * @param title
     *            </br>标题
     * @param resId
     *            </br>图片
     */
    public final void setTitle(String title, int resId) {
        // A null or empty title hides the text instead of clearing it. -1 means no image; any
        // other value, including 0, is passed to setImageResource.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        }
        else {
            titleText.setVisibility(View.GONE);
        }

        if (-1 != resId) {
            titleImage.setImageResource(resId);
            titleImage.setVisibility(View.VISIBLE);
        }
        else {
            titleImage.setVisibility(View.GONE);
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
    public final void setLeftButton(String title, int resId, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(title)) {
            leftText.setText(title);
            leftText.setVisibility(View.VISIBLE);
        }
        else {
            leftText.setVisibility(View.GONE);
        }

        if (-1 != resId) {
            leftImage.setImageResource(resId);
            leftImage.setVisibility(View.VISIBLE);
        }
        else {
            leftImage.setVisibility(View.GONE);
        }

        // A null listener keeps whatever listener leftLayout already had, so this method cannot
        // remove a click listener. The listener covers the whole left layout, both text and image.
        if (null != listener) {
            leftLayout.setOnClickListener(listener);
        }
    }

    /**
     * 显示上下文等待条
     */
    public final void showLoading() {

        // Each call restarts the bar's animation before showing it, and each start posts another
        // delayed message to the bar's handler.
        loadingBar.start();
        loadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右边按钮文本、图片
     * 
     * @param title
     *            </br>文字
     * @param resId
     *            </br>图片
     * @param listener
     *            </br>点击监听器
     */
    public final void setRightButton(String title, int resId, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(title)) {
            rightText.setText(title);
            rightText.setVisibility(View.VISIBLE);
        }
        else {
            rightText.setVisibility(View.GONE);
        }

        if (-1 != resId) {
            rightImage.setImageResource(resId);
            rightImage.setVisibility(View.VISIBLE);
        }
        else {
            rightImage.setVisibility(View.GONE);
        }

        // As with the left button, a null listener keeps the previous listener on rightLayout.
        if (null != listener) {
            rightLayout.setOnClickListener(listener);
        }
    }
}
