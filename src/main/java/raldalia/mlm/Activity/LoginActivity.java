/*
 * Signs a user in by posting an email and password to an authenticate endpoint, using either the
 * form's values or credentials saved by an earlier successful login, then writing the returned
 * session id, username, uid, partner id and company id to the "MLM" shared preferences.
 * CheckActivation reads those values back and queries the res.partner record whose id equals the
 * stored partner id, and it opens DashBoard only when that record's state is "active". Auth sends
 * the email and password fields, which are set either by validateEmail/validatePassword or by the
 * saved-login branch of onCreate. Both network calls are enqueued asynchronously and share one
 * progress dialog.
 */
package raldalia.mlm.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;

import raldalia.mlm.Model.GetValue.PointModel.PointModel;
import raldalia.mlm.Model.ParamValue.PointParam.Context;
import raldalia.mlm.Model.ParamValue.PointParam.Param;
import raldalia.mlm.Model.ParamValue.PointParam.PointEarningModel;
import raldalia.mlm.R;
import raldalia.mlm.Webservice.Auth;
import raldalia.mlm.Webservice.Constant;
import raldalia.mlm.Webservice.MLMAPI;
import raldalia.mlm.Webservice.WebUtil.BaseURL;
import raldalia.mlm.Webservice.params;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    private TextInputLayout inputLayoutName, inputLayoutEmail, inputLayoutPassword;
    private EditText inputName, inputEmail, inputPassword;
    private Button btnSignUp;
    ProgressDialog progressDialog;
    Toolbar toolbar;
    TextView txt_forgot;
    /**
     * email and password are read by Auth when it builds the request; session_id, username and the
     * three ids are reloaded from preferences at the start of CheckActivation.
     */
    String email, username, password, session_id;
    int Uid, partner_id, company_id;
    SharedPreferences.Editor editor;
    /**
     * Mirrors the "islogin" flag, which the Auth response handler sets to true after parsing a
     * successful reply.
     */
    Boolean islogin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginactivity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Acme Trading Co.");

        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait...");

        inputLayoutName = (TextInputLayout) findViewById(R.id.input_layout_name);
        inputLayoutEmail = (TextInputLayout) findViewById(R.id.input_layout_email);
        inputLayoutPassword = (TextInputLayout) findViewById(R.id.input_layout_password);
        inputName = (EditText) findViewById(R.id.input_name);
        inputEmail = (EditText) findViewById(R.id.input_email);
        inputPassword = (EditText) findViewById(R.id.input_password);
        btnSignUp = (Button) findViewById(R.id.btn_signup);
        txt_forgot = (TextView) findViewById(R.id.txt_forgot);
        inputName.addTextChangedListener(new MyTextWatcher(inputName));
        inputEmail.addTextChangedListener(new MyTextWatcher(inputEmail));
        inputPassword.addTextChangedListener(new MyTextWatcher(inputPassword));
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });
        // The keyboard starts hidden; requestFocus switches it to always visible when a field
        // fails validation.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        editor = getSharedPreferences("MLM", MODE_PRIVATE).edit();

        // The same "MLM" file is written by Auth, so a flag saved on an earlier run triggers a
        // login without any input.
        SharedPreferences sharedpreferences = getSharedPreferences("MLM", MODE_PRIVATE);
        islogin = sharedpreferences.getBoolean("islogin", false);
        // On the saved-login path the stored credentials replace the form fields and Auth runs at
        // once, before the user can type. The call is asynchronous, so the forgot-password
        // listener below is still attached.
        if (islogin) {
            email = sharedpreferences.getString("email", "");
            password = sharedpreferences.getString("password", "");
            Auth();
        }

        txt_forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(LoginActivity.this,ForgotPassword.class);
                startActivity(i);
            }
        });

    }

    /**
     * Only email and password decide whether Auth runs. Each validator also stores the value it
     * read, so this call order leaves email and password filled before Auth reads them.
     */
    private void submitForm() {
        if (!validateEmail()) {
            return;
        }
        if (!validatePassword()) {
            return;
        }
        Auth();
    }

    /**
     * Reached only from the text watcher, so an empty name shows an error while typing but does
     * not block submitForm.
     */
    private boolean validateName() {
        if (inputName.getText().toString().trim().isEmpty()) {
            inputLayoutName.setError(getString(R.string.err_msg_name));
            requestFocus(inputName);
            return false;
        } else {
            inputLayoutName.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateEmail() {
        email = inputEmail.getText().toString().trim().replace(" ", "");
        if (email.isEmpty()) {
            inputLayoutEmail.setError(getString(R.string.err_msg_email));
            requestFocus(inputEmail);
            return false;
        } else {
            inputLayoutEmail.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validatePassword() {
        // The password is kept untrimmed, while the emptiness test uses a trimmed copy. "   " is
        // rejected, but " pw " is sent with its spaces.
        password = inputPassword.getText().toString();
        if (password.trim().isEmpty()) {
            inputLayoutPassword.setError(getString(R.string.err_msg_password));
            requestFocus(inputPassword);
            return false;
        } else {
            inputLayoutPassword.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * True only for a non-empty string that matches the platform's EMAIL_ADDRESS pattern.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * One watcher is created per input field. It keeps that view so afterTextChanged can pick the
     * matching validator by view id.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        /**
         * Runs after every edit, so the field's error and the stored email or password track the
         * text as it is typed.
         */
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.input_name:
                    validateName();
                    break;
                case R.id.input_email:
                    validateEmail();
                    break;
                case R.id.input_password:
                    validatePassword();
                    break;
            }
        }
    }

    /**
     * Shows the dialog, sends the credentials wrapped in a "2.0"/"call" envelope, and on a
     * parsable reply continues to CheckActivation, which shows the dialog again for its own
     * request.
     */
    private void Auth() {
        progressDialog.show();
        final MLMAPI mlmapi = BaseURL.getFixpocketAPI();
        params p = new params(Constant.DataBaseName, email, password);
        Auth auth = new Auth("2.0", "call", p);
        // The two "application/json" arguments fill headers defined on the MLMAPI authenticate
        // method.
        mlmapi.authenticate("application/json", "application/json", auth).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressDialog.dismiss();
                // Any status other than 200 only dismisses the dialog, and no message is shown.
                if (response.code() == 200) {
                    try {
                        // Every value is read from the "result" object. A reply without "result",
                        // or without one of these keys, throws JSONException, which is reported
                        // below as invalid credentials.
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        String sessionId = jsonObject.getJSONObject("result").getString("session_id");
                        String userName = jsonObject.getJSONObject("result").getString("username");
                        Log.e("username", "" + userName);
                        int uid = jsonObject.getJSONObject("result").getInt("uid");
                        Log.e("uid", "" + uid);
                        int partnerId = jsonObject.getJSONObject("result").getInt("partner_id");
                        Log.e("partner_id", "" + partnerId);
                        int companyId = jsonObject.getJSONObject("result").getInt("company_id");
                        Log.e("company_id", "" + companyId);

                        // A fresh editor is taken here rather than the one from onCreate. The
                        // email and password written here are what the saved-login branch of
                        // onCreate reads on the next launch.
                        editor = getSharedPreferences("MLM", MODE_PRIVATE).edit();
                        editor.putString("session_id", sessionId);
                        editor.putString("username", userName);
                        editor.putBoolean("islogin", true);
                        editor.putInt("uid", uid);
                        editor.putInt("partner_id", partnerId);
                        editor.putInt("company_id", companyId);
                        editor.putString("email", email);
                        editor.putString("password", password);
                        editor.apply();
                        editor.commit();
                        // Runs only after every key parsed, so CheckActivation's reads from
                        // preferences see the values just stored.
                        CheckActivation();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("JSONException", "" + e.getMessage());
                        // The OK handler is empty, so the dialog just closes and the form stays
                        // for another try.
                        new AlertDialog.Builder(LoginActivity.this)
                                .setMessage("Please enter valid Username & Password.")
                                .setCancelable(false)
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {


                                            }
                                        })
                                .show();
                    }


                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Every transport failure is reported as a timeout, whatever its cause.
                progressDialog.dismiss();
                new AlertDialog.Builder(LoginActivity.this)
                        .setMessage("Oops. Timeout error!")
                        .setCancelable(false)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {


                                    }
                                })
                        .show();
            }
        });
    }

    /**
     * Checks whether the signed-in partner is activated. Identity values come from preferences,
     * with "0" and 0 as defaults when a key is missing.
     */
    private void CheckActivation() {
        SharedPreferences sharedPreferences = getSharedPreferences("MLM", MODE_PRIVATE);
        session_id = sharedPreferences.getString("session_id", "0");
        username = sharedPreferences.getString("username", "0");
        Uid = sharedPreferences.getInt("uid", 0);
        partner_id = sharedPreferences.getInt("partner_id", 0);
        company_id = sharedPreferences.getInt("company_id", 0);
        progressDialog.show();
        MLMAPI mlmapi = BaseURL.getFixpocketAPI();
        List<String> fields = new ArrayList<>();
        fields.add("total_virtual");
        fields.add("self_level_complete");
        fields.add("total_earning");
        fields.add("total_payment");
        fields.add("mlm_debit");
        fields.add("state");
        fields.add("id");
        fields.add("name");
        fields.add("street");
        fields.add("zip");
        fields.add("city");
        fields.add("state_id");
        fields.add("mobile");
        fields.add("level");
        fields.add("parent_node_id");
        fields.add("email");
        fields.add("activation_date");
        fields.add("is_mobile_varified");
        fields.add("image");
        fields.add("bank_account_count");
        // Builds a single domain condition. For partner id 42 it becomes ["id", "=", "42"],
        // because the id is sent as a string.
        ArrayList criterion = new ArrayList();
        criterion.add("id");
        criterion.add("=");
        criterion.add(partner_id + "");

        ArrayList<ArrayList<String>> domainList = new ArrayList<>();
        domainList.add(criterion);

        Context context = new Context(true);
        // Queries the res.partner model with the one-condition domain above and the requested
        // field list.
        Param param = new Param("res.partner", domainList, fields, 200, "", context);
        PointEarningModel pointEarningModel = new PointEarningModel("2.0", "call", param);

        // The session is passed as a "session_id=<id>" value in a header argument, taken from the
        // login reply.
        mlmapi.search_read("application/json", "application/json", "session_id=" + session_id, pointEarningModel).enqueue(new Callback<PointModel>() {
            @Override
            public void onResponse(Call<PointModel> call, Response<PointModel> response) {
                progressDialog.dismiss();
                Log.e("responce.partner", "" + response.body());
                if (response.code() == 200) {
                    // When no record matches, nothing is shown and the user stays on the login
                    // screen.
                    if (response.body().getResult().getRecords().size() != 0) {
                        Log.e("state",""+response.body().getResult().getRecords().get(0).getState());
                        // Only the first record's state is checked, and the comparison ignores
                        // case, so "Active" also passes.
                        if (response.body().getResult().getRecords().get(0).getState().equalsIgnoreCase("active")){
                            Log.e("Login","Success");
                            startActivity(new Intent(LoginActivity.this,DashBoard.class));
                            // finish removes the login screen, so pressing back from DashBoard
                            // does not return here.
                            finish();
                        }else {
                            // Any other state keeps the user here with a notice. The credentials
                            // are already saved, so the next launch retries automatically.
                            new android.app.AlertDialog.Builder(LoginActivity.this)
                                    .setMessage("Waiting for activation.")
                                    .setCancelable(false)
                                    .setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {


                                                }
                                            })
                                    .show();
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<PointModel> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("Throwable",""+t.getMessage());
                // A null listener lets the OK button simply close the dialog.
                new AlertDialog.Builder(LoginActivity.this).setMessage("Oops. Timeout error!").setPositiveButton("OK", null).show();
            }
        });
    }
}
