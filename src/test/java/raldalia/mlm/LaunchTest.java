package raldalia.mlm;

import android.os.Looper;

import org.junit.Test;

import java.time.Duration;

import raldalia.mlm.Activity.LoginActivity;
import raldalia.mlm.Activity.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {

    @Test
    public void notLoggedInOpensLoginAfterOneSecond() throws Exception {
        SplashActivity splash = open(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(nextScreen(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginActivity.class, nextScreen(splash));
    }
}
