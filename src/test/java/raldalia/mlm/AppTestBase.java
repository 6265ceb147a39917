package raldalia.mlm;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import erp.ErpServer;
import raldalia.mlm.Activity.BankDetails;
import raldalia.mlm.Webservice.Auth;
import raldalia.mlm.Webservice.Constant;
import raldalia.mlm.Webservice.WebUtil.BaseURL;
import raldalia.mlm.Webservice.params;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the ERP stub on a free port for each test, points the app at it, and helps a test wait
 * for the app's replies, read its dialogs and follow the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ErpServer erp;

    @Before
    public void startErp() throws IOException {
        erp = ErpServer.start(0);
        BaseURL.Url = "http://localhost:" + erp.port() + "/web/";
    }

    @After
    public void stopErp() {
        erp.stop();
    }

    /** Runs the main looper until the condition holds, while the replies come in. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Lets the replies in flight come in and be handled. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Stores a session that the server does not know, as when it has expired. */
    protected static void expireSession() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MLM", Context.MODE_PRIVATE).edit()
                .putString("session_id", "expired").commit();
    }

    /** Waits for a dialog with a message, other than a progress dialog, and returns the message. */
    protected static String dialogMessage() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shownDialog() != null;
            }
        });
        return ((TextView) shownDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the positive button of the dialog that dialogMessage() read. */
    protected static void clickOk() {
        shownDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Dialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && !(dialog instanceof ProgressDialog) && dialog.findViewById(android.R.id.message) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Logs in through session/authenticate and stores the login as LoginActivity does. */
    protected static void signIn(String login, String password) throws IOException {
        JsonObject r = BaseURL.getFixpocketAPI().authenticate("application/json", "application/json",
                new Auth("2.0", "call", new params(Constant.DataBaseName, login, password))).execute().body()
                .getAsJsonObject().getAsJsonObject("result");
        RuntimeEnvironment.getApplication().getSharedPreferences("MLM", Context.MODE_PRIVATE).edit()
                .putString("session_id", r.get("session_id").getAsString())
                .putString("username", r.get("username").getAsString())
                .putBoolean("islogin", true)
                .putInt("uid", r.get("uid").getAsInt())
                .putInt("partner_id", r.get("partner_id").getAsInt())
                .putInt("company_id", r.get("company_id").getAsInt())
                .putString("email", login)
                .putString("password", password)
                .commit();
    }

    /** The screen that the activity started last, or null. */
    protected static Class<?> nextScreen(Activity activity) throws ClassNotFoundException {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : Class.forName(intent.getComponent().getClassName());
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at the position of the recycler_view under root, once the list has that many rows. */
    protected static View row(View root, final int position) throws Exception {
        final RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler_view);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > position;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Asks for a withdrawal of the amount on BankDetails once it has read the balance. */
    protected static BankDetails withdraw(String amount) throws Exception {
        final BankDetails bank = open(BankDetails.class);
        waitFor(() -> !"0".equals(ReflectionHelpers.getField(bank, "available_balance")));
        return confirm(bank, amount);
    }

    /** Types the amount on BankDetails and taps confirm. */
    protected static BankDetails confirm(BankDetails bank, String amount) {
        type(bank, R.id.et_amount, amount);
        click(bank.findViewById(R.id.btn_confirm));
        return bank;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
