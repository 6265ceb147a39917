/*
 * Tests the start-up path from SplashActivity. With no stored login, it opens LoginActivity after
 * a one-second delay. With a stored login, it authenticates against the ERP stub, stores the
 * session details and opens DashBoard. A refused login or an unreachable server shows a dialog,
 * and LoginActivity opens only after OK is tapped.
 */
package raldalia.mlm;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import raldalia.mlm.Activity.DashBoard;
import raldalia.mlm.Activity.LoginActivity;
import raldalia.mlm.Activity.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {

    /**
     * Writes only what a previous login leaves for the splash screen to reuse: islogin, email and
     * password.
     */
    private static void storeLogin(String email, String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MLM", Context.MODE_PRIVATE).edit()
                .putBoolean("islogin", true).putString("email", email).putString("password", password).commit();
    }

    @Test
    public void notLoggedInOpensLoginAfterOneSecond() throws Exception {
        SplashActivity splash = open(SplashActivity.class);
        // 900 ms and then 100 more bracket the delay: nothing has started before one second, and
        // LoginActivity has started by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(nextScreen(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginActivity.class, nextScreen(splash));
    }

    @Test
    public void storedLoginAuthenticatesAndOpensDashBoard() throws Exception {
        storeLogin("asha@example.com", "asha123");
        final SplashActivity splash = open(SplashActivity.class);
        waitFor(() -> splash.isFinishing());
        assertEquals(DashBoard.class, nextScreen(splash));
        // partner_id 3 comes from the authenticate reply, which shows the splash screen stored it.
        assertEquals(3, splash.getSharedPreferences("MLM", Context.MODE_PRIVATE).getInt("partner_id", 0));
    }

    @Test
    public void refusedStoredLoginGoesBackToLogin() throws Exception {
        storeLogin("asha@example.com", "changed");
        SplashActivity splash = open(SplashActivity.class);
        assertEquals("Please enter valid Username & Password.", dialogMessage());
        clickOk();
        assertEquals(LoginActivity.class, nextScreen(splash));
    }

    @Test
    public void noServerSaysTimeout() throws Exception {
        // Stopping the stub before opening the splash makes the authenticate call fail, which
        // leads to the timeout message.
        erp.stop();
        storeLogin("asha@example.com", "asha123");
        SplashActivity splash = open(SplashActivity.class);
        assertEquals("Oops. Timeout error!", dialogMessage());
        // Nothing starts while the dialog is up; LoginActivity opens only after OK.
        assertNull(nextScreen(splash));
        clickOk();
        assertEquals(LoginActivity.class, nextScreen(splash));
    }
}
