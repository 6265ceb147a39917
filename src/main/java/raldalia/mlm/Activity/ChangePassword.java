/*
 * Lets the signed-in user change their password. The save button checks the three inputs on the
 * device; ChangePassword then sends the old and new values as named fields in a JSON-RPC 2.0
 * request, with the session cookie from the "MLM" preferences. The reply's result object decides
 * what the user sees: a success dialog that closes the screen, the server's error text, or an
 * incorrect-old-password dialog when no result object can be read. The progress dialog covers the
 * request and is dismissed on every reply and on failure.
 */
package raldalia.mlm.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;

import raldalia.mlm.Model.ChangePassModel.ChangePassModel;
import raldalia.mlm.Model.ChangePassModel.Context;
import raldalia.mlm.Model.ChangePassModel.Field;
import raldalia.mlm.Model.ChangePassModel.Params;
import raldalia.mlm.R;
import raldalia.mlm.Webservice.MLMAPI;
import raldalia.mlm.Webservice.WebUtil.BaseURL;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends AppCompatActivity {
    Toolbar toolbar;
    private LinearLayout backButton;
    private TextView toolBarTitle;
    EditText et_current_pass, et_new_pass, et_confirm_pass;
    Button btn_save_changes;
    WebView txt_desc;
    ProgressDialog pd;
    private CoordinatorLayout coordinatorLayout;
    boolean isConnected = false;
    int Uid, partner_id, company_id;
    String username;
    /**
     * Set from the text fields on each save tap and read by ChangePassword. ChangePassword must
     * therefore be called only from the click handler, after these have been filled.
     */
    String session_id, str_new_pass, str_cofirm_pass, str_current_pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("CHANGE PASSWORD");
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        SharedPreferences mPrefs = getSharedPreferences("MLM", MODE_PRIVATE);
        session_id = mPrefs.getString("session_id", "0");
        username = mPrefs.getString("username", "0");
        Uid = mPrefs.getInt("uid", 0);
        partner_id = mPrefs.getInt("partner_id", 0);
        company_id = mPrefs.getInt("company_id", 0);

        Log.e("Uid ", "" + Uid);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        et_current_pass = (EditText) findViewById(R.id.et_currentpass);
        et_new_pass = (EditText) findViewById(R.id.et_newpass);
        et_confirm_pass = (EditText) findViewById(R.id.et_confirmpass);
        btn_save_changes = (Button) findViewById(R.id.btn_save_changes);
        pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        // Touches outside the dialog do not dismiss it, so it stays up until a reply or a failure
        // arrives.
        pd.setCanceledOnTouchOutside(false);
        btn_save_changes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                str_current_pass = et_current_pass.getText().toString();
                str_new_pass = et_new_pass.getText().toString();
                str_cofirm_pass = et_confirm_pass.getText().toString();

                // Checks run in order, and the first failing one shows a toast and stops. For
                // example, current "a", new "b", confirm "c" passes all three empty checks and
                // stops at the mismatch.
                if (str_current_pass.length() == 0) {
                    Toast.makeText(ChangePassword.this, "Enter Current Password", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (str_new_pass.length() == 0) {
                    Toast.makeText(ChangePassword.this, "Enter New Password", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (str_cofirm_pass.length() == 0) {
                    Toast.makeText(ChangePassword.this, "Enter Confirm Password", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The comparison is exact and case-sensitive, so "Pass1" and "pass1" do not match.
                if (!str_cofirm_pass.equals(str_new_pass)) {
                    Toast.makeText(ChangePassword.this, "Confirm password did not match", Toast.LENGTH_SHORT).show();
                    return;
                }

                ChangePassword();
            }
        });
    }

    private void ChangePassword() {
        pd.show();
        MLMAPI mlmapi = BaseURL.getFixpocketAPI();

        // An empty context object is sent alongside the fields.
        Context context = new Context();

        // Each form value is sent as a name/value pair, keyed by the names old_pwd, new_password
        // and confirm_pwd.
        List<Field> field_list = new ArrayList<>();
        Field field = new Field();
        field.setName("old_pwd");
        field.setValue(str_current_pass);
        field_list.add(field);

        Field field1 = new Field();
        field1.setName("new_password");
        field1.setValue(str_new_pass);
        field_list.add(field1);

        Field field2 = new Field();
        field2.setName("confirm_pwd");
        // The click handler has already required the confirm text to equal the new password, so
        // sending the new password here carries the same value the user typed into the confirm
        // field.
        field2.setValue(str_new_pass);
        field_list.add(field2);

        Params params = new Params();
        params.setContext(context);
        params.setFields(field_list);

        // Wrapped in a JSON-RPC 2.0 envelope with method "call".
        ChangePassModel myModel =new ChangePassModel("2.0","call",params);

        mlmapi.change("application/json","application/json","session_id=" + session_id,myModel).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                pd.dismiss();
                // A non-200 reply only closes the progress dialog and shows nothing.
                if (response.code() == 200) {
                    try {
                        // The Gson tree is turned into text and parsed again with org.json, so
                        // that optString can be used on the result.
                        JSONObject jsonObject = new JSONObject(response.body().toString());

                        // a non-empty "new_password" in the result means the change went through
                        String password_chang = jsonObject.getJSONObject("result").optString("new_password");
                        if (password_chang.length()!=0){

                            new AlertDialog.Builder(ChangePassword.this)
                                    .setMessage("Password change success!")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            onBackPressed();
                                        }
                                    })
                                    .show();

                        }

                        // This check runs whether or not the success dialog was shown. optString
                        // returns "" for a missing key, so a result holding only "error" shows
                        // just this dialog with the server's text, and a result holding both keys
                        // shows two dialogs.
                        String password_status = jsonObject.getJSONObject("result").optString("error");
                        if (password_status.length()!=0){

                            // OK keeps the screen open so the user can correct the fields and try
                            // again.
                            new AlertDialog.Builder(ChangePassword.this)
                                    .setMessage(password_status)
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                        }
                                    })
                                    .show();

                        }

                    } catch (JSONException e) {
                        // getJSONObject throws when "result" is missing or is not an object. That
                        // case is reported as a wrong old password, and OK closes the screen.
                        e.printStackTrace();

                        new AlertDialog.Builder(ChangePassword.this)
                                .setMessage("The old password you provided is incorrect")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        onBackPressed();
                                    }
                                })
                                .show();

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Network errors and timeouts both land here. The progress dialog is cleared and a
                // short toast is shown, with the form left filled in.
                pd.dismiss();
                Toast.makeText(ChangePassword.this, "Oops. Timeout error!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
