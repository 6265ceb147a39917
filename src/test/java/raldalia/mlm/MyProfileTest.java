/*
 * Signs in as the seeded member, opens the profile screen and checks that the personal, address,
 * pin and bank fields are filled from the ERP records. It also checks that the edit control
 * toggles between Edit and Update, and that a stored username matching no user leaves the form
 * blank.
 */
package raldalia.mlm;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import raldalia.mlm.Activity.MyProfile;

import static org.junit.Assert.assertEquals;

public class MyProfileTest extends AppTestBase {

    @Test
    public void showsTheMembersProfileAndBank() throws Exception {
        signIn("asha@example.com", "asha123");
        MyProfile profile = open(MyProfile.class);
        final View root = profile.getWindow().getDecorView();
        // The bank name is the readiness signal: every other field is asserted only once it holds
        // text.
        waitFor(() -> text(root, R.id.input_bank_name).length() > 0);
        assertEquals("Asha Verma", text(root, R.id.input_name));
        assertEquals("asha@example.com", text(root, R.id.input_email));
        assertEquals("9800000003", text(root, R.id.input_mobile));
        assertEquals("12 MG Road", text(root, R.id.input_street));
        assertEquals("Pune", text(root, R.id.input_city));
        assertEquals("411001", text(root, R.id.input_zip));
        assertEquals("Pin : 4821", text(root, R.id.txt_name));
        assertEquals("State Bank", text(root, R.id.input_bank_name));
        assertEquals("SBIN0001234", text(root, R.id.input_bank_bic));
        assertEquals("Pune", text(root, R.id.input_bank_city));

        // Each click flips the label, so two clicks bring it back to Edit.
        click(root.findViewById(R.id.txt_Edit));
        assertEquals("Update", text(root, R.id.txt_Edit));
        click(root.findViewById(R.id.txt_Edit));
        assertEquals("Edit", text(root, R.id.txt_Edit));
    }

    @Test
    public void unknownUserLeavesTheProfileEmpty() throws Exception {
        signIn("asha@example.com", "asha123");
        // Overwrites the stored username after sign-in, so the profile lookup finds no matching
        // record.
        RuntimeEnvironment.getApplication().getSharedPreferences("MLM", Context.MODE_PRIVATE).edit()
                .putString("username", "nobody@example.com").commit();
        MyProfile profile = open(MyProfile.class);
        // No field fills in here, so there is nothing to wait for; pending work is simply let run
        // before checking the name stays empty.
        settle();
        assertEquals("", text(profile.getWindow().getDecorView(), R.id.input_name));
    }
}
