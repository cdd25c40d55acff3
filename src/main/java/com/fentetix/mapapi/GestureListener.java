/*
 * Turns touch input on the map view into DOM touch and gesture events, built as script text and
 * run in the map view, and reads pointer data through MotionEvent methods looked up by reflection.
 * The constructor resolves those methods and the action constants once. onTouch first lets the map
 * view's own touchListener handle the event. For two-pointer input it records the starting span on
 * a pointer down and sends gesturestart, then throttled touchmove and gesturechange while moving,
 * then gestureend with the final scale on release. gestureState, startDistance, the last pointer
 * positions and the tap and move times carry over between calls.
 */
package com.fentetix.mapapi;

import android.os.Build;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Method;
import java.util.Date;

/**
 * The class is used to get the gesture event.
 * 
 * @name GestureListener
 * 
 */
final class GestureListener implements View.OnTouchListener {
	/**
	 * Action constants used to decode getAction(). They are read by reflection when the platform
	 * level is above 4 and set to fixed values otherwise. Any constant not yet read when
	 * reflection throws keeps its default of 0.
	 */
	int actionMask;
	int actionPointerUp;
	int actionPointerDown;
	private MapView mapView;
	/**
	 * Reflected MotionEvent accessors. They stay null when the lookup is skipped or fails, and the
	 * pointer helpers then return their fallback values.
	 */
	private Method getXMethod = null;
	private Method getYMethod = null;
	private Method getPointerCountMethod = null;
	private Method getPointerIdMethod = null;
	/**
	 * Time in ms of the last gestureend that was sent, compared against later single-pointer
	 * events. -1 means none yet.
	 */
	private long lastTapTime = -1L;
	/**
	 * Time of the last touchmove that was sent, used for the 20 ms throttle.
	 */
	private long lastMoveTime = -1L;
	/**
	 * Positions of pointers 0 and 1 at the last touchmove that was sent. The -1 starting values
	 * mean no move has been sent yet.
	 */
	private float lastX0 = -1.0F;
	private float lastY0 = -1.0F;
	private float lastX1 = -1.0F;
	private float lastY1 = -1.0F;
	/**
	 * Read once when the class loads and checked on every touch.
	 */
	private static int sdkVersion = Build.VERSION.SDK_INT;

	public GestureListener(MapView mapView) {
		// API level 4 is Android 1.6
		if (Build.VERSION.SDK_INT > 4)
			try {
				Class classType = Class.forName("android.view.MotionEvent");
				this.getPointerCountMethod = classType.getMethod("getPointerCount");
				this.getXMethod = classType.getMethod("getX", new Class[] { Integer.TYPE });
				this.getYMethod = classType.getMethod("getY", new Class[] { Integer.TYPE });
				this.getPointerIdMethod = classType.getMethod("getPointerId", new Class[] { Integer.TYPE });

				// These fields are static, so the object passed to getInt is ignored.
				this.actionMask = classType.getField("ACTION_MASK").getInt(classType);
				this.actionPointerDown = classType.getField("ACTION_POINTER_DOWN").getInt(classType);
				this.actionPointerUp = classType.getField("ACTION_POINTER_UP").getInt(classType);
			} catch (Exception e) {
				e.printStackTrace();
			}
		else {
			// Fixed values for the same three constants, used when reflection is not attempted.
			this.actionMask = 255;
			this.actionPointerDown = 5;
			this.actionPointerUp = 6;
		}
		this.mapView = mapView;
	}

	/**
	 * Returns -1 when getX(int) is unavailable or the call throws, so callers get a value instead
	 * of an exception.
	 */
	private float pointerX(MotionEvent motionEvent, int pointerIndex) {
		float x = -1.0F;
		if (this.getXMethod != null)
			try {
				x = ((Float) (this.getXMethod.invoke(motionEvent, new Object[] { Integer.valueOf(pointerIndex) }))).floatValue();
			} catch (Exception e) {
			}
		return x;
	}

	/**
	 * Same fallback as pointerX, for the y coordinate.
	 */
	private float pointerY(MotionEvent motionEvent, int pointerIndex) {
		float y = -1.0F;
		if (this.getYMethod != null)
			try {
				y = ((Float) (this.getYMethod.invoke(motionEvent, new Object[] { Integer.valueOf(pointerIndex) }))).floatValue();
			} catch (Exception e) {
			}
		return y;
	}

	/**
	 * Uses the pointer index itself as the identifier when getPointerId cannot be called.
	 */
	private int pointerId(MotionEvent motionEvent, int pointerIndex) {
		int id = pointerIndex;
		if (this.getPointerIdMethod != null)
			try {
				id = ((Integer) (this.getPointerIdMethod.invoke(motionEvent, new Object[] { Integer.valueOf(pointerIndex) }))).intValue();
			} catch (Exception e) {
			}
		return id;
	}

	/**
	 * Falls back to 1, which sends onTouch down its single-pointer branch.
	 */
	private int getPointerCount(MotionEvent motionEvent) {
		int count = 1;
		if (this.getPointerCountMethod != null)
			try {
				count = ((Integer) (this.getPointerCountMethod.invoke(motionEvent, new Object[0]))).intValue();
			} catch (Exception e) {
			}
		return count;
	}

	/**
	 * Builds a script that creates a bubbling, cancelable event of the given type and sets e.scale
	 * to dist. It lists each pointer as clientX, clientY and identifier, uses that list for both
	 * touches and changedTouches, and dispatches the event on _m.div. For one pointer at (10,20)
	 * with id 0 it adds e.touches[0]={clientX:10.0,clientY:20.0,identifier:0};.
	 */
	private String buildEventScript(String event, float dist, MotionEvent me) {
		int pointerCount = getPointerCount(me);

		String script = "var e=document.createEvent('Event');e.initEvent('"
				+ event + "',true,true);e.scale=" + dist + ";";
		script = script + "e.touches=[];";
		for (int i = 0; i < pointerCount; i++) {
			script = script + "e.touches[" + i + "]={clientX:"
					+ pointerX(me, i) + ",clientY:" + pointerY(me, i)
					+ ",identifier:" + pointerId(me, i) + "};";
		}
		script = script + "e.changedTouches=e.touches;";
		script = script + "_m.div.dispatchEvent(e);";

		return script;
	}

	/**
	 * Span between the first two pointers when the gesture started. It is the divisor for the
	 * scale sent with gesturechange and gestureend.
	 */
	float startDistance = 1.0F;

	/**
	 * 0 when idle, and 2 while a two-pointer gesture whose starting span was above 10 px is in
	 * progress.
	 */
	int gestureState = 0;
	/**
	 * Straight-line distance between pointers 0 and 1, e.g. points (0,0) and (30,40) give 50. If
	 * any reflected call throws, the current startDistance is returned instead.
	 */
	private float spanDistance(MotionEvent motionEvent) {
		float distance = this.startDistance;
		try {
			Object[] args = { Integer.valueOf(0) };
			float x0 = ((Float) (getXMethod.invoke(motionEvent, args)))
					.floatValue();
			args[0] = Integer.valueOf(1);
			float x1 = ((Float) (getXMethod.invoke(motionEvent, args)))
					.floatValue();
			float dx = x0 - x1;
			args[0] = Integer.valueOf(0);
			float y0 = ((Float) (getYMethod.invoke(motionEvent, args)))
					.floatValue();
			args[0] = Integer.valueOf(1);
			float y1 = ((Float) (getYMethod.invoke(motionEvent, args)))
					.floatValue();
			float dy = y0 - y1;
			distance = FloatMath.sqrt(dy * dy + dx * dx);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return distance;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		boolean isHandled = true;
		// If the map view's touchListener handles the event, this method returns true and leaves
		// all gesture state untouched.
		if (this.mapView.touchListener == null || !this.mapView.touchListener.onTouch(view, motionEvent)) {
			// At platform level 4 or below, or before the map is ready, the method returns false
			// so the view handles the event itself.
			if ((sdkVersion > 4) && (this.mapView.isReady())) {
				try {
					int pointerCount = getPointerCount(motionEvent);
					if (pointerCount == 1) {
						// Single touches shortly after a gesture ended are consumed
						long tapTime = new Date().getTime();
						isHandled = tapTime - this.lastTapTime < 150L;
					} else {
						// Masking strips the pointer index bits.
						int action = motionEvent.getAction() & actionMask;
						if (action == MotionEvent.ACTION_DOWN) {
						} else if (action == actionPointerDown) {
							// Spans of 10 px or less are ignored, so pointers that nearly coincide
							// neither start a gesture nor yield very large scale ratios.
							this.startDistance = spanDistance(motionEvent);
							if (this.startDistance > 10.0F) {
								this.gestureState = 2;
								String script = buildEventScript(
										"gesturestart", 1.0F, motionEvent);
								this.mapView.executeScript(script);
							}
						} else if ((action == MotionEvent.ACTION_UP)
								|| (action == actionPointerUp)) {
							if (this.gestureState == 2) {
								float distance = spanDistance(motionEvent);
								if (distance > 10.0F) {
									// The scale is the end span divided by the start span. A
									// gesture that starts at 100 px and ends at 150 px sends 1.5.
									float scale = distance / this.startDistance;
									// Recording this time makes single-pointer events in the next
									// 150 ms count as handled.
									this.lastTapTime = new Date().getTime();
									this.mapView.executeScript(buildEventScript(
											"gestureend", scale, motionEvent));
								}
							}
							// Reset on every up event, whether or not gestureend was sent.
							this.gestureState = 0;
						} else if (action == MotionEvent.ACTION_MOVE) {
							long moveTime = new Date().getTime();
							// A move is sent only when at least 20 ms have passed since the last
							// one and at least one pointer coordinate changed by more than 5 px.
							if ((moveTime - this.lastMoveTime >= 20L)
									&& !((Math.abs(this.lastX0
											- pointerX(motionEvent, 0)) <= 5.0F)
											&& (Math.abs(this.lastY0
													- pointerY(motionEvent, 0)) <= 5.0F)
											&& (Math.abs(this.lastX1
													- pointerX(motionEvent, 1)) <= 5.0F) && (Math
											.abs(this.lastY1
													- pointerY(motionEvent, 1)) <= 5.0F))) {
								this.lastX0 = pointerX(motionEvent, 0);
								this.lastY0 = pointerY(motionEvent, 0);
								this.lastX1 = pointerX(motionEvent, 1);
								this.lastY1 = pointerY(motionEvent, 1);
								this.lastMoveTime = moveTime;
								this.mapView.executeScript(buildEventScript("touchmove",
										1.0F, motionEvent));
								// gesturechange carries the current span divided by the start span
								// and uses the same 10 px minimum as the other gesture events.
								if (this.gestureState == 2) {
									float span = spanDistance(motionEvent);
									if (span > 10.0F) {
										this.mapView.executeScript(buildEventScript(
												"gesturechange", span
														/ this.startDistance,
												motionEvent));
									}
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				isHandled = false;
			}
		}
		return isHandled;
	}
}
