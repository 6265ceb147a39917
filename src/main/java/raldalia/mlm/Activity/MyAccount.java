/*
 * Shows the signed-in partner's account screen: a tabbed pager of revenue views, a link to bank
 * details, and an available-balance figure fetched from the server. The session id and partner id
 * come from the "MLM" shared preferences written at login, falling back to "0" and 0 when absent.
 * Each time the activity starts, GetEarning queries the res.partner record with that id, keeps the
 * reply in the static pointModel and shows its mlm_debit value as the balance. GetAccount builds a
 * separate query for posted account.payment rows of the same partner and lists them in the
 * RecyclerView.
 */
package raldalia.mlm.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import raldalia.mlm.Custome.SlidingTabLayoutRevenu;
import raldalia.mlm.Model.AccountModel.AccountModel;
import raldalia.mlm.Model.AccountModel.Params;
import raldalia.mlm.Model.AccountModel.context;
import raldalia.mlm.Model.GetValue.MyTransacation.MyTransacation;
import raldalia.mlm.Model.GetValue.MyTransacation.Record;
import raldalia.mlm.Model.GetValue.PointModel.PointModel;
import raldalia.mlm.Model.ParamValue.PointParam.Context;
import raldalia.mlm.Model.ParamValue.PointParam.Param;
import raldalia.mlm.Model.ParamValue.PointParam.PointEarningModel;
import raldalia.mlm.R;
import raldalia.mlm.Webservice.MLMAPI;
import raldalia.mlm.Webservice.WebUtil.BaseURL;
import raldalia.mlm.adapter.MyAccountAdapter;
import raldalia.mlm.adapter.ViewPaggerAdapter_Revenues;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAccount extends AppCompatActivity {
    Toolbar toolbar;
    ViewPaggerAdapter_Revenues viewPagerAdapter;
    private SlidingTabLayoutRevenu tabLayout;
    /**
     * titles and numOfTabs are both passed to the pager adapter in onCreate.
     */
    String[] titles = {"MY BALANCE", "WITHDRAWN", "TOTAL EARNING", " PENDING ClEARANCE", "USED TO ORDER BEATS","UPCOMING EARNING"};
    int numOfTabs = 4;
    Fragment selectedFragment = null;
    private RecyclerView recyclerView;
    List<Record> MyAccountList;
    MyAccountAdapter myAccountAdapter;
    String session_id, username;
    int Uid, partner_id, company_id;
    ProgressDialog progressDialog;
    private TextView txt_nodata, txt_transfer_bank, txt_click_here, availableBalance;
    ProgressDialog pd;
    private CoordinatorLayout coordinatorLayout;
    private Button placeOrderBeatDetail;
    private TextView toolBarTitle;
    boolean isConnected;
    private LinearLayout backButton;
    private ViewPager viewPager;
    /**
     * Set only when GetEarning gets a non-empty result. Being static, it outlives this activity
     * instance and any class can read it.
     */
    public static PointModel pointModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myaccount);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        txt_nodata = (TextView) findViewById(R.id.txt_nodata);
        txt_transfer_bank = (TextView) findViewById(R.id.txt_transfer_bank);
        txt_click_here = (TextView) findViewById(R.id.txt_click_here);
        availableBalance = (TextView) findViewById(R.id.revenues_availableBalance);

        tabLayout      =  (SlidingTabLayoutRevenu) findViewById(R.id.tabs1);
        viewPager       =   (ViewPager) findViewById(R.id.pager);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("My Account");
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait...");

        // Gives every tab the same indicator color, whatever the position.
        tabLayout.setCustomTabColorizerRevenu(new SlidingTabLayoutRevenu.TabColorizerRevenu() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.colorPrimary);
            }
        });

        // These keys are the ones the login screen writes after a successful authenticate reply.
        SharedPreferences sharedPreferences = getSharedPreferences("MLM", MODE_PRIVATE);
        session_id = sharedPreferences.getString("session_id", "0");
        username = sharedPreferences.getString("username", "0");
        Uid = sharedPreferences.getInt("uid", 0);
        partner_id = sharedPreferences.getInt("partner_id", 0);
        company_id = sharedPreferences.getInt("company_id", 0);

        Log.e("Uid ", "" + Uid);
        Log.e("username ", "" + username);
        Log.e("partner_id ", "" + partner_id);
        Log.e("company_id ", "" + company_id);
        viewPagerAdapter =new ViewPaggerAdapter_Revenues(getSupportFragmentManager(),titles, numOfTabs);
        viewPager.setAdapter(viewPagerAdapter);
        // The tab strip is bound after the adapter is set on the pager.
        tabLayout.setViewPager(viewPager);
        txt_transfer_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyAccount.this,BankDetails.class));
            }
        });
    }

    /**
     * onStart runs on every return to the foreground, for example after BankDetails, so the
     * balance is re-fetched each time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GetEarning();
    }

    /**
     * Fetches the partner's posted payments and fills the list. The filter uses objects with
     * field, operator and match keys, a different shape from the list-of-lists domain in
     * GetEarning.
     */
    private void GetAccount() {
        progressDialog.show();
        MLMAPI mlmapi = BaseURL.getFixpocketAPI();
        List<String> fields = new ArrayList<>();
        fields.add("name");
        fields.add("payment_date");
        fields.add("amount");
        JsonArray jsonArray = new JsonArray();
        try {
            JsonObject partnerMatch = new JsonObject();
            partnerMatch.addProperty("field", "partner_id");
            partnerMatch.addProperty("operator", "=");
            // The partner id is sent as a string, for example "42".
            partnerMatch.addProperty("match", partner_id+"");

            JsonObject stateMatch = new JsonObject();
            stateMatch.addProperty("field", "state");
            stateMatch.addProperty("operator", "=");
            // Together with the partner condition this yields two conditions, both added to the
            // same array.
            stateMatch.addProperty("match", "posted");
            jsonArray.add(partnerMatch);
            jsonArray.add(stateMatch);
            Log.e("notebook", "" + jsonArray);
        } catch (Exception e) {

        }
        context context = new context(true);
        // Requests the name, payment_date and amount fields of account.payment rows matching the
        // filter.
        Params p = new Params("account.payment", jsonArray, fields, 200, "", context);
        final AccountModel accountModel = new AccountModel("2.0", "call", p);
        mlmapi.GetMyAccount("application/json", "application/json", "session_id=" + session_id, accountModel).enqueue(new Callback<MyTransacation>() {
            @Override
            public void onResponse(Call<MyTransacation> call, Response<MyTransacation> response) {
                progressDialog.dismiss();
                // The list is replaced on every reply, so records from an earlier call are not
                // carried over.
                MyAccountList = new ArrayList<>();
                // A 200 reply without a result object is treated like a failure: the dialog is
                // dismissed and the views are left as they were.
                if (response.code() == 200 && response.body().getResult() != null) {
                    Log.e("responce", "" + response.body().getResult());
                    if (response.body().getResult().getRecords().size() != 0) {
                        MyAccountList = response.body().getResult().getRecords();
                        // A new adapter is built for each reply rather than updating an existing
                        // one.
                        myAccountAdapter = new MyAccountAdapter(MyAccount.this, MyAccountList);
                        recyclerView.setHasFixedSize(true);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyAccount.this);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(myAccountAdapter);
                        myAccountAdapter.notifyDataSetChanged();
                    } else {
                        // An empty result hides the list and shows the no-data text instead.
                        txt_nodata.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyTransacation> call, Throwable t) {
                // Failures only dismiss the dialog, with no message or log.
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Fetches the partner record whose id equals partner_id, using the same field list and domain
     * shape as the login activation check, minus bank_account_count.
     */
    private void GetEarning() {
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

        // For partner id 42 the single condition is ["id", "=", "42"].
        ArrayList criterion = new ArrayList();
        criterion.add("id");
        criterion.add("=");
        criterion.add(partner_id + "");

        ArrayList<ArrayList<String>> domainList = new ArrayList<>();
        domainList.add(criterion);

        Context context = new Context(true);
        Param param = new Param("res.partner", domainList, fields, 200, "", context);
        PointEarningModel pointEarningModel = new PointEarningModel("2.0", "call", param);

        mlmapi.search_read("application/json", "application/json", "session_id=" + session_id, pointEarningModel).enqueue(new Callback<PointModel>() {
            @Override
            public void onResponse(Call<PointModel> call, Response<PointModel> response) {
                progressDialog.dismiss();
                Log.e("responce.partner", "" + response.body());
                // Both a 200 status and a non-null result are required before any record is read.
                if (response.code() == 200 && response.body().getResult() != null) {
                    if (response.body().getResult().getRecords().size() != 0) {
                        pointModel = response.body();
                        // Only the first record is used. Its mlm_debit value is turned into text
                        // by concatenating it with an empty string.
                        availableBalance.setText(pointModel.getResult().getRecords().get(0).getMlmDebit() + "");
                    }
                }
            }

            @Override
            public void onFailure(Call<PointModel> call, Throwable t) {
                // On failure the previous balance text and pointModel are kept, and the error
                // message is logged.
                progressDialog.dismiss();
                Log.e("Throwable", "" + t.getMessage());
            }
        });
    }


}
