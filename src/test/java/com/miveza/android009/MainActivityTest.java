/*
 * Checks that starting MainActivity fills its statics and makes layout the first child of the
 * content view, with the game view inside it.
 */
package com.miveza.android009;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsTheGameViewWithHandlerAndBilling() {
        // setup takes the activity through create, start and resume, so onCreate has already run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity, MainActivity.myClass);
        assertSame(MainActivity.layout, content.getChildAt(0));
        assertSame(MainActivity.layout, MainActivity.mView.getParent());
        assertNotNull(MainActivity.mHandler);
        assertNotNull(MainActivity.mBillingHelper);
    }
}
