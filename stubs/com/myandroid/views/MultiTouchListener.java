// Stand-in for the touch helper com.myandroid.views.MultiTouchListener: one finger drags the
// view, two fingers scale it.
package com.myandroid.views;

import android.view.MotionEvent;
import android.view.View;

public class MultiTouchListener implements View.OnTouchListener {
    public float minimumScale = 0.5f;

    private float lastRawX;
    private float lastRawY;
    private float startDistance;
    private float startScale;
    private boolean scaling;
    private boolean resetDrag;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                scaling = false;
                resetDrag = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    startDistance = distance(event, view);
                    startScale = view.getScaleX();
                    scaling = startDistance > 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (scaling && event.getPointerCount() >= 2) {
                    float scale = startScale * distance(event, view) / startDistance;
                    scale = Math.max(minimumScale, scale);
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else if (resetDrag) {
                    // After a second finger lifts, the drag goes on from the remaining finger.
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    resetDrag = false;
                } else {
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    view.setTranslationX(view.getTranslationX() + rawX - lastRawX);
                    view.setTranslationY(view.getTranslationY() + rawY - lastRawY);
                    lastRawX = rawX;
                    lastRawY = rawY;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() <= 2) {
                    scaling = false;
                    resetDrag = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scaling = false;
                break;
            default:
                break;
        }
        return true;
    }

    /** Distance between pointers 0 and 1, undoing the view's own scale on the local coordinates. */
    private static float distance(MotionEvent event, View view) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy) * Math.abs(view.getScaleX());
    }
}
