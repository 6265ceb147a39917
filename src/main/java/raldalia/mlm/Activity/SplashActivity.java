/*
 * Decides the first screen at launch. A user flagged as logged in is re-authenticated in the
 * background with the stored email and password; anyone else is sent to LoginActivity after a
 * short delay. Auth posts a JSON-RPC "call" with the database name and credentials. On success it
 * writes the session id, username, uid, partner_id and company_id to the "MLM" preferences, which
 * Product and MyTransacationTotal read later, and then opens DashBoard. A reply without the
 * expected result, a non-200 status and a network failure all end on LoginActivity; the first and
 * last cases show a dialog first.
 */
package raldalia.mlm.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.gson.JsonElement;

import raldalia.mlm.R;
import raldalia.mlm.Webservice.Auth;
import raldalia.mlm.Webservice.Constant;
import raldalia.mlm.Webservice.MLMAPI;
import raldalia.mlm.Webservice.WebUtil.BaseURL;
import raldalia.mlm.Webservice.params;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    ProgressDialog progressDialog;
    /**
     * Delay in milliseconds before moving to the login screen when no login is stored.
     */
    private final int SPLASH_DISPLAY_LENGHT = 1000;
    Boolean islogin;

    String email, password;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splashscreen);

        progressDialog = new ProgressDialog(SplashActivity.this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait...");

        SharedPreferences preference1 = getSharedPreferences("MLM", MODE_PRIVATE);
        editor = preference1.edit();

        SharedPreferences pref = getSharedPreferences("MLM", MODE_PRIVATE);
        // Defaults to false when the key is absent, so a first launch takes the delayed login
        // path.
        islogin = pref.getBoolean("islogin", false);

        if (islogin) {
            email = pref.getString("email", "");
            password = pref.getString("password", "");
            Auth();

        } else {
            // postDelayed keeps the splash layout visible for SPLASH_DISPLAY_LENGHT ms. Finishing
            // afterwards removes the splash from the back stack, so Back does not return to it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent mainIntent = new Intent(SplashActivity.this, LoginActivity.class);
                    SplashActivity.this.startActivity(mainIntent);
                    SplashActivity.this.finish();
                }
            }, SPLASH_DISPLAY_LENGHT);
        }
    }

    private void Auth() {
        progressDialog.show();
        MLMAPI fixpocketAPI = BaseURL.getFixpocketAPI();

        // The request carries Constant.DataBaseName plus the stored email and password. No session
        // header is sent, because this call is what produces the session id.
        params p = new params(Constant.DataBaseName, email, password);

        Auth auth = new Auth("2.0", "call", p);

        fixpocketAPI.authenticate("application/json", "application/json", auth).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressDialog.dismiss();
                // Any status other than 200 goes straight to LoginActivity without a message.
                if (response.code() == 200) {
                    try {
                        // getJSONObject and the typed getters throw JSONException when "result" or
                        // a requested key is missing or not convertible. For example, a reply
                        // carrying an error object instead of result lands in the catch below.
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        String sessionId = jsonObject.getJSONObject("result").getString("session_id");

                        String username = jsonObject.getJSONObject("result").getString("username");
                        Log.e("username", "" + username);

                        int uid = jsonObject.getJSONObject("result").getInt("uid");
                        Log.e("uid", "" + uid);

                        int partner_id = jsonObject.getJSONObject("result").getInt("partner_id");
                        Log.e("partner_id", "" + partner_id);

                        int company_id = jsonObject.getJSONObject("result").getInt("company_id");
                        Log.e("company_id", "" + company_id);

                        // These are the keys the product and earnings screens read. Email and
                        // password are stored again so the next launch can repeat this
                        // re-authentication.
                        SharedPreferences.Editor editor = getSharedPreferences("MLM", MODE_PRIVATE).edit();
                        editor.putString("session_id", sessionId);
                        editor.putString("username", username);
                        editor.putBoolean("islogin", true);
                        editor.putInt("uid", uid);
                        editor.putInt("partner_id", partner_id);
                        editor.putInt("company_id", company_id);
                        editor.putString("email", email);
                        editor.putString("password", password);
                        editor.apply();
                        editor.commit();

                        startActivity(new Intent(SplashActivity.this, DashBoard.class));
                        finish();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("JSONException", "" + e.getMessage());

                        new AlertDialog.Builder(SplashActivity.this)
                                .setMessage("Please enter valid Username & Password.")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        SharedPreferences.Editor editor = getSharedPreferences("MLM", MODE_PRIVATE).edit();
                                        editor.putBoolean("islogin", false);
                                        editor.putString("email", email);
                                        editor.putString("password", password);
                                        editor.apply();
                                        editor.commit();
                                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                                        finish();

                                    }
                                })
                                .show();
                    }
                } else {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                }


            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressDialog.dismiss();
                new AlertDialog.Builder(SplashActivity.this)
                        .setMessage("Oops. Timeout error!")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                                finish();
                            }
                        })
                        .show();
            }
        });

    }
}
