package com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Detects two fingers gestures on the screen obtained through {@link MotionEvent}.
 *
 */
public class TwoFingerGestureDetector {
    public static final String TAG = TwoFingerGestureDetector.class.getSimpleName();

	private final Context context;
	private final ScaleListener listener;                   // scale event listener

	private MotionEvent previousEvent, // previous Motion event
	currentEvent; // current Motion event

	private boolean inProgress;        // flag, state of the scaling operation
	private float focusX, focusY;      // focus's x, y coordinates
	private float prevSpanVectorX,     // distance between two fingers on previous event (x-axis)
	        prevSpanVectorY,     // distance between two fingers on previous event (y-axis)
	        currSpanVectorX,     // distance between two fingers on current event (x-axis)
	        currSpanVectorY;     // distance between two fingers on current event (y-axis)
	private float currSpan;            // distance between 2nd and 1st finger (current timepoint)
	private float prevSpan;            // distance between 2nd and 1st finger (previous timepoint)
	private float scaleFactor;         // current scale factor 
	private float currPressure;        // current pressure
	private float prevPressure;        // previous pressure  
	private long timeDelta;            // time between current and previous events

	private final float edgeSlop;      // width of the screen border where gestures are ignored
	/**
	 * Screen width and height minus edgeSlop. They are recomputed on every second-finger down, so
	 * a changed display size is picked up.
	 */
	private float rightBound, bottomBound;
	private boolean edgeTouched;

	public TwoFingerGestureDetector(Context context, ScaleListener listener) {
		ViewConfiguration config = ViewConfiguration.get(context);
		this.context    = context;
		this.listener   = listener;
		this.edgeSlop   = config.getScaledEdgeSlop(); // width of the screen border where gestures are ignored
	}

	// Gets the raw x-coordinate of the second finger
	private static float getRawFocusX(MotionEvent event) {
		// Adds the event's screen offset (raw minus local) to pointer 1's local x. Example: a view
		// at screen x 100 with finger 0 at local 20 gives raw 120; finger 1 at local 50 gives 120
		// - 20 + 50 = 150.
		return event.getRawX() - event.getX() + event.getX(1);  
	}
	// Gets the raw y-coordinate of the second finger
	private static float getRawFocusY(MotionEvent event) {
		return event.getRawY() - event.getY() + event.getY(1);  
	}

	/**
	 * The stored events are copies from MotionEvent.obtain. Each is recycled once, and the field
	 * is nulled so a later reset cannot recycle it twice.
	 */
	private void reset() {
		if (previousEvent != null) {
			previousEvent.recycle();
			previousEvent = null;
		}
		if (currentEvent != null) {
			currentEvent.recycle();
			currentEvent = null;
		}
		edgeTouched = false;
		inProgress = false;
	}

	/**
	 * Requires previousEvent to be set, and both events must carry at least two pointers. The -1
	 * values mark the span and factor for lazy recomputation in getScaleFactor.
	 */
	private void updateState(MotionEvent event) {
		if (currentEvent != null) {
			currentEvent.recycle();
		}

		currentEvent = MotionEvent.obtain(event);
		currSpan = -1;
		prevSpan = -1;
		scaleFactor = -1;

		MotionEvent previousEvent = this.previousEvent;

		final float px0 = previousEvent.getX(0);
		final float py0 = previousEvent.getY(0);
		final float px1 = previousEvent.getX(1);
		final float py1 = previousEvent.getY(1);
		final float cx0 = event.getX(0);
		final float cy0 = event.getY(0);
		final float cx1 = event.getX(1);
		final float cy1 = event.getY(1);

		prevSpanVectorX = px1 - px0;
		prevSpanVectorY = py1 - py0;
		currSpanVectorX = cx1 - cx0;
		currSpanVectorY = cy1 - cy0;
		timeDelta = event.getEventTime() - previousEvent.getEventTime();
		currPressure = event.getPressure(0) + event.getPressure(1);
		prevPressure = previousEvent.getPressure(0) + previousEvent.getPressure(1);

	}

	public final boolean isInProgress() {
		return inProgress;
	}

	public final boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();

		if (inProgress) { // onTouchEvent was already 'begin scale'-ed
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_CANCEL:
				if (!edgeTouched)  {
					listener.onScaleEnd();
				}
				reset();
				break;
			case MotionEvent.ACTION_MOVE:
				updateState(event);

				focusX = (event.getX(0) + event.getX(1)) / 2; // get x-coordinate of pinch
				focusY = (event.getY(0) + event.getY(1)) / 2; // get y-coordinate of pinch

				// Ratio of summed finger pressure now to the reference event. A drop from 1.0 to
				// 0.6 gives 0.6, below 0.67, so the move is not reported.
				float pressureChange = currPressure / prevPressure;                 
				if (pressureChange > 0.67f)
					if (listener.onScale(this, focusX, focusY)) {
						// The current event becomes the new reference event
						previousEvent.recycle();
						// The old reference was recycled just above. Later scale factors are
						// measured from this event, not from the gesture start.
						previousEvent = MotionEvent.obtain(event);
					}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// POINTER_UP still carries both pointers, so updateState can read index 1.
				updateState(event); // updates the current event

				// a finger going up ends the gesture
				if (!edgeTouched)  {
					listener.onScaleEnd();
				}
				reset();
				break;
			}
		} else { // !inProgress, get ready to start onTouchScale functionality
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_POINTER_DOWN: {
				DisplayMetrics dm = context.getResources().getDisplayMetrics();
				rightBound = dm.widthPixels - edgeSlop;
				bottomBound = dm.heightPixels - edgeSlop;

				// Recycles any copies left from an earlier gesture before new ones are taken.
				reset();

				previousEvent = MotionEvent.obtain(event);
				timeDelta = 0;
				// previousEvent is a copy of this same event, so both spans are equal and the
				// first factor is 1.
				updateState(event); // Sets values to update scaleFactor

				// Check if gesture starts on edge of screen
				boolean edgeTouched0 = false;
				boolean edgeTouched1 = false;
				float x0 = event.getRawX();
				float y0 = event.getRawY();
				float x1 = getRawFocusX(event);
				float y1 = getRawFocusY(event);

				// A finger inside edgeSlop of any screen border counts as an edge touch. If either
				// finger is on an edge, the start is deferred.
				if (x0 < edgeSlop || y0 < edgeSlop || x0 > rightBound || y0 > bottomBound)
					edgeTouched0 = true;
				if (x1 < edgeSlop || y1 < edgeSlop || x1 > rightBound || y1 > bottomBound)
					edgeTouched1 = true;

				// Include heuristic that if both edges are touched, it is a bad gesture
				if (edgeTouched0 && !edgeTouched1
						|| !edgeTouched0 && edgeTouched1)
					edgeTouched = true;
				else if (edgeTouched0 && edgeTouched1)
					edgeTouched = true;
				else {    
					// If the listener returns false, the gesture is ignored until the next
					// second-finger down.
					inProgress = listener.onScaleBegin();
				}

				break;
			}
			case MotionEvent.ACTION_MOVE:
				if (edgeTouched) {
					boolean edgeTouched0 = false;
					boolean edgeTouched1 = false;
					float x0 = event.getRawX();       
					float y0 = event.getRawY();
					float x1 = getRawFocusX(event);
					float y1 = getRawFocusY(event);

					if (x0 < edgeSlop || y0 < edgeSlop || x0 > rightBound || y0 > bottomBound)
						edgeTouched0 = true;
					if (x1 < edgeSlop || y1 < edgeSlop || x1 > rightBound || y1 > bottomBound)
						edgeTouched1 = true;

					// Begin scaling once both fingers have left the screen edge
					if (!edgeTouched0 && !edgeTouched1) {
						// Deferred start: it begins only after both fingers are clear of the edge
						// band.
						edgeTouched = false;
						inProgress = listener.onScaleBegin();
					}
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A finger going up before the start ends any deferred edge gesture
				reset();
				break;
			}
		}
		// Every event is reported as consumed, whatever the state.
		return true;
	}

	/** 
	 * @return scale factor based on the current gesture.
	 **/
	public final float getScaleFactor() {
		// -1 marks a value not yet computed for the current event. The result is current /
		// previous. For example, fingers 100 px apart
		// before and 150 px now give 1.5. A previous span of 0 yields an infinite or NaN factor.
		if (scaleFactor == -1) {
			if (currSpan == -1) {
				currSpan = (float) Math.sqrt(currSpanVectorX * currSpanVectorX + currSpanVectorY
						* currSpanVectorY);
			}
			if (this.prevSpan == -1) {
				this.prevSpan = (float) Math.sqrt(prevSpanVectorX * prevSpanVectorX
						+ prevSpanVectorY * prevSpanVectorY);
			}
			scaleFactor = currSpan / this.prevSpan;
		}
		return scaleFactor;
	}
}
