/*
 * Bottom bar with a title area, an ok button, a cancel button and a navigator button that opens a
 * popup of four tabs. Public show methods set click listeners, visibility and modelIndex at once.
 * They post texts and images to messageHandler, so those appear in a later turn of its thread:
 * what 0 updates the title, 1 the ok button, 2 the cancel button. onClick routes each click by
 * view id to the stored listener, or opens the popup. The title fields stay null and title clicks
 * are not wired until a title method calls findTitleViews.
 */
package com.sohu.auto.buyauto.modules.base.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;

public class BottomNavBarView extends LinearLayout implements View.OnClickListener {

	public enum MessageModel{
		LEFT,
		CENTER
	}
	
	public BottomNavBarView(Context context) {
		super(context);
		initView(context);
	}

	public BottomNavBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Three alternative title layouts; handling a title message shows exactly one of them, chosen
	 * by modelIndex.
	 */
	View titleModel0, titleModel1, titleModel2;
	TextView titleMessageTextView, titleMessageTextViewModel2;
	TextView titleImage;
	ImageView titleImageModel2;

	View rootView;
	RelativeLayout titleLayout;

	TextView okTextView,okImage;
	RelativeLayout okLayout;

	TextView cancelTextView,cancelImage;
	RelativeLayout cancelLayout;
	LinearLayout cancelBackgroundLayout;

	private ImageView navigatorImage;
	LinearLayout navLayout;

	Context context;
	/**
	 * Read when a title message is handled, not when it is posted: 1 shows titleModel1, 2 shows
	 * titleModel2, and any other value shows titleModel0. Models 0 and 1 both write to
	 * titleMessageTextView and titleImage.
	 */
	int modelIndex = 0;

	/**
	 * Inflating with attachToRoot true adds the layout to this view and returns this view, so
	 * rootView is the bar itself. The ok, cancel and navigator areas start hidden.
	 */
	private void initView(Context context) {
		this.context = context;

		rootView = LayoutInflater.from(this.context).inflate(
				R.layout.view_bottom_nav_bar, this, true);
		titleLayout = (RelativeLayout)rootView.findViewById(R.id.titleRelativeLayout);
		
		okLayout = (RelativeLayout) rootView
				.findViewById(R.id.okRelativeLayout);
		okLayout.setOnClickListener(this);
		okLayout.setOnTouchListener(okTouchListener);
		okLayout.setVisibility(View.GONE);
		okTextView = (TextView) rootView.findViewById(R.id.okTextView);
		okImage = (TextView) rootView.findViewById(R.id.okImage);

		cancelLayout = (RelativeLayout) rootView
				.findViewById(R.id.cancelRelativeLayout);
		cancelLayout.setOnClickListener(this);
		cancelLayout.setOnTouchListener(cancelTouchListener);
		cancelLayout.setVisibility(View.GONE);
		cancelTextView = (TextView) rootView
				.findViewById(R.id.cancelTextView);
		cancelImage = (TextView) rootView.findViewById(R.id.cancelImage);
		cancelBackgroundLayout = (LinearLayout) rootView.findViewById(R.id.cancelBackgroundLayout);

		navLayout = (LinearLayout) rootView.findViewById(R.id.bottombar_navLayout);
		navLayout.setOnClickListener(this);
		navLayout.setVisibility(View.GONE);
		navigatorImage = (ImageView) rootView.findViewById(R.id.navigatorImage);
	}

	/**
	 * Looks up the title views again on each call and wires titleLayout's click and touch
	 * listeners. Every title method calls it before posting, because the handler dereferences
	 * these fields.
	 */
	private void findTitleViews() {
		titleMessageTextView = (TextView) rootView.findViewById(R.id.titleMessageTextView);
		titleLayout.setOnClickListener(this);
		titleLayout.setOnTouchListener(titleTouchListener);
		titleImage = (TextView) rootView.findViewById(R.id.titleImage);
		
		titleModel0 = rootView.findViewById(R.id.titleModel0);
		titleModel1 = rootView.findViewById(R.id.titleModel1);
		titleModel2 = rootView.findViewById(R.id.titleModel2);
		titleMessageTextViewModel2 = (TextView) rootView.findViewById(R.id.titleMessageTextView_model2);
		titleImageModel2 = (ImageView) rootView.findViewById(R.id.titleImage_model2);
	}

	/**
	 * Hides the button at once, but an ok message still queued from showOkButton makes the layout
	 * visible again when it is handled.
	 */
	public final void hideRightButton() {
		okLayout.setVisibility(View.GONE);
	}

	public final void showNavigator() {
		if(navLayout != null){
			navLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Replaces all of titleLayout's children with view, sized to fill it.
	 */
	public final void setTitleView(View view) {
		titleLayout.removeAllViews();
		titleLayout.addView(view, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	/**
	 * imageId is left out of the bundle, so the handler reads 0, not -1, and shows the title image
	 * with resource 0. The layout used is whatever modelIndex was last set to. A null message
	 * posts nothing.
	 */
	public final void showTitle(String message) {
		findTitleViews();
		if (message != null) {
			Message msg = messageHandler.obtainMessage(0);
			Bundle b = new Bundle();
			b.putString("messageString", message);
			msg.setData(b);
			messageHandler.sendMessage(msg);
		}
	}

	/**
	 * A null clickListener keeps the previous listener and leaves visibility to the handler, which
	 * still shows okLayout. Pass -1 as imageId to hide okImage; any other value becomes its
	 * background.
	 */
	public final void showOkButton(String message, int imageId, View.OnClickListener clickListener) {
		if (clickListener != null) {
			this.okClickListener = clickListener;
			if(okLayout.getVisibility() != View.VISIBLE){
				okLayout.setVisibility(View.VISIBLE);
			}
		}
		Message msg = messageHandler.obtainMessage(1);
		Bundle b = new Bundle();
		b.putString("okString", message);
		b.putInt("imageId", imageId);
		msg.setData(b);
		messageHandler.sendMessage(msg);
	}

	/**
	 * The listener and modelIndex apply immediately, so a later call made before this message is
	 * handled changes the layout it is drawn in. A null message still updates both but posts
	 * nothing.
	 */
	public final void showTitleWithListener(String message, int imageId, View.OnClickListener clickListener, int modelIndex) {
		findTitleViews();
		this.titleClickListener = clickListener;
		this.modelIndex = modelIndex;
		if (message != null) {
			Message msg = messageHandler.obtainMessage(0);
			Bundle b = new Bundle();
			b.putInt("imageId", imageId);
			b.putString("messageString", message);
			msg.setData(b);
			messageHandler.sendMessage(msg);
		}
	}

	/**
	 * imageId is always -1 here, so cancelImage is always hidden; a null clickListener keeps the
	 * previous listener.
	 */
	public final void showCancelButton(String message, View.OnClickListener clickListener) {
		if (clickListener != null) {
			this.cancelClickListener = clickListener;
			if(cancelLayout.getVisibility() != View.VISIBLE){
				cancelLayout.setVisibility(View.VISIBLE);
			}
		}
		
		Message msg = messageHandler.obtainMessage(2);
		Bundle b = new Bundle();
		b.putString("cancelString", message);
		b.putInt("imageId", -1);
		msg.setData(b);
		messageHandler.sendMessage(msg);
	}

	/**
	 * Created during construction, so it runs on the looper of the thread that builds the view.
	 */
	private Handler messageHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {

			case 0:
				// Bundle.getInt returns 0 for a missing key, which is the case for messages from
				// showTitle.
				Bundle b = msg.getData();
				int imageId = b.getInt("imageId");

				switch (modelIndex) {
				case 1:
					titleModel0.setVisibility(View.GONE);
					titleModel1.setVisibility(View.VISIBLE);
					titleModel2.setVisibility(View.GONE);
					
					String messageString = b.getString("messageString");
					titleMessageTextView.setText(messageString);
					if (titleMessageTextView.getVisibility() != View.VISIBLE) {
						titleMessageTextView.setVisibility(View.VISIBLE);
					}
					// -1 means no image: the title image is hidden instead of being given a
					// background.
					if(imageId == -1){
						if(titleImage.getVisibility() != View.GONE){
							titleImage.setVisibility(View.GONE);
						}
					}else{
						titleImage.setBackgroundResource(imageId);
						if(titleImage.getVisibility() != View.VISIBLE){
							titleImage.setVisibility(View.VISIBLE);
						}
					}
					break;
				case 0:
				default:
					titleModel0.setVisibility(View.VISIBLE);
					titleModel1.setVisibility(View.GONE);
					titleModel2.setVisibility(View.GONE);
					
					 messageString = b.getString("messageString");
					titleMessageTextView.setText(messageString);
					if (titleMessageTextView.getVisibility() != View.VISIBLE) {
						titleMessageTextView.setVisibility(View.VISIBLE);
					}

					if(imageId == -1){
						if(titleImage.getVisibility() != View.GONE){
							titleImage.setVisibility(View.GONE);
						}
					}else{
						titleImage.setBackgroundResource(imageId);
						if(titleImage.getVisibility() != View.VISIBLE){
							titleImage.setVisibility(View.VISIBLE);
						}
					}
					break;
				case 2:
					titleModel0.setVisibility(View.GONE);
					titleModel1.setVisibility(View.GONE);
					titleModel2.setVisibility(View.VISIBLE);
					
					 messageString = b.getString("messageString");
					titleMessageTextViewModel2.setText(messageString);
					if (titleMessageTextViewModel2.getVisibility() != View.VISIBLE) {
						titleMessageTextViewModel2.setVisibility(View.VISIBLE);
					}
					
					if(imageId == -1){
						if(titleImageModel2.getVisibility() != View.GONE){
							titleImageModel2.setVisibility(View.GONE);
						}
					}else{
						// Model 2 uses an ImageView, so the resource becomes its image content
						// rather than its background.
						titleImageModel2.setImageResource(imageId);
						if(titleImageModel2.getVisibility() != View.VISIBLE){
							titleImageModel2.setVisibility(View.VISIBLE);
						}
					}
					break;
				}
				break;

			case 1:
				Bundle okBundle = msg.getData();
				int imageResource = okBundle.getInt("imageId");
				
				okTextView.setText(okBundle.getString("okString"));
				if(imageResource == -1){
					if(okImage.getVisibility() != View.GONE){
						okImage.setVisibility(View.GONE);
					}
				}else{
					okImage.setBackgroundResource(imageResource);
					if(okImage.getVisibility() != View.VISIBLE){
						okImage.setVisibility(View.VISIBLE);
					}
				}
				// okLayout is shown even when showOkButton received a null listener.
				if (okLayout.getVisibility() != View.VISIBLE) {
					okLayout.setVisibility(View.VISIBLE);
				}
				break;

			case 2:
				Bundle cancelBundle = msg.getData();
				imageResource = cancelBundle.getInt("imageId");
				
				cancelTextView.setText(cancelBundle.getString("cancelString"));
				if(imageResource == -1){
					if(cancelImage.getVisibility() != View.GONE){
						cancelImage.setVisibility(View.GONE);
					}
				}else{
					cancelImage.setBackgroundResource(imageResource);
					if(cancelImage.getVisibility() != View.VISIBLE){
						cancelImage.setVisibility(View.VISIBLE);
					}
				}
				if (cancelLayout.getVisibility() != View.VISIBLE) {
					cancelLayout.setVisibility(View.VISIBLE);
				}
				break;
			}
			return false;
		}
	});

	/**
	 * Same as showTitleWithListener with model 0.
	 */
	public final void showTitleWithImage(String content, int imageId, View.OnClickListener clickListener) {
		findTitleViews();
		showTitleWithListener(content, imageId, clickListener, 0);
	}

	private View.OnClickListener okClickListener;
	private View.OnClickListener cancelClickListener;
	private View.OnClickListener titleClickListener;

	/**
	 * Field initializers run before the constructor body, so these listeners exist when initView
	 * attaches them.
	 */
	private View.OnTouchListener okTouchListener = new BottomNavFirstTouchListener(this);
	private View.OnTouchListener cancelTouchListener = new BottomNavSecondTouchListener(this);
	private View.OnTouchListener titleTouchListener = new BottomNavTouchListener(this);

	/**
	 * Routes clicks from the navigator, ok, title and cancel areas, each of which has this view as
	 * its click listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottombar_navLayout:
			// The popup and its content view are built on the first click and reused afterwards.
			if(navigatorPopup == null){
				if(navigatorView == null){
					// Requires the bar to be created with an Activity context; any other context
					// fails this cast.
					navigatorView = ((Activity)context).getLayoutInflater().inflate(R.layout.dialog_navigator, null);
					View tab1 = navigatorView.findViewById(R.id.quote);
					View tab2 = navigatorView.findViewById(R.id.bargain);
					View tab3 = navigatorView.findViewById(R.id.select_car);
					View tab4 = navigatorView.findViewById(R.id.mine);
					
					tab1.setOnClickListener(new BottomNavTab1ClickListener(this));
					
					tab2.setOnClickListener(new BottomNavTab2ClickListener(this));

					tab3.setOnClickListener(new BottomNavTab3ClickListener(this));

					tab4.setOnClickListener(new BottomNavTab4ClickListener(this));
				}
				navigatorPopup = new PopupWindow(navigatorView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
				// A background drawable together with setOutsideTouchable lets a touch outside the
				// popup dismiss it.
				navigatorPopup.setBackgroundDrawable(new BitmapDrawable());
				navigatorPopup.setOutsideTouchable(true);
				
				// Measures the content no wider than the bar, with unbounded height, so the popup
				// is sized before it is shown.
				int w = View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.AT_MOST);
				int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				navigatorView.measure(w, h);
				navigatorPopup.setWidth(navigatorView.getMeasuredWidth());
				navigatorPopup.setHeight(navigatorView.getMeasuredHeight());
				navigatorPopup.setOnDismissListener(new BottomNavPopupDismissListener(this));
			}
			int screenLocation[] = new int[2];
			v.getLocationOnScreen(screenLocation);
			navigatorPopup.setAnimationStyle(R.style.bottomNavPopupAnim);
			// Placed so its bottom meets the top of the tapped area, aligned with the area's left
			// edge. If that top is at screen y 1800 and the popup is 400 px tall, it shows at y
			// 1400.
			navigatorPopup.showAtLocation(v, Gravity.NO_GRAVITY, screenLocation[0], screenLocation[1] - navigatorPopup.getHeight());
			// Marks the navigator area selected when the popup opens.
			navLayout.setSelected(true);
			break;
		case R.id.okRelativeLayout:
			if (okClickListener != null) {
				okClickListener.onClick(v);
			}
			break;
		case R.id.titleRelativeLayout:
			if (titleClickListener != null) {
				titleClickListener.onClick(v);
			}
			break;
		case R.id.cancelRelativeLayout:
			if (cancelClickListener != null) {
				cancelClickListener.onClick(v);
			}
			break;
		}
	}

	/**
	 * Cached popup content, inflated once from dialog_navigator.
	 */
	View navigatorView;

	PopupWindow navigatorPopup;
}
