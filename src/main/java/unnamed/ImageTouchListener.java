/*
 * The fields carry the drag offset and the pinch's starting scale and spacing from one event to
 * the next, so an instance must see each gesture from its first press. Every event is claimed by
 * returning true.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and scales it with two fingers pinching.
 */
public class ImageTouchListener implements View.OnTouchListener {

	/** The view's translation less the finger's screen position, kept while dragging. */
	private float dragX, dragY;
	/** The scale and the fingers' distance on the screen when the second finger came down. */
	private float startSpacing, startScale;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			dragX = view.getTranslationX() - event.getRawX();
			dragY = view.getTranslationY() - event.getRawY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startScale = view.getScaleX();
			// spacing is in the view's scaled units, so multiplying by the scale gives a screen
			// distance. ACTION_MOVE compares screen distances.
			startSpacing = spacing(event) * startScale;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays carries the drag on from where it is.
			int rest = event.getActionIndex() == 0 ? 1 : 0;
			// getRawX is the first finger's screen position. Adding the scaled local gap gives the
			// position of the finger that stays, so the next move continues without a jump.
			dragX = view.getTranslationX() - event.getRawX() - (event.getX(rest) - event.getX(0)) * view.getScaleX();
			dragY = view.getTranslationY() - event.getRawY() - (event.getY(rest) - event.getY(0)) * view.getScaleY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				// Fingers 50 apart at scale 1 give startSpacing 50, and spreading them to 100
				// makes the scale 2. On the next move the scaled view reads the spacing as 50,
				// which still gives 2.
				float scale = startScale * spacing(event) * view.getScaleX() / startSpacing;
				view.setScaleX(scale);
				view.setScaleY(scale);
			} else {
				view.setTranslationX(dragX + event.getRawX());
				view.setTranslationY(dragY + event.getRawY());
			}
			break;
		}
		return true;
	}

	/** The distance between the first two fingers, in the view's own (scaled) coordinates. */
	private static float spacing(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}
}
