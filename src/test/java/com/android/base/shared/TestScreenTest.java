/*
 * Opens the test screen directly and checks that its rich text view is visible and empty.
 */
package com.android.base.shared;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.android.base.TestActivity;
import com.android.base.widget.richtxt.RichText;
import com.electri.classromm.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TestScreenTest extends SharedTestBase {

    /** Nothing in the app opens the test screen, so it is opened directly: its rich text view, emptied. */
    @Test
    public void testScreenShowsItsRichTextEmptied() {
        // setup takes the activity through create, start and resume, so the layout and its text
        // are in place before the checks.
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        RichText txt = activity.findViewById(R.id.txt);
        assertEquals(View.VISIBLE, txt.getVisibility());
        assertEquals("", txt.getText().toString());
    }
}
