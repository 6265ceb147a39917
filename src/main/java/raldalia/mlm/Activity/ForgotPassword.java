/*
 * Lets a user ask for a new password by login name and mobile number. The button checks that both
 * fields are filled, then ForgotPassword sends a JSON-RPC 2.0 reset_password_mlm call whose
 * context carries the login, the mobile and an mlm flag. The reply is read as raw JSON. An error
 * object carrying the server's generic error message shows an invalid-input dialog. A reply
 * without an error that reports version "2.0" shows a success dialog, and its OK button closes the
 * screen.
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

import raldalia.mlm.Model.ForgotModel.Arg;
import raldalia.mlm.Model.ForgotModel.Context;
import raldalia.mlm.Model.ForgotModel.ForgotModel;
import raldalia.mlm.Model.ForgotModel.Params;
import raldalia.mlm.R;
import raldalia.mlm.Webservice.MLMAPI;
import raldalia.mlm.Webservice.WebUtil.BaseURL;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class ForgotPassword extends AppCompatActivity {

    String session_id, username;
    int Uid, partner_id, company_id;
    private CoordinatorLayout coordinatorLayout;
    EditText et_username, et_mobilenumber;
    Button btn_forgot;
    boolean isConnected;
    /**
     * Shown during the reset request. setCanceledOnTouchOutside(false) stops a stray tap outside
     * from hiding it while the request is pending.
     */
    ProgressDialog pd;
    /**
     * Taken from the fields on each button press and read by ForgotPassword, so the request
     * carries the text as it was at that press.
     */
    String str_username, str_mobilenumber;
    WebView txt_desc;
    Toolbar toolbar;
    private TextView toolBarTitle;
    private LinearLayout backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forfot_password);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("FORGOT PASSWORD");
        toolbar.setNavigationIcon(R.drawable.back);
        // The toolbar arrow behaves the same as the system Back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        SharedPreferences Preferences = getSharedPreferences("MLM", MODE_PRIVATE);
        session_id = Preferences.getString("session_id", "0");
        username = Preferences.getString("username", "0");
        Uid = Preferences.getInt("uid", 0);
        partner_id = Preferences.getInt("partner_id", 0);
        company_id = Preferences.getInt("company_id", 0);

        Log.e("Uid ", "" + Uid);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        et_username = (EditText) findViewById(R.id.et_username);
        et_mobilenumber = (EditText) findViewById(R.id.et_mobilenumber);
        btn_forgot = (Button) findViewById(R.id.btn_forgot);

        pd = new ProgressDialog(ForgotPassword.this);
        pd.setMessage("Loading...");
        pd.setCanceledOnTouchOutside(false);


        btn_forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                str_username = et_username.getText().toString();
                str_mobilenumber = et_mobilenumber.getText().toString();

                // Only emptiness is checked, so a single space passes. The username is tested
                // first, so with both fields empty only "Enter username" appears.
                if (str_username.length() == 0) {
                    Toast.makeText(ForgotPassword.this, "Enter username", Toast.LENGTH_SHORT).show();

                } else if (str_mobilenumber.length() == 0) {
                    Toast.makeText(ForgotPassword.this, "Enter Mobile Number", Toast.LENGTH_SHORT).show();

                } else {

                    // Calls the private method of the same name, not the constructor.
                    ForgotPassword();
                }

            }
        });
    }

    private void ForgotPassword() {

        pd.show();
        MLMAPI fixpocketAPI = BaseURL.getFixpocketAPI();

        // Context here is the reset-request model class imported above, not Android's context.
        Context contexts = new Context();
        contexts.setMlm(true);
        contexts.setLogin(str_username);
        contexts.setMobile(str_mobilenumber);

        // args holds a single Arg left at its defaults; the login and mobile travel in the
        // context.
        Arg args = new Arg();

        List<Arg> arg = new ArrayList<>();
        arg.add(args);

        Params param = new Params();

        param.setContext(contexts);
        param.setArgs(arg);

        ForgotModel forgotModel = new ForgotModel("2.0", "call", param);

        // No session string is passed. The reply is kept as a raw JsonElement so that both the
        // success and the error shapes can be read.
        fixpocketAPI.reset_password_mlm("application/json", "application/json", forgotModel).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {

                pd.dismiss();

                // Any other status code only closes the dialog.
                if (response.code() == 200) {
                    Log.e("responce", "" + response.body());

                    try {
                        // The Gson tree is turned back into text and reparsed with org.json; a
                        // reply that is not a JSON object throws JSONException, which is handled
                        // below.
                        JSONObject jsonObject = new JSONObject(response.body().toString());

                        // the server reports failures inside an "error" object of the JSON-RPC reply
                        JSONObject errorobj = jsonObject.optJSONObject("error");

                        Log.e("message", "" + errorobj);

                        if (errorobj != null) {

                            String message = errorobj.optString("message");


                            // Only this message, compared ignoring case, brings up the dialog; any
                            // other error message shows nothing.
                            if (message.equalsIgnoreCase("Odoo Server Error")) {

                                new AlertDialog.Builder(ForgotPassword.this)
                                        .setMessage("Invalid username or mobile")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {


                                            }
                                        })
                                        .show();
                            }
                        } else {

                            // optString gives an empty string when the key is absent, so a reply
                            // without "jsonrpc" shows nothing.
                            String jsonrpc = jsonObject.optString("jsonrpc");
                            Log.e("jsonrpc", "" + jsonrpc);

                            if (jsonrpc.equalsIgnoreCase("2.0")) {

                                new AlertDialog.Builder(ForgotPassword.this)
                                        .setMessage("Password has been sent your mobile number!")
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {

                                                // The screen closes only after the user acknowledges
                                                // the message.
                                                finish();

                                            }
                                        })
                                        .show();
                            }
                        }


                    } catch (JSONException e) {
                        // A parse failure is only logged, and the user sees no message.
                        e.printStackTrace();
                        Log.e("JSONException", "" + e.getMessage());
                    }


                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

                // A network failure closes the dialog without any message, leaving the typed
                // values in place for another try.
                pd.dismiss();

            }
        });
    }

}
