package com.dranoto.vahoo.footmodel;

import android.view.MotionEvent;

/**
 * Turns touch events into the gestures MainSurfaceView reads from a TouchState: one finger
 * rotates, two fingers pan, pinch or roll, and touching stops the automatic spin while the finger
 * is down.
 */
public class TouchHandler {

    /**
     * The gesture of the last handled event and its amounts. gesture: 1 rotate, 2 pan, 3 zoom,
     * 4 roll, 5 finger down (automatic spin off), 6 finger up (spin on).
     */
    public static class TouchState {
        public int gesture;
        /** Drag in pixels since the last event (rotate, pan). */
        public float dx;
        public float dy;
        /** Change of the distance between two fingers in pixels (zoom). */
        public float scale;
        /** Turn of the line between two fingers in degrees (roll). */
        public float angle;
    }

    private float lastX;
    private float lastY;
    private float lastSpan;
    private float lastAngle;

    /**
     * Fills state from the event; false when the event brings no gesture.
     */
    public boolean handleEvent(MotionEvent event, TouchState state) {
        // Amounts are cleared first, so a gesture never carries values left from an earlier event.
        state.dx = 0;
        state.dy = 0;
        state.scale = 0;
        state.angle = 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                remember(event);
                state.gesture = 5;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, its index is skipped. The remembered position, span and
                // angle then belong to the fingers still down, and the next move does not jump.
                remember(event, event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
                // A finger joining or leaving only resets the baseline and brings no gesture.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    state.gesture = 1;
                    state.dx = event.getX() - lastX;
                    state.dy = event.getY() - lastY;
                } else {
                    // With three or more fingers only pointers 0 and 1 are read.
                    float x = (event.getX(0) + event.getX(1)) / 2;
                    float y = (event.getY(0) + event.getY(1)) / 2;
                    float span = span(event);
                    float angle = angle(event);
                    float spanChange = span - lastSpan;
                    float angleChange = angle - lastAngle;
                    // Wraps the turn into -180..180: going from 170 to -170 degrees gives -340,
                    // which becomes +20.
                    if (angleChange > 180) angleChange -= 360;
                    if (angleChange < -180) angleChange += 360;
                    // Zoom wins over roll and roll over pan. A span change over 2 pixels is a
                    // pinch, otherwise a turn over 1 degree is a roll, otherwise the midpoint's
                    // move is a pan.
                    if (Math.abs(spanChange) > 2) {
                        state.gesture = 3;
                        state.scale = spanChange;
                    } else if (Math.abs(angleChange) > 1) {
                        state.gesture = 4;
                        state.angle = angleChange;
                    } else {
                        state.gesture = 2;
                        state.dx = x - lastX;
                        state.dy = y - lastY;
                    }
                }
                // Remembered after every move, so the next amounts are changes since this event,
                // not totals.
                remember(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                state.gesture = 6;
                return true;
            default:
                return false;
        }
    }

    private void remember(MotionEvent event) {
        remember(event, -1);
    }

    /**
     * Keeps the position (the middle of two fingers), span and angle of the fingers that stay
     * down; skip is the index of a finger being lifted.
     */
    private void remember(MotionEvent event, int skip) {
        int first = -1;
        int second = -1;
        // Stops as soon as two fingers are found.
        for (int i = 0; i < event.getPointerCount() && second == -1; i++) {
            if (i == skip) continue;
            if (first == -1) first = i;
            else second = i;
        }
        // No finger left to read: the previous values are kept.
        if (first == -1) return;
        if (second == -1) {
            lastX = event.getX(first);
            lastY = event.getY(first);
        } else {
            lastX = (event.getX(first) + event.getX(second)) / 2;
            lastY = (event.getY(first) + event.getY(second)) / 2;
            float dx = event.getX(second) - event.getX(first);
            float dy = event.getY(second) - event.getY(first);
            lastSpan = (float) Math.sqrt(dx * dx + dy * dy);
            lastAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        }
    }

    private float span(MotionEvent event) {
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
