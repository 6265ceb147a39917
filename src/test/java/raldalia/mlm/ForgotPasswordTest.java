/*
 * Tests ForgotPassword against the ERP stub. A known login with its matching mobile gets a new
 * password. A wrong mobile is refused and leaves the password as it was. An empty field raises a
 * toast instead of sending a request. No test signs in first.
 */
package raldalia.mlm;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import raldalia.mlm.Activity.ForgotPassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class ForgotPasswordTest extends AppTestBase {

    private ForgotPassword reset(String username, String mobile) {
        ForgotPassword forgot = open(ForgotPassword.class);
        type(forgot, R.id.et_username, username);
        type(forgot, R.id.et_mobilenumber, mobile);
        click(forgot.findViewById(R.id.btn_forgot));
        return forgot;
    }

    @Test
    public void knownLoginAndMobileGetANewPassword() throws Exception {
        ForgotPassword forgot = reset("ravi@example.com", "9800000004");
        assertEquals("Password has been sent your mobile number!", dialogMessage());
        // The second res.users record no longer holds ravi123, so the reset was written on the
        // server.
        assertNotEquals("ravi123", erp.records("res.users").get(1).get("password").getAsString());
        clickOk();
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void wrongMobileIsRefused() throws Exception {
        // 9800000003 differs by one digit from the 9800000004 accepted above, so the login and
        // mobile must match as a pair.
        reset("ravi@example.com", "9800000003");
        assertEquals("Invalid username or mobile", dialogMessage());
        assertEquals("ravi123", erp.records("res.users").get(1).get("password").getAsString());
    }

    @Test
    public void emptyFieldsAskForThem() {
        // Each empty field is checked on its own, with the other field filled in.
        reset("", "9800000004");
        assertEquals("Enter username", ShadowToast.getTextOfLatestToast());
        reset("ravi@example.com", "");
        assertEquals("Enter Mobile Number", ShadowToast.getTextOfLatestToast());
    }
}
