// Stand-in for uCrop's RotationGestureDetector: reports the angle turned by two fingers.
package com.yalantis.ucrop.util;

import android.view.MotionEvent;

public class RotationGestureDetector {
    private static final int INVALID_POINTER_INDEX = -1;

    public interface OnRotationGestureListener {
        boolean onRotation(RotationGestureDetector rotationDetector);
    }

    public static class SimpleOnRotationGestureListener implements OnRotationGestureListener {
        @Override
        public boolean onRotation(RotationGestureDetector rotationDetector) {
            return false;
        }
    }

    private final OnRotationGestureListener listener;
    private float fX, fY, sX, sY;
    private int pointerIndex1 = INVALID_POINTER_INDEX;
    private int pointerIndex2 = INVALID_POINTER_INDEX;
    private float angle;
    private boolean firstTouch;

    public RotationGestureDetector(OnRotationGestureListener listener) {
        this.listener = listener;
    }

    /** The angle in degrees turned since the last report. */
    public float getAngle() {
        return angle;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                sX = event.getX();
                sY = event.getY();
                pointerIndex1 = event.findPointerIndex(event.getPointerId(0));
                angle = 0;
                firstTouch = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                fX = event.getX();
                fY = event.getY();
                pointerIndex2 = event.findPointerIndex(event.getPointerId(event.getActionIndex()));
                angle = 0;
                firstTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointerIndex1 != INVALID_POINTER_INDEX && pointerIndex2 != INVALID_POINTER_INDEX
                        && event.getPointerCount() > pointerIndex2) {
                    float nsX = event.getX(pointerIndex1);
                    float nsY = event.getY(pointerIndex1);
                    float nfX = event.getX(pointerIndex2);
                    float nfY = event.getY(pointerIndex2);
                    if (firstTouch) {
                        angle = 0;
                        firstTouch = false;
                    } else {
                        angle = angleBetweenLines(fX, fY, sX, sY, nfX, nfY, nsX, nsY);
                    }
                    if (listener != null) {
                        listener.onRotation(this);
                    }
                    fX = nfX;
                    fY = nfY;
                    sX = nsX;
                    sY = nsY;
                }
                break;
            case MotionEvent.ACTION_UP:
                pointerIndex1 = INVALID_POINTER_INDEX;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pointerIndex2 = INVALID_POINTER_INDEX;
                break;
            default:
                break;
        }
        return true;
    }

    private static float angleBetweenLines(float fx1, float fy1, float fx2, float fy2,
                                           float sx1, float sy1, float sx2, float sy2) {
        float angle1 = (float) Math.toDegrees(Math.atan2(fy1 - fy2, fx1 - fx2));
        float angle2 = (float) Math.toDegrees(Math.atan2(sy1 - sy2, sx1 - sx2));
        float delta = angle2 - angle1;
        if (delta > 180) {
            delta -= 360;
        } else if (delta < -180) {
            delta += 360;
        }
        return delta;
    }
}
