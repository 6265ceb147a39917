/*
 * Each hop idles Robolectric's main looper while real time passes, then follows the intent the
 * current activity started. The walk ends when a screen starts nothing or after ten hops, and
 * texts() then collects the visible text of the final screen and of each dialog still showing.
 */
package raldalia.mlm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import erp.ErpServer;
import raldalia.mlm.Activity.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start, not a test: starts the ERP stub on port 8069 and the app's launcher,
 * SplashActivity, under Robolectric, follows the screens it opens and prints the one it reaches:
 * its name and visible texts. -Dlogin= and -Dpassword= start it with a stored login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ErpServer erp = ErpServer.start(8069);
        if (System.getProperty("login") != null) {
            // Writes the islogin, email and password keys to the "MLM" preferences before the
            // launcher is built, so they are already present when it starts.
            RuntimeEnvironment.getApplication().getSharedPreferences("MLM", Context.MODE_PRIVATE).edit()
                    .putBoolean("islogin", true)
                    .putString("email", System.getProperty("login"))
                    .putString("password", System.getProperty("password", ""))
                    .commit();
        }
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 10; i++) {
            // Thirty steps of 100 ms virtual time, each with 20 ms of real sleep, give other
            // threads about 0.6 s of real time to post results to the main looper.
            for (int wait = 0; wait < 30; wait++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // Takes the next started intent; null means the screen stayed put, which ends the
            // walk.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // The same intent is passed on, so the next activity receives its extras.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        StringBuilder out = new StringBuilder("Screen: " + screen.getClass().getSimpleName() + "\n");
        texts(screen.getWindow().getDecorView(), out);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.append("Dialog:\n");
                texts(dialog.getWindow().getDecorView(), out);
            }
        }
        System.out.println(out);
        erp.stop();
    }

    private static void texts(View view, StringBuilder out) {
        // An invisible view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence shown = null;
        // A TextInputLayout gives its hint; its inner EditText is visited later as a child and
        // prints its own text or hint as well.
        if (view instanceof TextInputLayout) {
            shown = ((TextInputLayout) view).getHint();
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty TextView falls back to its hint.
            shown = text.getText().length() > 0 ? text.getText() : text.getHint();
        }
        if (shown != null && shown.length() > 0) {
            out.append("  ").append(shown).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
