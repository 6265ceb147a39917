/*
 * Drives the product list as the seeded member. Each test takes the first row, changes its
 * quantity with the plus and minus controls, and buys through the confirmation dialog, paying from
 * the wallet or not. Results are checked in the ERP stub's records: the purchase line it stores
 * and the partner's mlm_debit, which the stub lowers by price times quantity only when the line is
 * marked for wallet deduction.
 */
package raldalia.mlm;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import raldalia.mlm.Activity.DashBoard;
import raldalia.mlm.Activity.Product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProductTest extends AppTestBase {

    /**
     * Set by herbalTea() so a test can check whether the screen finishes after a purchase.
     */
    private Product product;

    /** Opens the dashboard, which reads the balance, then the product list; returns the first row. */
    private View herbalTea() throws Exception {
        signIn("asha@example.com", "asha123");
        open(DashBoard.class);
        // buy() asserts that the dialog shows Rs 5000, so the static balance must be loaded before
        // the product screen opens.
        waitFor(() -> "5000".equals(DashBoard.Available_Balance));
        product = open(Product.class);
        return row(product.getWindow().getDecorView(), 0);
    }

    private void buy(View row, int quantity, boolean fromWallet) {
        // Rows start at quantity 1, so a quantity of 21 takes 20 plus clicks.
        for (int i = 1; i < quantity; i++) {
            click(row.findViewById(R.id.ly_plus));
        }
        click(row.findViewById(R.id.txt_buy));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Available Balance ( Rs 5000 )", text(dialog.getWindow().getDecorView(), R.id.txt_avail_balance));
        ((CheckBox) dialog.findViewById(R.id.cb_avail_balance)).setChecked(fromWallet);
        click(dialog.findViewById(R.id.btn_buy));
    }

    @Test
    public void buyingFromTheWalletTakesTheDiscountedTotal() throws Exception {
        View row = herbalTea();
        assertEquals("Herbal Tea", text(row, R.id.txt_title));
        assertEquals("Rs 225", text(row, R.id.txt_date));
        buy(row, 21, true);
        assertEquals("Thank you for buy Product.", dialogMessage());
        JsonObject line = erp.records("mlm.product.line").get(0);
        assertEquals(3, line.get("partner_id").getAsInt());
        assertEquals(2, line.get("product_id").getAsInt());
        assertEquals(225, line.get("price_unit").getAsInt());
        assertEquals(21, line.get("product_uom_qty").getAsInt());
        assertTrue(line.get("repurchase").getAsBoolean());
        // 5000 − 225 × 21 = 275, the stub's wallet deduction, read from the first partner record,
        // which the test takes to be this member's.
        assertEquals(275, erp.records("res.partner").get(0).get("mlm_debit").getAsInt());
        clickOk();
        assertTrue(product.isFinishing());
    }

    @Test
    public void quantityNeverGoesBelowOne() throws Exception {
        View row = herbalTea();
        click(row.findViewById(R.id.ly_minus));
        assertEquals("1", text(row, R.id.txt_qnt));
        click(row.findViewById(R.id.ly_plus));
        click(row.findViewById(R.id.ly_plus));
        assertEquals("3", text(row, R.id.txt_qnt));
        // 3 × 225 = 675; after a change the label has no space, unlike the initial "Rs 225".
        assertEquals("Rs675", text(row, R.id.txt_date));
        click(row.findViewById(R.id.ly_minus));
        assertEquals("2", text(row, R.id.txt_qnt));
        assertEquals("Rs450", text(row, R.id.txt_date));
        RecyclerView list = (RecyclerView) row.getParent();
        RecyclerView.Adapter adapter = list.getAdapter();
        // Rebinding this view to position 1 must show that item's own quantity of 1, not the 2
        // left in the view.
        adapter.onBindViewHolder(list.getChildViewHolder(row), 1);
        assertEquals("1", text(row, R.id.txt_qnt));
    }

    @Test
    public void walletMustHoldMoreThanTheDiscountedTotal() throws Exception {
        View row = herbalTea();
        // 23 × 225 = 5175 is above the 5000 balance, so the purchase is refused and no line is
        // stored.
        buy(row, 23, true);
        assertEquals("Your have no enough balance for purchase this product", ShadowToast.getTextOfLatestToast());
        assertEquals(0, erp.records("mlm.product.line").size());

        buy(row, 1, false);
        assertEquals("Thank you for buy Product.", dialogMessage());
        // This is the only line, since the first attempt stored none; without the wallet the stub
        // keeps mlm_debit at 5000.
        assertFalse(erp.records("mlm.product.line").get(0).get("deduct_wallet").getAsBoolean());
        assertEquals(5000, erp.records("res.partner").get(0).get("mlm_debit").getAsInt());

        // Clears the static balance. The purchase is then done by hand, since buy() checks the Rs
        // 5000 label, and the old toast is reset so the check sees a new one.
        DashBoard.Available_Balance = null;
        ShadowToast.reset();
        click(row.findViewById(R.id.txt_buy));
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.cb_avail_balance)).setChecked(true);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy));
        assertEquals("Your have no enough balance for purchase this product", ShadowToast.getTextOfLatestToast());
        assertEquals(1, erp.records("mlm.product.line").size());
    }
}
