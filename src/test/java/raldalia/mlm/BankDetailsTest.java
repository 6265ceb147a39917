/*
 * Drives the withdrawal form on BankDetails against the ERP stub. One test covers the amount
 * rules: the amount is required, must be at least 1000 and must be within the balance. The other
 * checks that a request the server refuses creates no payment and shows no dialog. Both tests sign
 * in first and wait until the balance has been read before confirming.
 */
package raldalia.mlm;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import raldalia.mlm.Activity.BankDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class BankDetailsTest extends AppTestBase {

    @Test
    public void amountMustBeGivenAtLeast1000AndWithinTheBalance() throws Exception {
        signIn("asha@example.com", "asha123");
        BankDetails bank = withdraw("");
        assertEquals("Enter Withdrawal Amount.", ((EditText) bank.findViewById(R.id.et_amount)).getError().toString());
        withdraw("999");
        assertEquals("Your Withdrawal Amount Must be 1000 Rs or Above!", dialogMessage());
        clickOk();
        withdraw("5001");
        // The stub holds a balance of 5000 for this member, so 5001 is one over, and the message
        // repeats both numbers.
        assertEquals("Your available balance is 5000 , You can not withdrawal5001", dialogMessage());
        // Still three payment records, the count the stub starts with, so none of the refused
        // amounts created one.
        assertEquals(3, erp.records("account.payment").size());
        clickOk();

        // With the server stopped, the balance never arrives and stays 0, so even 1500 is refused
        // against a balance of 0.
        erp.stop();
        confirm(open(BankDetails.class), "1500");
        assertEquals("Your available balance is 0 , You can not withdrawal1500", dialogMessage());
    }

    @Test
    public void refusedRequestIsNotReportedAsSuccess() throws Exception {
        signIn("asha@example.com", "asha123");
        final BankDetails bank = open(BankDetails.class);
        waitFor(() -> !"0".equals(ReflectionHelpers.getField(bank, "available_balance")));
        // The session is swapped for one the server does not know only after the balance is read,
        // so only the withdrawal request itself is refused.
        ReflectionHelpers.setField(bank, "session_id", "expired");
        confirm(bank, "1200");
        settle();
        assertNull(shownDialog());
        assertEquals(3, erp.records("account.payment").size());
    }
}
