/*
 * Loads the signed-in user's profile and then their bank details from a remote service, and shows
 * them in a form. onCreate binds the views, reads the session id and username saved in the "MLM"
 * shared preferences, and calls GetDist. GetDist requests the "res.users" record whose login
 * equals the stored username and fills the profile fields. Only after a reply with at least one
 * record does it start GetAccount, which requests "res.bank" data for the bank fields. Both
 * requests share one ProgressDialog, so it is shown and dismissed twice in a row on the normal
 * path.
 */
package raldalia.mlm.Activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import de.hdodenhof.circleimageview.CircleImageView;

import raldalia.mlm.Model.GetAccountModel.GetAccountModel;
import raldalia.mlm.Model.ParamValue.ProfileModel.Params;
import raldalia.mlm.Model.ParamValue.ProfileModel.ProfileParModel;
import raldalia.mlm.Model.ParamValue.ProfileModel.context;
import raldalia.mlm.Model.ParamValue.ProfileModel2.Params2;
import raldalia.mlm.Model.ParamValue.ProfileModel2.ProfileParModel2;
import raldalia.mlm.R;
import raldalia.mlm.Webservice.MLMAPI;
import raldalia.mlm.Webservice.WebUtil.BaseURL;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfile extends AppCompatActivity {
    private TextInputLayout inputLayoutName, inputLayoutEmail, inputlayoutstreet, inputlayoutcity, inputlayoutzip;
    private TextInputLayout inputlayoutbankname, inputlayoutbankaccountnumber, inputlayoutbankbic, inputlayoutbankcity;
    private EditText inputName, inputEmail, inputstreet, inputzip, inputNumber, inputcity;
    private EditText inputbankname, inputbankaccountnumber, inputbankbic, inputbankcity;
    private TextInputLayout inputlayoutmobile;
    TextView txt_Edit, txt_name;
    CircleImageView iv_icon;
    Toolbar toolbar;
    /**
     * Read in onCreate; a missing key yields "0", so requests then send "session_id=0" and filter
     * on login "0".
     */
    String session_id, username;
    /**
     * Read with a default of 0 when the key is absent; only Uid is used here, and only for
     * logging.
     */
    int Uid, partner_id, company_id;
    /**
     * Shared by both requests: each shows it when it starts and dismisses it on reply or failure.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myprofile);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow behaves exactly like the system back button.
                onBackPressed();
            }
        });
        inputLayoutName = (TextInputLayout) findViewById(R.id.input_layout_name);
        inputLayoutEmail = (TextInputLayout) findViewById(R.id.input_layout_email);
        inputlayoutmobile = (TextInputLayout) findViewById(R.id.input_layout_mobile);
        inputlayoutstreet = (TextInputLayout) findViewById(R.id.input_layout_street);
        inputlayoutcity = (TextInputLayout) findViewById(R.id.input_layout_city);
        inputlayoutzip = (TextInputLayout) findViewById(R.id.input_layout_zip);

        inputlayoutbankname = (TextInputLayout) findViewById(R.id.input_layout_bank_name);
        inputlayoutbankaccountnumber = (TextInputLayout) findViewById(R.id.input_layout_bank_acc_number);
        inputlayoutbankbic = (TextInputLayout) findViewById(R.id.input_layout_bank_bic);
        inputlayoutbankcity = (TextInputLayout) findViewById(R.id.input_layout_bank_city);

        inputName = (EditText) findViewById(R.id.input_name);
        inputEmail = (EditText) findViewById(R.id.input_email);
        inputNumber = (EditText) findViewById(R.id.input_mobile);
        inputstreet = (EditText) findViewById(R.id.input_street);
        inputcity = (EditText) findViewById(R.id.input_city);
        inputzip = (EditText) findViewById(R.id.input_zip);
        inputbankname = (EditText) findViewById(R.id.input_bank_name);
        inputbankaccountnumber = (EditText) findViewById(R.id.input_bank_acc_number);
        inputbankbic = (EditText) findViewById(R.id.input_bank_bic);
        inputbankcity = (EditText) findViewById(R.id.input_bank_city);
        txt_Edit = (TextView) findViewById(R.id.txt_Edit);
        txt_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping flips the label between "Edit" and "Update"; any label that is not
                // "edit" in some letter case becomes "Edit". Only the text changes here, and no
                // request is made.
                if (txt_Edit.getText().toString().equalsIgnoreCase("Edit")) {
                    txt_Edit.setText("Update");
                } else {
                    txt_Edit.setText("Edit");
                }
            }
        });
        // Must be built before GetDist runs at the end of onCreate, because GetDist calls show()
        // on it at once and would otherwise hit a null field.
        progressDialog = new ProgressDialog(MyProfile.this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait...");
        SharedPreferences sharedpreferences = getSharedPreferences("MLM", MODE_PRIVATE);
        session_id = sharedpreferences.getString("session_id", "0");
        username = sharedpreferences.getString("username", "0");
        Uid = sharedpreferences.getInt("uid", 0);
        partner_id = sharedpreferences.getInt("partner_id", 0);
        company_id = sharedpreferences.getInt("company_id", 0);
        Log.e("Uid ", "" + Uid);
        Log.e("username ", "" + username);
        iv_icon = (CircleImageView) findViewById(R.id.profile_image);
        txt_name = (TextView) findViewById(R.id.txt_name);
        // Called last so that every view field is bound before a reply can write to it.
        GetDist();
    }

    /**
     * Builds a request for "res.bank" that returns the listed fields. The domain is one object
     * with field "id", operator "=" and the fixed match "4", not a value from preferences. The
     * request goes out asynchronously, and the reply fills the four bank fields.
     */
    private void GetAccount() {
        progressDialog.show();
        MLMAPI fixpocketAPI = BaseURL.getFixpocketAPI();
        List<String> strings = new ArrayList();
        strings.add("name");
        strings.add("street");
        strings.add("city");
        strings.add("state");
        strings.add("country");
        strings.add("phone");
        strings.add("email");
        strings.add("bic");
        JsonArray listDomain = new JsonArray();
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("field", "id");
            jsonObject.addProperty("operator", "=");
            jsonObject.addProperty("match", "4");
            listDomain.add(jsonObject);
            Log.e("notebook", "" + listDomain);
        } catch (Exception e) {

        }
        context context = new context(true);
        Params params = new Params("res.bank", listDomain, strings, 200, "", context);
        ProfileParModel request = new ProfileParModel("2.0", "call", params);
        // The session is sent as the text "session_id=" followed by the stored id. The two
        // "application/json" values go to the first two parameters of MLMAPI.GetMyProfile.
        fixpocketAPI.GetMyProfile("application/json",
                "application/json", "session_id=" + session_id, request).enqueue(new Callback<GetAccountModel>() {
            @Override
            public void onResponse(Call<GetAccountModel> call, Response<GetAccountModel> response) {
                progressDialog.dismiss();
                // Only an HTTP 200 reply is read, and only its first record is used. With zero
                // records the bank fields keep their current text.
                if (response.code() == 200) {
                    Log.e("GetAccount", "" + response.body().getResult());
                    if (response.body().getResult().getRecords().size() != 0) {
                        inputbankname.setText(response.body().getResult().getRecords().get(0).getName());
                        // The account number field gets this fixed literal, not a value from the
                        // record.
                        inputbankaccountnumber.setText("000000000000");
                        inputbankbic.setText(response.body().getResult().getRecords().get(0).getBic());
                        inputbankcity.setText(response.body().getResult().getRecords().get(0).getCity());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAccountModel> call, Throwable t) {
                // On a network or parse failure only the dialog is closed; the fields stay as they
                // were and no message is shown.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Requests the "res.users" record for the stored login. Unlike GetAccount, the domain is a
     * list of lists. For example, the username "demo" becomes [["login","=","demo"]]. The request
     * is wrapped in Params2/ProfileParModel2, and no context object is passed.
     */
    private void GetDist() {
        progressDialog.show();
        MLMAPI fixpocketAPI = BaseURL.getFixpocketAPI();
        List<String> strings = new ArrayList();
        strings.add("name");
        strings.add("login");
        strings.add("image");
        strings.add("state");
        strings.add("id");
        strings.add("street");
        strings.add("zip");
        strings.add("city");
        strings.add("state_id");
        strings.add("mobile");
        strings.add("level");
        strings.add("parent_node_id");
        strings.add("email");
        strings.add("activation_date");
        strings.add("is_mobile_varified");
        strings.add("pin");
        ArrayList listVal = new ArrayList();
        listVal.add("login");
        listVal.add("=");
        listVal.add(username);
        ArrayList listVal2 = new ArrayList();
        listVal2.add(listVal);
        Params2 params = new Params2("res.users", listVal2, strings, 200, "");
        ProfileParModel2 request = new ProfileParModel2("2.0", "call", params);
        fixpocketAPI.GetProfile("application/json",
                "application/json", "session_id=" + session_id, request).enqueue(new Callback<raldalia.mlm.Model.GetValue.GetProfile.MyProfile>() {
            @Override
            public void onResponse(Call<raldalia.mlm.Model.GetValue.GetProfile.MyProfile> call,
                    Response<raldalia.mlm.Model.GetValue.GetProfile.MyProfile> response) {
                // Dismissed before GetAccount is started below, so GetAccount's own show() puts
                // the dialog back up for the second request.
                progressDialog.dismiss();
                // A reply without a result (an RPC error) or without the user's record is dropped.
                if (response.code() == 200 && response.body().getResult() != null && response.body().getResult().getRecords().size() != 0) {
                    Log.e("GetDist", "" + response.body().getResult().getRecords().get(0).getLogin());
                    // The bank request is started only from here, so the bank section loads only
                    // after a profile reply that holds at least one record. It is enqueued before
                    // the form is filled, but its callback cannot run until this callback returns.
                    GetAccount();
                    // The image arrives as a Base64 string; an empty string skips decoding. If the
                    // bytes are not a bitmap, BitmapFactory returns null and the view is given
                    // null.
                    if (response.body().getResult().getRecords().get(0).getImage().length() != 0) {
                        byte[] decodedString = Base64.decode(response.body().getResult().getRecords().get(0).getImage(), Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        iv_icon.setImageBitmap(decodedByte);
                    }
                    inputName.setText(response.body().getResult().getRecords().get(0).getName());
                    inputEmail.setText(response.body().getResult().getRecords().get(0).getEmail());
                    inputNumber.setText(response.body().getResult().getRecords().get(0).getMobile());
                    inputstreet.setText(response.body().getResult().getRecords().get(0).getStreet());
                    inputcity.setText(response.body().getResult().getRecords().get(0).getCity());
                    inputzip.setText(response.body().getResult().getRecords().get(0).getZip());
                    // This label shows the user's pin with the prefix "Pin : ", not their name.
                    txt_name.setText("Pin : " + response.body().getResult().getRecords().get(0).getPin());
                }
            }

            @Override
            public void onFailure(Call<raldalia.mlm.Model.GetValue.GetProfile.MyProfile> call, Throwable t) {
                // A failed profile request closes the dialog and never starts GetAccount, so the
                // bank fields stay empty.
                progressDialog.dismiss();
            }
        });
    }
}
