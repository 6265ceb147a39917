/*
 * Fills the sub-member registration form as the signed-in member and checks what the ERP stub
 * stores. A new user and a draft partner are expected, placed under a sponsor picked from a name
 * search or, with no sponsor, under the member's own partner. It also checks that a repeated login
 * is refused with the server's message, and that a blank name, login or password marks that field
 * and creates nothing.
 */
package raldalia.mlm;

import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import raldalia.mlm.Activity.RegistrationChild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RegistrationChildTest extends AppTestBase {

    /**
     * Every field but the sponsor is filled, and the login doubles as the email, which partnerOf()
     * relies on.
     */
    private RegistrationChild form(String name, String login, String password) throws Exception {
        signIn("asha@example.com", "asha123");
        RegistrationChild screen = open(RegistrationChild.class);
        type(screen, R.id.et_name, name);
        type(screen, R.id.et_login, login);
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_email, login);
        type(screen, R.id.et_mobile, "9800000010");
        type(screen, R.id.et_city, "Goa");
        return screen;
    }

    private JsonObject partnerOf(String login) {
        List<JsonObject> users = erp.records("res.users");
        // The stub appends new records, so the last user is the one just created; the email check
        // keeps a partner with the same id but another email from passing.
        int partnerId = users.get(users.size() - 1).get("partner_id").getAsInt();
        for (JsonObject partner : erp.records("res.partner")) {
            if (partner.get("id").getAsInt() == partnerId && login.equals(partner.get("email").getAsString())) {
                return partner;
            }
        }
        throw new AssertionError("no partner for " + login);
    }

    @Test
    public void registersANewMemberUnderTheChosenSponsor() throws Exception {
        RegistrationChild screen = form("Kiran Das", "kiran@example.com", "kiran123");
        type(screen, R.id.et_sponsor, "vik");
        click(screen.findViewById(R.id.btn_search));
        // The sponsor list arrives after a server round trip, so the test waits until an
        // AlertDialog is shown.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog sponsors = (AlertDialog) ShadowDialog.getLatestDialog();
        // The stub's name search looks only at partners below the member and matches "vik"
        // regardless of case; exactly one must come back.
        assertEquals(1, sponsors.getListView().getCount());
        sponsors.getListView().performItemClick(null, 0, 0);
        assertEquals("Vikram Rao", ((EditText) screen.findViewById(R.id.et_sponsor)).getText().toString());

        click(screen.findViewById(R.id.btn_submit));
        assertEquals("Registration success!", dialogMessage());
        JsonObject partner = partnerOf("kiran@example.com");
        assertEquals("Kiran Das", partner.get("name").getAsString());
        // The chosen sponsor's id becomes the new partner's parent.
        assertEquals("6", partner.get("parent_node_id_str").getAsString());
        assertEquals("draft", partner.get("state").getAsString());
        clickOk();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutSponsorTheMemberIsTheParentAndALoginIsTakenOnce() throws Exception {
        RegistrationChild screen = form("Kiran Das", "kiran@example.com", "kiran123");
        click(screen.findViewById(R.id.btn_submit));
        assertEquals("Registration success!", dialogMessage());
        // With no sponsor, the parent is the member's own partner, 3.
        assertEquals("3", partnerOf("kiran@example.com").get("parent_node_id_str").getAsString());
        clickOk();

        screen = form("Kiran Two", "kiran@example.com", "other");
        click(screen.findViewById(R.id.btn_submit));
        // The stub's duplicate-login error text reaches the user as the dialog message.
        assertEquals("You can not have two users with the same login!", dialogMessage());
    }

    @Test
    public void nameLoginAndPasswordAreRequired() throws Exception {
        // Each case blanks one of name, login and password; fields and errors are listed in the
        // same order.
        String[][] cases = {{"", "a@b.c", "p"}, {"A", "", "p"}, {"A", "a@b.c", ""}};
        int[] fields = {R.id.et_name, R.id.et_login, R.id.et_password};
        int[] errors = {R.string.err_msg_name, R.string.err_msg_email, R.string.err_msg_password};
        for (int i = 0; i < cases.length; i++) {
            RegistrationChild screen = form(cases[i][0], cases[i][1], cases[i][2]);
            click(screen.findViewById(R.id.btn_submit));
            assertEquals(screen.getString(errors[i]), ((EditText) screen.findViewById(fields[i])).getError().toString());
        }
        // The user count stays at three, so no failed attempt created a user.
        assertEquals(3, erp.records("res.users").size());
    }
}
