/*
 * Drives each screen that follows the start page through AppTest's helpers. A test opens a fresh
 * activity, fills a field or clicks a button, then checks the toast, the next started activity and
 * DhirajCon.adCounter. nextScreen takes started intents off Robolectric's queue one at a time, so
 * each check sees only what the click before it started. The static DataDisplay and adCounter
 * decide whether a move tries an interstitial. The ad stubs answer every load with a no-fill
 * posted to the main looper, so idle() is what lets a waiting screen move on.
 */
package com.obteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.happymodapk.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The screens after the start page, with DataDisplay "0" (no interstitial) unless a test sets it. */
public class ScreenFlowTest extends AppTest {

    /** A blank field shows the toast and stays; a filled one opens the next screen at once. */
    private void assertRequired(Class<? extends Activity> screen, int field, String toast, Class<?> next) {
        // Each call opens its own activity, so the field starts blank and the first click tests
        // the empty case.
        Activity activity = open(screen);
        click(activity, R.id.btn_start);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Null means the blank click started no activity, so the screen stayed.
        assertNull(nextScreen());
        type(activity, field, "12345");
        click(activity, R.id.btn_start);
        // nextScreen returns the started component's class name, so names are compared; the call
        // also consumes that intent.
        assertEquals(next.getName(), nextScreen());
    }

    private static void assertBanner(Activity activity) {
        LinearLayout container = activity.findViewById(R.id.banner_container);
        // The banner must be the stub AdView, as the container's first child.
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void userNameIsStoredAndOpensPassword() {
        assertRequired(DhirajUserName.class, R.id.edt_username, "Please Enter Username", DhirajPwd.class);
        // The typed "12345" must have been saved under "username" in the private "storage"
        // preferences.
        assertEquals("12345", RuntimeEnvironment.getApplication()
                .getSharedPreferences("storage", Context.MODE_PRIVATE).getString("username", null));
    }

    @Test
    public void passwordOpensConfirmPasswordUnderABanner() {
        assertRequired(DhirajPwd.class, R.id.edt_password, "Please Enter Password", DhirajConformPwd.class);
        // A second, fresh DhirajPwd is opened only to look at its banner.
        assertBanner(open(DhirajPwd.class));
    }

    @Test
    public void confirmPasswordOpensPhoneNumber() {
        assertRequired(DhirajConformPwd.class, R.id.edt_confirm_password, "Please Enter Confirm Password",
                DhirajNumber.class);
    }

    @Test
    public void phoneNumberOrSkipOpensDask() {
        assertRequired(DhirajNumber.class, R.id.edt_phone_number, "Please Enter Phone Number", DhirajDask.class);
        // Skip moves on from a new screen whose phone field is still blank.
        click(open(DhirajNumber.class), R.id.btn_skipnumber);
        assertEquals(DhirajDask.class.getName(), nextScreen());
    }

    @Test
    public void otpOrSkipOpensDask() {
        assertRequired(DhirajOtp.class, R.id.edt_phone_otp, "Please Enter OTP", DhirajDask.class);
        click(open(DhirajOtp.class), R.id.btn_skip);
        assertEquals(DhirajDask.class.getName(), nextScreen());
    }

    @Test
    public void daskShowsABannerAndStartOpensDetails1() {
        DhirajDask dask = open(DhirajDask.class);
        assertBanner(dask);
        click(dask, R.id.btn_start);
        assertEquals(Details1.class.getName(), nextScreen());
        // The counter was reset to 0, so one click leaves 1; Details1 started with no looper run,
        // so no interstitial wait came first.
        assertEquals(1, DhirajCon.adCounter);
    }

    @Test
    public void detailsPagesShowTheUserNameAndLeadOnToTheStartPage() {
        // commit writes synchronously, so every page opened below already finds "Ravi".
        RuntimeEnvironment.getApplication().getSharedPreferences("storage", Context.MODE_PRIVATE).edit()
                .putString("username", "Ravi").commit();
        // Each row holds a page, its expected heading and the screen its Next button opens; the
        // last page leads back to DhirajStart.
        Object[][] pages = {
                {Details1.class, "What is MOD APK?", Details2.class},
                {Details2.class, "What is HappyMod?", Details3.class},
                {Details3.class, "Is HappyMod safe?", Details4.class},
                {Details4.class, "What is the best MOD app?", Details5.class},
                {Details5.class, "Where can I download app mods?", DhirajStart.class},
        };
        for (Object[] page : pages) {
            Activity details = open((Class<? extends Activity>) page[0]);
            assertEquals("Ravi", ((TextView) details.findViewById(R.id.txt_username)).getText().toString());
            assertEquals(page[1], ((TextView) details.findViewById(R.id.txt_heading)).getText().toString());
            assertTrue(((TextView) details.findViewById(R.id.txt_description)).length() > 0);
            click(details, R.id.btn_next);
            assertEquals(((Class<?>) page[2]).getName(), nextScreen());
        }
    }

    /**
     * "1" tries the Facebook interstitial (whose failure the screens log) and "2" the Google one,
     * each only while the counter is even: a progress dialog, then on no fill the next screen. An
     * odd counter goes straight on. Every move adds one to the counter.
     */
    @Test
    public void interstitialIsTriedOnEveryOtherMove() {
        // Rows are screen, field to fill (0 where skip and Next need nothing typed), button and
        // expected next screen.
        Object[][] moves = {
                {DhirajUserName.class, R.id.edt_username, R.id.btn_start, DhirajPwd.class},
                {DhirajPwd.class, R.id.edt_password, R.id.btn_start, DhirajConformPwd.class},
                {DhirajConformPwd.class, R.id.edt_confirm_password, R.id.btn_start, DhirajNumber.class},
                {DhirajNumber.class, R.id.edt_phone_number, R.id.btn_start, DhirajDask.class},
                {DhirajNumber.class, 0, R.id.btn_skipnumber, DhirajDask.class},
                {DhirajOtp.class, R.id.edt_phone_otp, R.id.btn_start, DhirajDask.class},
                {DhirajOtp.class, 0, R.id.btn_skip, DhirajDask.class},
                {Details1.class, 0, R.id.btn_next, Details2.class},
                {Details2.class, 0, R.id.btn_next, Details3.class},
                {Details3.class, 0, R.id.btn_next, Details4.class},
                {Details4.class, 0, R.id.btn_next, Details5.class},
                {Details5.class, 0, R.id.btn_next, DhirajStart.class},
        };
        for (Object[] move : moves) {
            for (String network : new String[] {"1", "2"}) {
                DhirajCon.DataDisplay = network;
                // An even count makes the move try the ad: at 2 the progress dialog shows and the
                // count becomes 3, so the second click below, at an odd count, goes straight on
                // and leaves 4.
                DhirajCon.adCounter = 2;
                // Cleared each pass so the log check sees only this screen's messages.
                ShadowLog.clear();
                Activity screen = open((Class<? extends Activity>) move[0]);
                if ((int) move[1] != 0) {
                    type(screen, (int) move[1], "12345");
                }
                String next = ((Class<?>) move[3]).getName();
                // Taken before the click so the next lines prove the click made a new dialog
                // rather than finding one left by an earlier pass.
                Dialog before = ShadowDialog.getLatestDialog();
                click(screen, (int) move[2]);
                Dialog progress = ShadowDialog.getLatestDialog();
                assertNotSame(before, progress);
                assertTrue(progress instanceof ProgressDialog && progress.isShowing());
                assertNull(nextScreen());
                // Runs the stub's posted no-fill callback, which must close the progress dialog
                // and start the next screen.
                idle();
                assertFalse(progress.isShowing());
                assertEquals(next, nextScreen());
                assertEquals(3, DhirajCon.adCounter);
                // Only the Facebook path logs its failure under tag "TAG"; with "2" no such line
                // may appear.
                assertEquals(network.equals("1"), ShadowLog.getLogsForTag("TAG").stream()
                        .anyMatch(log -> log.msg.equals("Interstitial ad failed to load: No fill")));

                click(screen, (int) move[2]);
                // No new dialog: the odd count skips the interstitial, so the latest dialog is
                // still the closed progress one.
                assertSame(progress, ShadowDialog.getLatestDialog());
                assertEquals(next, nextScreen());
                assertEquals(4, DhirajCon.adCounter);
            }
        }
    }
}
