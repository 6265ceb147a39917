/*
 * Tests DashBoard after a sign-in. It checks the balances, the level rating and the profile image
 * loaded from the ERP stub, and the KYC prompt for a member without a bank account. It also checks
 * that nothing is shown when the session has expired or the screen is closed before the reply
 * arrives. The remaining tests cover the buttons and menu items that open other screens, and
 * logout through both the exit icon and the menu.
 */
package raldalia.mlm;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import raldalia.mlm.Activity.AboutUs;
import raldalia.mlm.Activity.ChangePassword;
import raldalia.mlm.Activity.DashBoard;
import raldalia.mlm.Activity.LoginActivity;
import raldalia.mlm.Activity.MyAccount;
import raldalia.mlm.Activity.MyChild;
import raldalia.mlm.Activity.MyProfile;
import raldalia.mlm.Activity.Product;
import raldalia.mlm.Activity.RegistrationChild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DashBoardTest extends AppTestBase {

    /**
     * Signs in, opens DashBoard, and waits until txt_earning has text, which shows that the
     * balance reply has been handled.
     */
    private DashBoard openDashBoard(String login, String password) throws Exception {
        signIn(login, password);
        final DashBoard dashBoard = open(DashBoard.class);
        waitFor(() -> text(dashBoard.getWindow().getDecorView(), R.id.txt_earning).length() > 0);
        return dashBoard;
    }

    @Test
    public void showsBalancesLevelAndImage() throws Exception {
        DashBoard dashBoard = openDashBoard("asha@example.com", "asha123");
        assertEquals("Rs 5000", text(dashBoard.getWindow().getDecorView(), R.id.txt_earning));
        assertEquals("Rs 7500.0", text(dashBoard.getWindow().getDecorView(), R.id.txt_total_earning));
        assertEquals("Rs 1200.0", text(dashBoard.getWindow().getDecorView(), R.id.txt_earning_points));
        assertEquals(3.0f, ((MaterialRatingBar) dashBoard.findViewById(R.id.ratingBar)).getRating(), 0f);
        assertNotNull(((BitmapDrawable) ((ImageView) dashBoard.findViewById(R.id.profile_image)).getDrawable()).getBitmap());
        // The balance is also kept in the static DashBoard.Available_Balance as a string, without
        // the "Rs " prefix.
        assertEquals("5000", DashBoard.Available_Balance);
    }

    @Test
    public void memberWithoutBankAccountIsAskedForKyc() throws Exception {
        // Ravi's stub data leads to the KYC dialog once the reply is handled.
        openDashBoard("ravi@example.com", "ravi123");
        assertEquals("Please Completed Your KYC Details", dialogMessage());
    }

    @Test
    public void leavingBeforeTheReplyShowsNoKycDialog() throws Exception {
        signIn("ravi@example.com", "ravi123");
        // create and then destroy at once, so the reply arrives after the screen is gone; no KYC
        // dialog may appear for a destroyed activity.
        Robolectric.buildActivity(DashBoard.class).create().destroy();
        settle();
        assertNull(shownDialog());
    }

    @Test
    public void expiredSessionLeavesTheBalancesEmpty() throws Exception {
        signIn("asha@example.com", "asha123");
        expireSession();
        // With an expired session the reply carries no balance, so txt_earning stays empty rather
        // than showing an error.
        DashBoard dashBoard = open(DashBoard.class);
        settle();
        assertEquals("", text(dashBoard.getWindow().getDecorView(), R.id.txt_earning));
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        DashBoard dashBoard = openDashBoard("asha@example.com", "asha123");
        // buttons[i] must open screens[i]; each click starts one activity, which nextScreen reads
        // back.
        int[] buttons = {R.id.btn_registration, R.id.btn_Childlist, R.id.btn_profile, R.id.btn_myaccount,
                R.id.btn_repurchase, R.id.btn_about_us};
        Class<?>[] screens = {RegistrationChild.class, MyChild.class, MyProfile.class, MyAccount.class,
                Product.class, AboutUs.class};
        for (int i = 0; i < buttons.length; i++) {
            click(dashBoard.findViewById(buttons[i]));
            assertEquals(screens[i], nextScreen(dashBoard));
        }
        // The changepass menu item must be handled and must open ChangePassword.
        assertTrue(shadowOf(dashBoard).clickMenuItem(R.id.changepass));
        assertEquals(ChangePassword.class, nextScreen(dashBoard));
    }

    @Test
    public void logoutAsksThenClearsTheLogin() throws Exception {
        DashBoard dashBoard = openDashBoard("asha@example.com", "asha123");
        click(dashBoard.findViewById(R.id.iv_exit));
        assertEquals("Are you sure you want to Logout?", dialogMessage());
        clickOk();
        assertEquals(LoginActivity.class, nextScreen(dashBoard));
        // Confirming logout removes session_id from the stored prefs, not just the islogin flag.
        assertFalse(dashBoard.getSharedPreferences("MLM", Context.MODE_PRIVATE).contains("session_id"));

        // A second sign-in restores the login so the menu's logout path can be checked the same
        // way; it must clear the stored email too.
        dashBoard = openDashBoard("asha@example.com", "asha123");
        shadowOf(dashBoard).clickMenuItem(R.id.logout);
        assertEquals("Are you sure you want to Logout?", dialogMessage());
        clickOk();
        assertEquals(LoginActivity.class, nextScreen(dashBoard));
        assertNull(dashBoard.getSharedPreferences("MLM", Context.MODE_PRIVATE).getString("email", null));
    }
}
