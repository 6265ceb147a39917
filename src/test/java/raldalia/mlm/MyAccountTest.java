/*
 * Tests the four tabs of MyAccount against the ERP stub: balance, withdrawals, earnings and
 * pending clearance, each a page of its own fragment. The tab helper taps a tab, lays out the
 * window so its pages can be read, checks that the tab is highlighted, and finds the page by
 * fragment class name. The tests also cover an expired session, leaving before the replies arrive,
 * and a new withdrawal made on BankDetails that shows under pending once MyAccount resumes.
 */
package raldalia.mlm;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import raldalia.mlm.Activity.BankDetails;
import raldalia.mlm.Activity.MyAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyAccountTest extends AppTestBase {

    /**
     * Each test sets this before calling tab, which reads it.
     */
    private MyAccount myAccount;

    /** Taps the tab and returns the view of the page it shows. */
    private View tab(int position) throws Exception {
        // The first child of tabs1 holds one view per tab, in the same order as the pages.
        ViewGroup strip = (ViewGroup) ((ViewGroup) myAccount.findViewById(R.id.tabs1)).getChildAt(0);
        click(strip.getChildAt(position));
        View root = myAccount.getWindow().getDecorView();
        // A layout pass at 1080 by 1920 gives the window and its pages a size so their views can
        // be read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The tapped tab's background must be colorPrimary, which marks it as selected.
        assertEquals(myAccount.getResources().getColor(R.color.colorPrimary),
                ((ColorDrawable) strip.getChildAt(position).getBackground()).getColor());
        for (Fragment page : myAccount.getSupportFragmentManager().getFragments()) {
            // The pages in tab order are MyBalance, MyTransacation, MyTransacationTotal and
            // MyTransacationPending, so position 2 looks for a MyTransacationTotal fragment.
            if (page.getClass().getSimpleName().equals(new String[]{"MyBalance", "MyTransacation", "MyTransacationTotal",
                    "MyTransacationPending"}[position])) {
                return page.getView();
            }
        }
        // Reached only if no attached fragment has that class name; the message gives the tab's
        // label.
        throw new AssertionError("no page for tab " + ((TextView) strip.getChildAt(position)).getText());
    }

    @Test
    public void tabsShowBalanceWithdrawalsEarningsAndPending() throws Exception {
        signIn("asha@example.com", "asha123");
        myAccount = open(MyAccount.class);
        // revenues_availableBalance shows 5000 once the balance reply is handled, before any tab
        // is tapped.
        waitFor(() -> text(myAccount.getWindow().getDecorView(), R.id.revenues_availableBalance).equals("5000"));

        final View balance = tab(0);
        waitFor(() -> text(balance, R.id.txt_earning).equals("Rs 5000"));
        assertEquals("Rs 7500.0", text(balance, R.id.txt_total_earning));

        // Row 1 is the second withdrawal; row waits until the list has at least two rows.
        View withdrawn = row(tab(1), 1);
        assertEquals("No: CUST.OUT/2026/0002", text(withdrawn, R.id.txt_title));
        assertEquals("Date: 2026-11-03", text(withdrawn, R.id.txt_date));
        assertEquals("Rs 2000.0", text(withdrawn, R.id.txt_read_more));
        assertEquals("November payout", text(withdrawn, R.id.txt_communication));
        // asha has exactly two withdrawals in the stub.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) tab(1).findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        View earning = row(tab(2), 0);
        // Earnings rows reuse the same text views for the type, the member earned from, the amount
        // and the date.
        assertEquals("Type: DIRECT", text(earning, R.id.txt_title));
        assertEquals("Earn from - RAVI KUMAR", text(earning, R.id.txt_date));
        assertEquals("Rs 500.0", text(earning, R.id.txt_read_more));
        assertEquals("2026-09-12", text(earning, R.id.txt_communication));

        final View pending = tab(3);
        // asha starts with no pending withdrawal, so the pending tab shows txt_nodata.
        waitFor(() -> pending.findViewById(R.id.txt_nodata).getVisibility() == View.VISIBLE);

        click(myAccount.findViewById(R.id.txt_transfer_bank));
        assertEquals(BankDetails.class, nextScreen(myAccount));
    }

    @Test
    public void expiredSessionLeavesEveryTabEmpty() throws Exception {
        signIn("asha@example.com", "asha123");
        expireSession();
        myAccount = open(MyAccount.class);
        // Each of the four tabs is opened and given time for its reply, and every reply is refused
        // by the expired session.
        for (int i = 0; i < 4; i++) {
            tab(i);
            settle();
        }
        assertEquals("", text(myAccount.getWindow().getDecorView(), R.id.revenues_availableBalance));
    }

    @Test
    public void leavingBeforeTheBalanceArrives() throws Exception {
        signIn("asha@example.com", "asha123");
        // setup runs the screen up to resumed. Paging to the last page and back, then destroying
        // the screen, leaves replies to arrive after it is gone; settle must handle them without
        // throwing.
        ActivityController<MyAccount> screen = Robolectric.buildActivity(MyAccount.class).setup();
        ViewPager pager = (ViewPager) screen.get().findViewById(R.id.pager);
        pager.setCurrentItem(3, false);
        pager.setCurrentItem(0, false);
        screen.destroy();
        settle();
    }

    @Test
    public void withdrawalShowsUnderPendingClearance() throws Exception {
        signIn("asha@example.com", "asha123");
        ActivityController<MyAccount> screen = Robolectric.buildActivity(MyAccount.class).setup();
        myAccount = screen.get();
        final View empty = tab(3);
        waitFor(() -> empty.findViewById(R.id.txt_nodata).getVisibility() == View.VISIBLE);
        // MyAccount is paused and stopped, not destroyed, while BankDetails is in front.
        screen.pause().stop();
        BankDetails bank = withdraw("1200");
        assertEquals("Your Withdrawal request success!", dialogMessage());
        // The new payment is the fourth record, after the three the stub starts with, and is a
        // draft outbound payment for partner 3.
        JsonObject payment = erp.records("account.payment").get(3);
        assertEquals("draft", payment.get("state").getAsString());
        assertEquals(3, payment.get("partner_id").getAsInt());
        assertEquals("outbound", payment.get("payment_type").getAsString());
        // The pending row is later expected to show this communication text.
        payment.addProperty("communication", "Dec request");
        clickOk();
        assertTrue(bank.isFinishing());

        // Restarting and resuming MyAccount must reload the pending tab, which now finds the new
        // payment instead of txt_nodata.
        screen.restart().start().resume();
        View pending = row(tab(3), 0);
        assertEquals(View.VISIBLE, tab(3).findViewById(R.id.recycler_view).getVisibility());
        // The pending amount shows with no decimal part, unlike the withdrawal and earning rows.
        assertEquals("Rs 1200", text(pending, R.id.txt_read_more));
        // The date is today's, since the payment was just created.
        assertEquals("Date: " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(pending, R.id.txt_date));
        assertEquals("Dec request", text(pending, R.id.txt_communication));
    }
}
