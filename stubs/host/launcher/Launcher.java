// Stand-in for the Android host, which is not rebuilt here: starts the app as Android would, under
// Robolectric, with the stub update-check server running. It starts the manifest's MAIN/LAUNCHER
// activity, runs the main looper, starts each activity the app asks for and prints each screen
// that shows. It asserts nothing, and the README's test command does not run it.
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.UpdateCheckServer;

/**
 * Run as a JUnit test under RobolectricTestRunner so that the app's manifest, resources and a
 * sandboxed Application exist; main only runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /** The launcher stops once the screen has not changed for this long. */
    private static final long QUIET_MILLIS = 3000;

    public static void main(String[] args) {
        // JUnitCore runs every @Test here, only launch; each failure's stack trace is printed and
        // the exit code is 0 on success, 1 otherwise.
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure failure : result.getFailures()) {
            failure.getException().printStackTrace();
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // A relative path, so the launcher must be run from the project root for the server to
        // find its settings.
        HttpServer server = UpdateCheckServer.start(Paths.get("stubs/host/server/settings.properties"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The package manager gives the intent of the manifest's MAIN/LAUNCHER activity, the
            // first screen built.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = null;
            // Empty so the first description always differs and prints; changed restarts the quiet
            // timer at each new screen.
            String shown = "";
            long changed = System.currentTimeMillis();
            while (System.currentTimeMillis() - changed < QUIET_MILLIS) {
                // Null when the app started nothing in the last round, so the same activity is
                // described again.
                if (intent != null) {
                    Class<? extends Activity> screen =
                            Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    // Building with the intent passes its extras; setup takes the activity through
                    // create, start, resume and visible.
                    activity = Robolectric.buildActivity(screen, intent).setup().get();
                }
                // idleFor advances the looper's clock 100 ms and runs what falls due, while the
                // real sleep gives the server and other threads time to answer.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                String screen = describe(activity);
                if (!screen.equals(shown)) {
                    System.out.println(screen);
                    shown = screen;
                    changed = System.currentTimeMillis();
                }
                // One started intent is taken per round; any further ones wait for later rounds.
                intent = shadowOf(app).getNextStartedActivity();
            }
        } finally {
            server.stop(0);
        }
    }

    private static String describe(Activity activity) {
        StringBuilder screen = new StringBuilder("== " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : "") + "\n");
        describe(activity.getWindow().getDecorView(), screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ProgressDialog extends AlertDialog, as does the AppCompat stub, so a showing loading
        // dialog is listed too.
        if (dialog != null && dialog.isShowing() && dialog instanceof AlertDialog) {
            ShadowAlertDialog shadow = Shadow.extract(dialog);
            screen.append("  dialog: ").append(shadow.getTitle() == null ? "" : shadow.getTitle())
                    .append(" | ").append(shadow.getMessage() == null ? "" : shadow.getMessage()).append("\n");
            for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                Button button = ((AlertDialog) dialog).getButton(which);
                // Only visible buttons print, so an update dialog with Cancel gone lists just one.
                if (button != null && button.getVisibility() == View.VISIBLE) {
                    screen.append("    [").append(button.getText()).append("]\n");
                }
            }
        }
        return screen.toString();
    }

    private static void describe(View view, StringBuilder screen) {
        // An invisible or gone view is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText and Button are TextView subclasses, so they are tested first; an empty TextView
        // prints nothing and, not being a group, is not walked.
        if (view instanceof EditText) {
            screen.append("  field ").append(((EditText) view).getHint()).append(": ")
                    .append(((EditText) view).getText()).append("\n");
        } else if (view instanceof Button) {
            screen.append("  [").append(((Button) view).getText()).append("]\n");
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            screen.append("  ").append(((TextView) view).getText()).append("\n");
        } else if (view instanceof com.facebook.ads.AdView) {
            screen.append("  (banner ad)\n");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
