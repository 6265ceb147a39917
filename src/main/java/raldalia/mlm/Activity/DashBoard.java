/*
 * Home screen shown after login. It reads the session and partner ids saved under the "MLM"
 * preferences, links its buttons to the other screens, and asks the server for the partner's
 * record to show balances, virtual points, level and profile image. onCreate sends the record
 * request once, in a form that also warns when no bank account is on file. onStart sends the plain
 * record request and a virtual-earning request each time the screen becomes visible, so on first
 * launch three requests are in flight. All requests share one progress dialog, which each reply or
 * failure dismisses. Logging out clears the preferences and returns to the login screen.
 */
package raldalia.mlm.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import raldalia.mlm.Model.GetValue.PointModel.PointModel;
import raldalia.mlm.Model.GetValue.ProductModel.ProductModel;
import raldalia.mlm.Model.GetValue.VirtualModel.VirtualModel;
import raldalia.mlm.Model.ParamValue.PointParam.Context;
import raldalia.mlm.Model.ParamValue.PointParam.Param;
import raldalia.mlm.Model.ParamValue.PointParam.PointEarningModel;
import raldalia.mlm.R;
import raldalia.mlm.Webservice.MLMAPI;
import raldalia.mlm.Webservice.WebUtil.BaseURL;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import retrofit2.Call;
import retrofit2.Callback;

public class DashBoard extends AppCompatActivity {

    /**
     * Text form of the last mlm_debit value received, the same figure shown as current balance. It
     * is static, so it outlives this screen, and it stays null until the first successful reply.
     */
    public static String Available_Balance;
    /**
     * Filled in onCreate from preferences. Missing keys give "0" for the strings and 0 for the
     * ids, so a request made without a saved login filters on partner id 0.
     */
    String session_id, username;
    int Uid, partner_id, company_id;
    Toolbar toolbar;
    CircleImageView iv_icon;
    TextView txt_current_balance, txt_earning_points, txt_total_earning;
    Button btn_registration, btn_Childlist, btn_profile, btn_myaccount, btn_about_us, btn_repurchase;
    ProgressDialog progressDialog;
    /**
     * Handle to the request started in onCreate, kept so onDestroy can cancel it; the other
     * requests are enqueued without keeping their Call.
     */
    Call<PointModel> kycCall;
    private MaterialRatingBar ratingBar;
    ImageView iv_exit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Home");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // This is the same preferences file that both logout handlers clear, so after logout these
        // reads fall back to their defaults.
        SharedPreferences Preferences = getSharedPreferences("MLM", MODE_PRIVATE);
        session_id = Preferences.getString("session_id", "0");
        username = Preferences.getString("username", "0");
        Uid = Preferences.getInt("uid", 0);
        partner_id = Preferences.getInt("partner_id", 0);
        company_id = Preferences.getInt("company_id", 0);

        Log.e("Uid ", "" + Uid);
        Log.e("username ", "" + username);

        // One dialog shared by every request below. Whichever reply comes first dismisses it, even
        // while other requests are still pending.
        progressDialog = new ProgressDialog(DashBoard.this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait...");

        txt_current_balance = (TextView) findViewById(R.id.txt_earning);
        txt_earning_points = (TextView) findViewById(R.id.txt_earning_points);
        txt_total_earning = (TextView) findViewById(R.id.txt_total_earning);
        ratingBar = (MaterialRatingBar) findViewById(R.id.ratingBar);

        iv_icon = (CircleImageView) findViewById(R.id.profile_image);
        btn_registration = (Button) findViewById(R.id.btn_registration);
        btn_Childlist = (Button) findViewById(R.id.btn_Childlist);
        btn_profile = (Button) findViewById(R.id.btn_profile);
        btn_myaccount = (Button) findViewById(R.id.btn_myaccount);
        btn_about_us = (Button) findViewById(R.id.btn_about_us);
        btn_repurchase = (Button) findViewById(R.id.btn_repurchase);

        iv_exit = (ImageView) findViewById(R.id.iv_exit);

        // The exit icon and the menu's logout item show the same confirmation; see Logout.
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(DashBoard.this)
                        .setMessage("Are you sure you want to Logout?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                SharedPreferences Preferences = getSharedPreferences("MLM", MODE_PRIVATE);
                                // commit writes synchronously, so the stored session is already
                                // gone before the login screen starts.
                                Preferences.edit().clear().commit();

                                Intent i = new Intent(DashBoard.this, LoginActivity.class);
                                startActivity(i);
                                // Finishing removes this screen, so Back from the login screen
                                // does not come back to it.
                                finish();
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();

            }
        });
        // The navigation buttons open their screens without finishing this one. Returning here
        // runs onStart again, which refreshes the figures.
        btn_registration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(DashBoard.this, RegistrationChild.class);
                startActivity(i);

            }
        });

        btn_Childlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(DashBoard.this, MyChild.class);
                startActivity(i);

            }
        });

        btn_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(DashBoard.this, MyProfile.class);
                startActivity(i);

            }
        });
        btn_myaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(DashBoard.this, MyAccount.class);
                startActivity(i);

            }
        });
        btn_repurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(DashBoard.this, Product.class);
                startActivity(i);

            }
        });
        btn_about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(DashBoard.this, AboutUs.class);
                startActivity(i);

            }
        });

        // Sent once per creation. onStart, which runs right after, also requests the same record,
        // so on first launch both replies update the views.
        GetEarningAndCheckKyc();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on first display and on each return from another screen, so the balance texts and
        // Available_Balance follow the latest server values.
        GetEarning();
        GetVirtual();
    }

    @Override
    protected void onDestroy() {
        // A reply that comes after the screen is gone must not show a dialog on it.
        progressDialog.dismiss();
        // Retrofit reports a cancelled call to onFailure, which only dismisses the dialog and
        // logs. The requests from onStart are not held, so they are not cancelled here.
        kycCall.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();

        // Inflates R.menu.menu; item taps are handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the item as handled; any other id goes to the superclass.
        switch (item.getItemId()) {

            case R.id.logout:
                Logout();
                return true;

            case R.id.changepass:
                // Change password opens on top of this screen without finishing it.
                Intent intent = new Intent(DashBoard.this, ChangePassword.class);
                startActivity(intent);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fetches this partner's record and fills the balance views; called from onStart. It builds a
     * JSON-RPC 2.0 "call" envelope for model res.partner with one criterion and the field list,
     * then sends it with the stored session.
     */
    private void GetEarning() {

        progressDialog.show();
        MLMAPI fixpocketAPI = BaseURL.getFixpocketAPI();


        List<String> lstFields = new ArrayList<>();
        lstFields.add("total_virtual");
        lstFields.add("self_level_complete");
        lstFields.add("total_earning");
        lstFields.add("total_payment");
        lstFields.add("mlm_debit");
        lstFields.add("state");
        lstFields.add("id");
        lstFields.add("name");
        lstFields.add("street");
        lstFields.add("zip");
        lstFields.add("city");
        lstFields.add("state_id");
        lstFields.add("mobile");
        lstFields.add("level");
        lstFields.add("parent_node_id");
        lstFields.add("email");
        lstFields.add("activation_date");
        lstFields.add("is_mobile_varified");
        lstFields.add("image");
        lstFields.add("bank_account_count");


        // A criterion is a [field, operator, value] triple holding the id as text: partner_id 42
        // gives ["id", "=", "42"].
        ArrayList<String> criterion = new ArrayList<>();
        criterion.add("id");
        criterion.add("=");
        criterion.add("" + partner_id);

        ArrayList<ArrayList<String>> lstCriteria = new ArrayList<>();
        lstCriteria.add(criterion);
        Context context = new Context(true);
        Param param = new Param("res.partner", lstCriteria, lstFields, 200, "", context);
        PointEarningModel pointEarningModel = new PointEarningModel("2.0", "call", param);

        // The session is passed as the text "session_id=<id>", and the reply is parsed into
        // PointModel.
        fixpocketAPI.search_read("application/json", "application/json", "session_id=" + session_id, pointEarningModel).enqueue(new Callback<PointModel>() {
            @Override
            public void onResponse(Call<PointModel> call, retrofit2.Response<PointModel> response) {

                progressDialog.dismiss();
                Log.e("responce.partner", "" + response.body());

                // A 200 reply without a result (an RPC error) or with an empty record list leaves
                // the screen unchanged.
                if (response.code() == 200 && response.body().getResult() != null && response.body().getResult().getRecords().size() != 0) {


                    // Only the first record is read. An empty image string leaves the current
                    // picture; if the Base64 bytes are not an image, decodeByteArray returns null
                    // and the view is cleared.
                    if (response.body().getResult().getRecords().get(0).getImage().length() != 0) {

                        // profile image arrives as a Base64 string
                        byte[] decodedString = Base64.decode(response.body().getResult().getRecords().get(0).getImage(), Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        iv_icon.setImageBitmap(decodedByte);

                    }
                    // Each amount is shown as the R.string.Rs text, a space and the raw value, so
                    // an mlm_debit of 1500.0 ends in " 1500.0".
                    txt_current_balance.setText(getResources().getString(R.string.Rs) + " " + response.body().getResult().getRecords().get(0).getMlmDebit());
                    txt_total_earning.setText(getResources().getString(R.string.Rs) + " " + response.body().getResult().getRecords().get(0).getTotalEarning());
                    // Virtual points use the same currency prefix as the two amounts above.
                    txt_earning_points.setText(getResources().getString(R.string.Rs) + " " + response.body().getResult().getRecords().get(0).getTotal_virtual());

                    // The level goes through its text form into a float: a level of 3 becomes "3"
                    // and then rating 3.0.
                    ratingBar.setRating(Float.parseFloat("" + response.body().getResult().getRecords().get(0).getLevel()));
                    // Set after the views, so it matches the current balance just shown.
                    Available_Balance = "" + response.body().getResult().getRecords().get(0).getMlmDebit();
                }
            }

            @Override
            public void onFailure(Call<PointModel> call, Throwable t) {

                // On a network or parsing failure the dialog closes and the previous figures stay
                // on screen.
                progressDialog.dismiss();

                Log.e("Throwable", "" + t.getMessage());

            }
        });

    }

    /**
     * Sends the same request and fills the same views as GetEarning, and runs once from onCreate.
     * It also keeps the Call in kycCall for cancelling, and shows a KYC reminder when the partner
     * has no bank account.
     */
    private void GetEarningAndCheckKyc() {

        progressDialog.show();
        MLMAPI fixpocketAPI = BaseURL.getFixpocketAPI();


        List<String> lstFields = new ArrayList<>();
        lstFields.add("total_virtual");
        lstFields.add("self_level_complete");
        lstFields.add("total_earning");
        lstFields.add("total_payment");
        lstFields.add("mlm_debit");
        lstFields.add("state");
        lstFields.add("id");
        lstFields.add("name");
        lstFields.add("street");
        lstFields.add("zip");
        lstFields.add("city");
        lstFields.add("state_id");
        lstFields.add("mobile");
        lstFields.add("level");
        lstFields.add("parent_node_id");
        lstFields.add("email");
        lstFields.add("activation_date");
        lstFields.add("is_mobile_varified");
        lstFields.add("image");
        lstFields.add("bank_account_count");


        ArrayList<String> criterion = new ArrayList<>();
        criterion.add("id");
        criterion.add("=");
        criterion.add("" + partner_id);

        ArrayList<ArrayList<String>> lstCriteria = new ArrayList<>();
        lstCriteria.add(criterion);
        Context context = new Context(true);
        Param param = new Param("res.partner", lstCriteria, lstFields, 200, "", context);
        PointEarningModel pointEarningModel = new PointEarningModel("2.0", "call", param);

        // Assigned before enqueue so onDestroy can cancel the pending call.
        kycCall = fixpocketAPI.search_read("application/json", "application/json", "session_id=" + session_id, pointEarningModel);
        kycCall.enqueue(new Callback<PointModel>() {
            @Override
            public void onResponse(Call<PointModel> call, retrofit2.Response<PointModel> response) {

                progressDialog.dismiss();
                Log.e("responce.partner", "" + response.body());

                // Unlike GetEarning, this also requires a body, so a 200 reply without one is
                // ignored rather than read.
                if (response.code() == 200 && response.body() != null && response.body().getResult() != null && response.body().getResult().getRecords().size() != 0) {


                    if (response.body().getResult().getRecords().get(0).getImage().length() != 0) {

                        // profile image arrives as a Base64 string
                        byte[] decodedString = Base64.decode(response.body().getResult().getRecords().get(0).getImage(), Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        iv_icon.setImageBitmap(decodedByte);

                    }
                    txt_current_balance.setText(getResources().getString(R.string.Rs) + " " + response.body().getResult().getRecords().get(0).getMlmDebit());
                    txt_total_earning.setText(getResources().getString(R.string.Rs) + " " + response.body().getResult().getRecords().get(0).getTotalEarning());
                    txt_earning_points.setText(getResources().getString(R.string.Rs) + " " + response.body().getResult().getRecords().get(0).getTotal_virtual());

                    ratingBar.setRating(Float.parseFloat("" + response.body().getResult().getRecords().get(0).getLevel()));
                    Available_Balance = "" + response.body().getResult().getRecords().get(0).getMlmDebit();

                    // no bank account registered yet: remind the user to complete KYC
                    if (response.body().getResult().getRecords().get(0).getBank_account_count() == 0) {
                        // The dialog is not cancelable, so the user must press OK; that button
                        // only closes the dialog.
                        new android.app.AlertDialog.Builder(DashBoard.this)
                                .setMessage("Please Completed Your KYC Details")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {


                                    }
                                })
                                .show();
                    }

                }
            }

            @Override
            public void onFailure(Call<PointModel> call, Throwable t) {

                progressDialog.dismiss();

                Log.e("Throwable", "" + t.getMessage());

            }
        });

    }

    /**
     * Requests the products flagged mlm_product = true, with their name, image and prices. The
     * reply is only logged, and no view changes.
     */
    private void GetProduct() {

        progressDialog.show();
        MLMAPI fixpocketAPI = BaseURL.getFixpocketAPI();


        List<String> lstFields = new ArrayList<>();
        lstFields.add("name");
        lstFields.add("image");
        lstFields.add("standard_price");
        lstFields.add("price");

        ArrayList<String> criterion = new ArrayList<>();
        criterion.add("mlm_product");
        criterion.add("=");
        // The flag goes as the text "true", because every criterion value is held as a string.
        criterion.add("true");

        ArrayList<ArrayList<String>> lstCriteria = new ArrayList<>();
        lstCriteria.add(criterion);
        Context context = new Context(true);
        Param param = new Param("product.product", lstCriteria, lstFields, 200, "", context);
        PointEarningModel pointEarningModel = new PointEarningModel("2.0", "call", param);

        fixpocketAPI.getproduct("application/json", "application/json", "session_id=" + session_id, pointEarningModel).enqueue(new Callback<ProductModel>() {
            @Override
            public void onResponse(Call<ProductModel> call, retrofit2.Response<ProductModel> response) {

                progressDialog.dismiss();
                Log.e("product.product", "" + response.body());

                if (response.code() == 200) {


                }
            }

            @Override
            public void onFailure(Call<ProductModel> call, Throwable t) {

                progressDialog.dismiss();

                Log.e("Throwable", "" + t.getMessage());

            }
        });

    }

    /**
     * Requests the virtual.earning records whose partner_id matches this partner, asking for the
     * same four fields as GetProduct. It is called from onStart, and the reply is only logged.
     */
    private void GetVirtual() {

        progressDialog.show();
        MLMAPI fixpocketAPI = BaseURL.getFixpocketAPI();


        List<String> lstFields = new ArrayList<>();
        lstFields.add("name");
        lstFields.add("image");
        lstFields.add("standard_price");
        lstFields.add("price");

        ArrayList<String> criterion = new ArrayList<>();
        criterion.add("partner_id");
        criterion.add("=");
        criterion.add("" + partner_id);

        ArrayList<ArrayList<String>> lstCriteria = new ArrayList<>();
        lstCriteria.add(criterion);
        Context context = new Context(true);
        Param param = new Param("virtual.earning", lstCriteria, lstFields, 200, "", context);
        PointEarningModel pointEarningModel = new PointEarningModel("2.0", "call", param);

        fixpocketAPI.getVirtual("application/json", "application/json", "session_id=" + session_id, pointEarningModel).enqueue(new Callback<VirtualModel>() {
            @Override
            public void onResponse(Call<VirtualModel> call, retrofit2.Response<VirtualModel> response) {

                progressDialog.dismiss();
                Log.e("virtual.earning", "" + response.body());

                if (response.code() == 200) {


                }
            }

            @Override
            public void onFailure(Call<VirtualModel> call, Throwable t) {

                progressDialog.dismiss();

                Log.e("Throwable", "" + t.getMessage());

            }
        });

    }

    /**
     * Asks for confirmation. Yes clears all saved preferences, opens the login screen and finishes
     * this one; No just closes the dialog.
     */
    public void Logout() {
        new AlertDialog.Builder(DashBoard.this)
                .setMessage("Are you sure you want to Logout?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        SharedPreferences Preferences = getSharedPreferences("MLM", MODE_PRIVATE);
                        Preferences.edit().clear().commit();

                        Intent i = new Intent(DashBoard.this, LoginActivity.class);
                        startActivity(i);
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

}
