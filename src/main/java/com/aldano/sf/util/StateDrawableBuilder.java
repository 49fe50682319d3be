package com.aldano.sf.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds a button background from one drawable per state. A disabled button shows the disabled
 * drawable whatever its other states; a missing drawable leaves its state out.
 */
public class StateDrawableBuilder {
    private Drawable normalDrawable;
    private Drawable pressedDrawable;
    private Drawable selectedDrawable;
    private Drawable disabledDrawable;

    public StateDrawableBuilder setNormalDrawable(Drawable drawable) {
        normalDrawable = drawable;
        return this;
    }

    public StateDrawableBuilder setPressedDrawable(Drawable drawable) {
        pressedDrawable = drawable;
        return this;
    }

    public StateDrawableBuilder setSelectedDrawable(Drawable drawable) {
        selectedDrawable = drawable;
        return this;
    }

    public StateDrawableBuilder setDisabledDrawable(Drawable drawable) {
        disabledDrawable = drawable;
        return this;
    }

    /**
     * StateListDrawable takes the first matching entry, so the disabled state goes first and the
     * normal drawable, matching any state, last.
     */
    public StateListDrawable build() {
        StateListDrawable drawable = new StateListDrawable();
        if (disabledDrawable != null) {
            // A negative attribute means "not enabled", so this entry matches only a disabled
            // button.
            drawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
        }
        if (pressedDrawable != null) {
            // Pressed comes before selected, so a button that is both shows the pressed drawable.
            drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        }
        if (selectedDrawable != null) {
            drawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        }
        if (normalDrawable != null) {
            // An empty state set matches every state, so any entry added after it would never
            // show.
            drawable.addState(new int[]{}, normalDrawable);
        }
        // With no drawable set, the list is empty and draws nothing.
        return drawable;
    }
}
