/*
 * Collects a new member's details, can look up a sponsor by name, and sends a JSON-RPC create on
 * res.users. onCreate reads the stored session and ids, wires the toolbar and buttons, and sets
 * parent_id to the member's own partner id. The search callback may overwrite parent_id before
 * Register reads it. Both network calls share one progress dialog, shown before enqueueing and
 * dismissed first in every callback. A successful create shows a blocking dialog whose OK closes
 * the activity, while a server error shows its message and keeps the form.
 */
package raldalia.mlm.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonElement;

import raldalia.mlm.Model.RegistrationModel.Context;
import raldalia.mlm.Model.RegistrationModel.Create;
import raldalia.mlm.Model.RegistrationModel.Create_params;
import raldalia.mlm.Model.RegistrationModel.args;
import raldalia.mlm.Model.RegistrationModel.kwargs;
import raldalia.mlm.Model.SearchModel.SearchModel;
import raldalia.mlm.Model.SearchParam.SearchMainModel;
import raldalia.mlm.Model.SearchParam.context;
import raldalia.mlm.Model.SearchParam.kwargs_sear;
import raldalia.mlm.R;
import raldalia.mlm.Webservice.MLMAPI;
import raldalia.mlm.Webservice.WebUtil.BaseURL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a new member as a res.users record under a sponsor in the member's downline. The
 * sponsor is the member itself until one is picked from a name search.
 */
public class RegistrationChild extends AppCompatActivity {

    Toolbar toolbar;
    EditText et_name, et_login, et_password, et_email, et_mobile, et_street, et_city, et_zip, et_sponsor;
    CheckBox cb_deduct;
    Button btn_search, btn_submit;
    ProgressDialog progressDialog;
    /**
     * session_id is the text sent after "session_id=" with each request; parent_id is the sponsor
     * id sent with the create.
     */
    String session_id;
    int partner_id, company_id, parent_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_child);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Registration");
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Built once and reused by SearchSponsor and Register; each callback dismisses it before
        // looking at the reply.
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait...");

        // Missing keys fall back to "0" for the session and 0 for the ids, and the requests are
        // still sent with those values.
        SharedPreferences sharedPreferences = getSharedPreferences("MLM", MODE_PRIVATE);
        session_id = sharedPreferences.getString("session_id", "0");
        partner_id = sharedPreferences.getInt("partner_id", 0);
        company_id = sharedPreferences.getInt("company_id", 0);
        // Until a sponsor is picked, the child is registered under the member itself.
        parent_id = partner_id;

        et_name = (EditText) findViewById(R.id.et_name);
        et_login = (EditText) findViewById(R.id.et_login);
        et_password = (EditText) findViewById(R.id.et_password);
        et_email = (EditText) findViewById(R.id.et_email);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_street = (EditText) findViewById(R.id.et_street);
        et_city = (EditText) findViewById(R.id.et_city);
        et_zip = (EditText) findViewById(R.id.et_zip);
        et_sponsor = (EditText) findViewById(R.id.et_sponsor);
        cb_deduct = (CheckBox) findViewById(R.id.cb_deduct);
        btn_search = (Button) findViewById(R.id.btn_search);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchSponsor();
            }
        });
        // Checks run in the order name, login, password, and the first blank one gets an error and
        // stops the submit, so only one error shows at a time. trim() makes a whitespace-only
        // entry count as blank, but the values sent are the untrimmed text. Email, mobile, street,
        // city and zip may be empty.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_name.getText().toString().trim().isEmpty()) {
                    et_name.setError(getString(R.string.err_msg_name));
                    return;
                }
                if (et_login.getText().toString().trim().isEmpty()) {
                    et_login.setError(getString(R.string.err_msg_email));
                    return;
                }
                if (et_password.getText().toString().trim().isEmpty()) {
                    et_password.setError(getString(R.string.err_msg_password));
                    return;
                }
                Register();
            }
        });
    }

    /**
     * Sends res.partner name_search with the sponsor box's text as the only positional argument.
     * The context carries true and the member's partner id as text, so 42 becomes "42". The reply
     * is a list of [id, name] pairs, which becomes a pick list.
     */
    private void SearchSponsor() {
        progressDialog.show();
        MLMAPI mlmapi = BaseURL.getFixpocketAPI();
        kwargs_sear kwargs = new kwargs_sear(new context(true, "" + partner_id));
        SearchMainModel.Params params = new SearchMainModel.Params(Collections.singletonList(et_sponsor.getText().toString()),
                "res.partner", "name_search", kwargs);
        SearchMainModel searchMainModel = new SearchMainModel("2.0", "call", params);

        // The session travels as the string "session_id=<id>", after the two application/json
        // values that MLMAPI.GetSearch takes first.
        mlmapi.GetSearch("application/json", "application/json", "session_id=" + session_id, searchMainModel).enqueue(new Callback<SearchModel>() {
            @Override
            public void onResponse(Call<SearchModel> call, Response<SearchModel> response) {
                progressDialog.dismiss();
                // Only HTTP 200 with a non-null result opens the picker, and any other reply just
                // closes the progress dialog. An empty result opens a titled dialog with no items.
                if (response.code() == 200 && response.body().getResult() != null) {
                    final List<List<String>> pairs = response.body().getResult();
                    // Names come from the second element of each pair. For [["17","Alpha"]] the
                    // list shows Alpha, and picking it sets parent_id to 17 and puts Alpha in the
                    // sponsor box.
                    String[] names = new String[pairs.size()];
                    for (int i = 0; i < pairs.size(); i++) {
                        names[i] = pairs.get(i).get(1);
                    }
                    new AlertDialog.Builder(RegistrationChild.this)
                            .setTitle("Select sponsor")
                            .setItems(names, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The id must be a decimal integer string for parseInt. The
                                    // picked name replaces whatever was typed in the sponsor box.
                                    parent_id = Integer.parseInt(pairs.get(which).get(0));
                                    et_sponsor.setText(pairs.get(which).get(1));
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onFailure(Call<SearchModel> call, Throwable t) {
                // Failures are only logged, and parent_id keeps its previous value.
                progressDialog.dismiss();
                Log.e("Throwable", "" + t.getMessage());
            }
        });
    }

    /**
     * Builds one args object from the form and wraps it in a single-element list, which forms the
     * positional arguments of res.users create. The values go to the args constructor in its
     * positional order, together with company_id, the "en_US" locale and two true flags. The
     * kwargs context carries true and whether cb_deduct is ticked at the moment of submit.
     */
    private void Register() {
        progressDialog.show();
        MLMAPI mlmapi = BaseURL.getFixpocketAPI();

        args arg = new args(true, et_name.getText().toString(), et_password.getText().toString(), parent_id,
                et_email.getText().toString(), et_zip.getText().toString(), et_mobile.getText().toString(),
                et_street.getText().toString(), et_city.getText().toString(), et_login.getText().toString(),
                company_id, "en_US", true);
        ArrayList<args> argsList = new ArrayList<>();
        argsList.add(arg);
        Create_params create_params = new Create_params(argsList, "res.users", "create",
                new kwargs(new Context(true, cb_deduct.isChecked())));
        Create create = new Create("2.0", "call", create_params);

        mlmapi.RegistrationChild("application/json", "application/json", "session_id=" + session_id, create).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressDialog.dismiss();
                // A non-200 reply only closes the progress dialog. A JSON-RPC 2.0 reply carries
                // either result or error, so the body is reparsed as org.json through its text and
                // checked for result.
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        if (jsonObject.has("result")) {
                            // The dialog is not cancelable, so the only way out is OK, which
                            // finishes the activity.
                            new AlertDialog.Builder(RegistrationChild.this)
                                    .setMessage("Registration success!")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    })
                                    .show();
                        } else {
                            // getJSONObject throws JSONException when the body has neither result
                            // nor error, and the catch logs it. optString yields an empty message
                            // if error has none.
                            new AlertDialog.Builder(RegistrationChild.this)
                                    .setMessage(jsonObject.getJSONObject("error").optString("message"))
                                    .setPositiveButton("OK", null)
                                    .show();
                        }
                    } catch (JSONException e) {
                        Log.e("JSONException", "" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // The form and parent_id are kept, so submitting again resends the same values.
                progressDialog.dismiss();
                Log.e("Throwable", "" + t.getMessage());
            }
        });
    }
}
