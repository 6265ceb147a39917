package raldalia.mlm;

import android.widget.EditText;

import org.junit.Test;

import raldalia.mlm.Activity.BankDetails;

import static org.junit.Assert.assertEquals;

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
        assertEquals("Your available balance is 5000 , You can not withdrawal5001", dialogMessage());
        assertEquals(3, erp.records("account.payment").size());
    }
}
