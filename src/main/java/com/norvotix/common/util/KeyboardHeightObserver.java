/*
 * Detects the soft keyboard appearing and disappearing by comparing the height of the decor view's
 * visible display frame on each global layout, then reports the change in pixels to a listener.
 * The first layout only records a baseline. Afterwards, a shrink of more than 200 counts as shown
 * and a growth of more than 200 counts as hidden, and each of these updates the baseline. Passing
 * null to setListener unregisters the layout listener and drops the view, and the observer then
 * does nothing further.
 */
package com.norvotix.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightObserver {

    /**
     * Height of the visible frame at the last accepted change; 0 until the first layout.
     */
    int lastHeight;
    private View rootView;
    private KeyboardListener listener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            if (rootView == null) {
                return;
            }
            Rect r = new Rect();
            // r will be populated with the coordinates of your view that area still visible.
            rootView.getWindowVisibleDisplayFrame(r);

            int currentHeight = r.height();
            if (lastHeight == 0) {
                lastHeight = currentHeight;
                return;
            }
            if (lastHeight == currentHeight) {
                return;
            }
            // For example, with a baseline of 2000 and a frame of 1200, this reports shown(800),
            // and returning to 2000 reports hidden(800). Changes of 200 or less leave the baseline
            // unchanged, so several small shifts are measured together against the old value.
            if (lastHeight - currentHeight > 200) {
                if (listener != null) {
                    listener.onKeyboardShown(lastHeight - currentHeight);
                }
                lastHeight = currentHeight;
            } else if (currentHeight - lastHeight > 200) {
                if (listener != null) {
                    listener.onKeyboardHidden(currentHeight - lastHeight);
                }
                lastHeight = currentHeight;
            }
        }
    };

    public KeyboardHeightObserver(Activity activity, KeyboardListener listener) {
        if (activity == null) {
            // With a null activity, nothing is registered and the listener is not stored.
            return;
        }
        this.listener = listener;
        rootView = activity.getWindow().getDecorView();
        if (rootView == null) {
            return;
        }
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
        // A non-null listener only replaces the callback and keeps the layout listener registered.
        if (listener == null && rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            rootView = null;
        }
    }

    public interface KeyboardListener {
        public void onKeyboardShown(int height);

        public void onKeyboardHidden(int height);
    }
}
