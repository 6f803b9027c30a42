/*
 * Robolectric check that every layout file inflates under AppTheme, failing with the layout's name
 * when one has no resource id or throws while inflating.
 */
package com.xy.NetKao;

import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** Every layout of the app inflates with the app's theme: its view classes exist and its attributes resolve. */
    @Test
    public void everyLayoutInflates() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The directory is resolved from the working directory, so the test must run from the
        // module root; substring drops a four-character extension, e.g. activity_main.xml gives
        // activity_main.
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.substring(0, file.length() - 4);
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            assertNotEquals(name, 0, id);
            try {
                // The FrameLayout supplies layout params for the root without attaching it, and
                // any RuntimeException is rethrown carrying the layout name.
                inflater.inflate(id, new FrameLayout(context), false);
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + name, e);
            }
        }
    }
}
