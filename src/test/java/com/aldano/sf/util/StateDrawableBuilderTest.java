/*
 * Checks the state order of the StateListDrawable that StateDrawableBuilder builds. A state set
 * without state_enabled picks the disabled drawable even while pressed. An enabled pressed set
 * picks the pressed drawable. An enabled set on its own falls back to the normal drawable.
 */
package com.aldano.sf.util;

import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StateDrawableBuilderTest {

    @Test
    public void disabledDrawableWinsOverPressedAndNormal() {
        Drawable normal = new ColorDrawable(Color.RED);
        Drawable pressed = new ColorDrawable(Color.BLUE);
        Drawable disabled = new ColorDrawable(Color.GRAY);
        StateListDrawable drawable = new StateDrawableBuilder()
                .setNormalDrawable(normal)
                .setPressedDrawable(pressed)
                .setDisabledDrawable(disabled)
                .build();

        drawable.setState(new int[]{android.R.attr.state_pressed});
        // assertSame is used because getCurrent must return the exact drawable object that was
        // passed to the builder.
        assertSame(disabled, drawable.getCurrent());

        drawable.setState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed});
        assertSame(pressed, drawable.getCurrent());

        drawable.setState(new int[]{android.R.attr.state_enabled});
        assertSame(normal, drawable.getCurrent());
    }
}
