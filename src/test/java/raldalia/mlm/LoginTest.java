/*
 * Tests LoginActivity. Empty fields are marked on their input layouts. A wrong password and a
 * member not yet active each show a dialog and stay on the screen. A correct password finishes the
 * screen and opens DashBoard, and the forgot link opens ForgotPassword.
 */
package raldalia.mlm;

import android.support.design.widget.TextInputLayout;

import org.junit.Test;

import raldalia.mlm.Activity.DashBoard;
import raldalia.mlm.Activity.ForgotPassword;
import raldalia.mlm.Activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class LoginTest extends AppTestBase {

    /**
     * Opens a fresh screen, types both fields and taps btn_signup.
     */
    private LoginActivity logIn(String email, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.input_email, email);
        type(login, R.id.input_password, password);
        click(login.findViewById(R.id.btn_signup));
        return login;
    }

    @Test
    public void rightPasswordOpensDashBoardAndWrongOneIsRefused() throws Exception {
        final LoginActivity wrong = logIn("asha@example.com", "nope");
        assertEquals("Please enter valid Username & Password.", dialogMessage());
        // A refused login starts no screen.
        assertNull(nextScreen(wrong));

        final LoginActivity right = logIn("asha@example.com", "asha123");
        waitFor(() -> right.isFinishing());
        assertEquals(DashBoard.class, nextScreen(right));
    }

    @Test
    public void memberNotYetActiveWaitsForActivation() throws Exception {
        // Pooja's credentials reach the server, and the reply leads to the activation message
        // rather than the invalid-login one; no screen starts.
        LoginActivity login = logIn("pooja@example.com", "pooja123");
        assertEquals("Waiting for activation.", dialogMessage());
        assertNull(nextScreen(login));
    }

    @Test
    public void emptyEmailOrPasswordMarksTheField() throws Exception {
        LoginActivity login = logIn("", "");
        assertEquals(login.getString(R.string.err_msg_email),
                ((TextInputLayout) login.findViewById(R.id.input_layout_email)).getError().toString());

        // A password of a single space is treated as missing and marks the password layout.
        login = logIn("asha@example.com", " ");
        assertEquals(login.getString(R.string.err_msg_password),
                ((TextInputLayout) login.findViewById(R.id.input_layout_password)).getError().toString());
        // The invalid form starts no screen.
        assertNull(nextScreen(login));
    }

    @Test
    public void forgotLinkOpensForgotPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login.findViewById(R.id.txt_forgot));
        assertEquals(ForgotPassword.class, nextScreen(login));
    }
}
