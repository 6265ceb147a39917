/*
 * Tests ChangePassword. A correct old password changes the password on the ERP stub and closes the
 * screen. A wrong old password or an unknown session shows the server's error and leaves the
 * stored password unchanged. Empty or mismatched fields are caught with a toast.
 */
package raldalia.mlm;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import raldalia.mlm.Activity.ChangePassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChangePasswordTest extends AppTestBase {

    /**
     * Opens a fresh screen, fills current, new and confirm in that order, then taps save.
     */
    private ChangePassword change(String current, String next, String confirm) {
        ChangePassword screen = open(ChangePassword.class);
        type(screen, R.id.et_currentpass, current);
        type(screen, R.id.et_newpass, next);
        type(screen, R.id.et_confirmpass, confirm);
        click(screen.findViewById(R.id.btn_save_changes));
        return screen;
    }

    @Test
    public void rightOldPasswordSetsTheNewOne() throws Exception {
        signIn("asha@example.com", "asha123");
        ChangePassword screen = change("asha123", "asha456", "asha456");
        assertEquals("Password change success!", dialogMessage());
        clickOk();
        assertTrue(screen.isFinishing());
        // signIn reads fields from the reply's result, so it fails if the server refuses the
        // login; passing here proves the server now accepts asha456.
        signIn("asha@example.com", "asha456");
    }

    @Test
    public void wrongOldPasswordShowsTheServersError() throws Exception {
        signIn("asha@example.com", "asha123");
        change("wrong", "asha456", "asha456");
        assertEquals("The old password you provided is incorrect, your password was not changed.", dialogMessage());
        // The first res.users record still holds asha123, so the failed attempt wrote nothing.
        assertEquals("asha123", erp.records("res.users").get(0).get("password").getAsString());
    }

    @Test
    public void unknownSessionIsRefused() throws Exception {
        signIn("asha@example.com", "asha123");
        expireSession();
        change("asha123", "asha456", "asha456");
        // An expired session gets a shorter message than a wrong password: it lacks the part
        // saying the password was not changed.
        assertEquals("The old password you provided is incorrect", dialogMessage());
        assertEquals("asha123", erp.records("res.users").get(0).get("password").getAsString());
    }

    @Test
    public void formIsCheckedBeforeSending() {
        // Each row holds the current, new and confirm inputs followed by the toast expected. No
        // sign-in is needed because these checks run before any request is made.
        String[][] cases = {{"", "a", "a", "Enter Current Password"}, {"x", "", "a", "Enter New Password"},
                {"x", "a", "", "Enter Confirm Password"}, {"x", "abc", "ABC", "Confirm password did not match"}};
        for (String[] c : cases) {
            change(c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
    }
}
