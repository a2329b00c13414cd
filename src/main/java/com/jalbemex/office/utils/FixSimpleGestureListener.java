package com.jalbemex.office.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

/**
 * SimpleOnGestureListener whose onScroll takes both events as nullable, as older platform
 * versions may pass a null first or second event.
 */
public class FixSimpleGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onScroll(@Nullable MotionEvent e1, @Nullable MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }
}
