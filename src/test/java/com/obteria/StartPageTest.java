/*
 * Checks the splash screen and the start page, whose settings come from the stub UpdateCheckServer
 * over HTTP on the loopback address. startPage writes the given lines to a temporary properties
 * file and starts a server reading it. It then opens DhirajStart and alternates real sleeps with
 * main-looper runs until the loading dialog closes, since the server answers on its own thread.
 * The answer's DataDisplay is copied into DhirajCon, and its Button, version, Url and Message
 * decide whether an update dialog shows. One server runs at a time: startPage stops any previous
 * one, and stopServer runs after each test.
 */
package com.obteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.happymodapk.R;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.UpdateCheckServer;

/** The splash, and the start page with the stub update-check server giving it its settings. */
public class StartPageTest extends AppTest {
    /**
     * JUnit makes a new folder for each test and deletes it, with its settings files, afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Kept so the fixed port can be freed: a second server on UpdateCheckServer.PORT could not
     * bind while this one runs.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // Tests that pass no settings never start a server, and startPage calls this first too, so
        // the field may be null.
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * Starts the server with these settings lines (none: no server), opens the start page and waits
     * until its progress dialog closes.
     */
    private DhirajStart startPage(String... settings) throws Exception {
        stopServer();
        if (settings.length > 0) {
            Path file = folder.newFile().toPath();
            Files.write(file, String.join("\n", settings).getBytes(StandardCharsets.ISO_8859_1));
            server = UpdateCheckServer.start(file);
        }
        // Dialogs shown so far are counted so that get(shown) picks the first one this open shows,
        // the loading dialog, even if an update dialog follows it.
        int shown = ShadowDialog.getShownDialogs().size();
        DhirajStart start = open(DhirajStart.class);
        Dialog loading = ShadowDialog.getShownDialogs().get(shown);
        assertTrue(loading instanceof ProgressDialog);
        // At most 200 rounds of 50 ms, about 10 s: sleeping lets the server thread answer, and
        // idle then runs what the app posted to the main looper.
        for (int i = 0; i < 200 && loading.isShowing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertFalse(loading.isShowing());
        return start;
    }

    /** The start page with no update to offer and this DataDisplay. */
    private DhirajStart startPage(String dataDisplay) throws Exception {
        // In Java source "PlayStore\\ Ver" is the text PlayStore\ Ver, which Properties reads as
        // the key "PlayStore Ver". Version 2 gives no update dialog in these tests, while 3 and
        // 3.5 do.
        return startPage("Button=1", "PlayStore\\ Ver=2", "Url=http://example.com/app", "Message=New",
                "DataDisplay=" + dataDisplay);
    }

    /** The update dialog on show, or null. */
    private static AlertDialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // After startPage the latest dialog is never null, as the loading dialog was shown; that
        // one, or any closed dialog, counts as no update dialog.
        return dialog instanceof ProgressDialog || !dialog.isShowing() ? null : (AlertDialog) dialog;
    }

    @Test
    public void splashTriesItsInterstitialThenOpensTheStartPage() {
        DhirajSpalsh splash = open(DhirajSpalsh.class);
        // idleFor moves the paused main looper's clock forward and runs what falls due, so the
        // splash's timing is stepped without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertNull(nextScreen());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(DhirajStart.class.getName(), nextScreen());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void updateButton1OffersOnlyUpdateWhichOpensTheUrlAndLeaves() throws Exception {
        DhirajStart start = startPage("Button=1", "PlayStore\\ Ver=3", "Url=http://example.com/app",
                "Message=Please update", "DataDisplay=2");
        assertEquals("2", DhirajCon.DataDisplay);
        AlertDialog update = updateDialog();
        assertEquals("Update Available", shadowOf(update).getTitle().toString());
        assertEquals("Please update", shadowOf(update).getMessage().toString());
        // With Button 1 the Cancel button is gone, so only Update can be pressed.
        assertEquals(View.GONE, update.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Update hands the Url to a VIEW intent, then the page finishes.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.com/app", view.getDataString());
        assertTrue(start.isFinishing());
    }

    @Test
    public void updateButton2AddsCancelWhichStays() throws Exception {
        DhirajStart start = startPage("Button=2", "PlayStore\\ Ver=3.5", "Url=http://example.com/app",
                "Message=Please update", "DataDisplay=1");
        assertEquals("1", DhirajCon.DataDisplay);
        AlertDialog update = updateDialog();
        assertEquals("Update", update.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        Button cancel = update.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Cancel", cancel.getText().toString());
        cancel.performClick();
        idle();
        assertFalse(update.isShowing());
        assertFalse(start.isFinishing());
        assertNull(nextScreen());
    }

    @Test
    public void noUpdateDialogUnlessTheServersVersionIsHigher() throws Exception {
        // One String argument binds to startPage(String), not the varargs form, because Java tries
        // fixed-arity methods first; this sends version 2 with DataDisplay 7, copied as given.
        startPage("7");
        assertEquals("7", DhirajCon.DataDisplay);
        assertNull(updateDialog());
    }

    @Test
    public void anUnexpectedAnswerOrNoServerLeavesThePageWithoutADialog() throws Exception {
        // No arguments reach the varargs form with an empty array, so no server runs; the loading
        // dialog must still close and Start must still work.
        DhirajStart start = startPage();
        assertNull(updateDialog());
        click(start, R.id.btn_start);
        assertEquals(DhirajUserName.class.getName(), nextScreen());
        startPage("PlayStore\\ Ver=3", "Url=http://example.com/app", "Message=M");
        assertNull(updateDialog());
        assertEquals("0", DhirajCon.DataDisplay);
        // A three-part version gives no dialog either, though every key is present.
        startPage("Button=1", "PlayStore\\ Ver=3.0.1", "Url=http://example.com/app", "Message=M", "DataDisplay=2");
        assertNull(updateDialog());
    }

    @Test
    public void privacyPolicyShowsThePageAndStartAppUnlessDataDisplayIs0() throws Exception {
        for (String dataDisplay : new String[] {"2", "0"}) {
            ShadowLog.clear();
            DhirajStart start = startPage(dataDisplay);
            click(start, R.id.btn_privacy_policy);
            AlertDialog policy = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Privacy Policy", shadowOf(policy).getTitle().toString());
            WebView page = (WebView) shadowOf(policy).getView();
            assertEquals("file:///android_asset/plc.html", shadowOf(page).getLastLoadedUrl());
            // Opening the asset throws if plc.html is not packaged, so the loaded URL points at a
            // real file.
            start.getAssets().open("plc.html").close();
            Button ok = policy.getButton(AlertDialog.BUTTON_NEGATIVE);
            assertEquals("Ok", ok.getText().toString());
            assertEquals(Color.WHITE, ok.getCurrentTextColor());
            assertEquals(Color.RED, ((ColorDrawable) ok.getBackground()).getColor());
            String startApp = ShadowLog.getLogsForTag("StartApp").stream().map(log -> log.msg)
                    .collect(Collectors.joining(", "));
            // The StartApp stubs log "init " with the app id, then "showAd"; DataDisplay 0 must
            // skip both.
            assertEquals(dataDisplay.equals("0") ? "" : "init startapp-app, showAd", startApp);
        }
    }

    @Test
    public void startOpensUserNameOrDetails1AfterTheInterstitialOnEvenCounts() throws Exception {
        DhirajStart start = startPage("1");
        // DataDisplay 1 and a counter of 0 try the Facebook interstitial, so nothing starts until
        // idle delivers the stub's no-fill.
        click(start, R.id.btn_start);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertNull(nextScreen());
        idle();
        assertEquals(DhirajUserName.class.getName(), nextScreen());
        RuntimeEnvironment.getApplication().getSharedPreferences("storage", Context.MODE_PRIVATE).edit()
                .putString("username", "Ravi").commit();
        // With a stored name, this click at the odd count 1 goes to Details1 at once and leaves
        // the counter at 2.
        click(start, R.id.btn_start);
        assertEquals(Details1.class.getName(), nextScreen());
        assertEquals(2, DhirajCon.adCounter);
    }

    @Test
    public void setUserNameOpensUserNameWithAndWithoutAnInterstitial() throws Exception {
        for (String dataDisplay : new String[] {"1", "2"}) {
            DhirajStart start = startPage(dataDisplay);
            // Reset after the page loads so each pass starts even: the first click waits for the
            // ad and idle lets it through, while the second goes straight on, ending at 2.
            DhirajCon.adCounter = 0;
            click(start, R.id.btn_setusername);
            idle();
            assertEquals(DhirajUserName.class.getName(), nextScreen());
            click(start, R.id.btn_setusername);
            assertEquals(DhirajUserName.class.getName(), nextScreen());
            assertEquals(2, DhirajCon.adCounter);
        }
    }

    @Test
    public void backTwiceWithinTenSecondsClosesTheStartPage() throws Exception {
        DhirajStart start = startPage("0");
        start.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Ten seconds of looper time pass, so the next press counts as a first press again; only
        // the press right after it closes the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        start.onBackPressed();
        assertFalse(start.isFinishing());
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }
}
