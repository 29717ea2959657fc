package com.obteria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app's activities under Robolectric; DhirajCon's static state starts afresh each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** DhirajCon.DataDisplay as the app starts (AppTest is initialised before a sandbox's first test). */
    private static final String DATA_DISPLAY_AT_START = DhirajCon.DataDisplay;

    @Before
    public void resetSharedState() {
        DhirajCon.adCounter = 0;
        DhirajCon.DataDisplay = DATA_DISPLAY_AT_START;
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    static void click(Activity activity, int button) {
        activity.findViewById(button).performClick();
    }

    /** The class name of the next activity the app started, or null. */
    static String nextScreen() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
