/*
 * Fetches the signed-in partner's earning records from the server each time the fragment starts,
 * then lists them or shows a no-data message. onCreateView loads the session and partner values
 * from the "MLM" preferences (the keys SplashActivity writes) and binds the views. onStart then
 * calls GetAccount, which posts a JSON-RPC "call" request for the "mlm.customer.earning" model and
 * fills the RecyclerView from the asynchronous callback. The progress dialog and views created in
 * onCreateView exist before GetAccount runs, because the fragment lifecycle calls onCreateView
 * before onStart.
 */
package raldalia.mlm.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import raldalia.mlm.Model.TotalEarnModel.Record;
import raldalia.mlm.Model.TotalEarnModel.TotalEarnModel;
import raldalia.mlm.Model.TotalEarningModel.AccountModel;
import raldalia.mlm.Model.TotalEarningModel.Params;
import raldalia.mlm.Model.TotalEarningModel.context;
import raldalia.mlm.R;
import raldalia.mlm.Webservice.MLMAPI;
import raldalia.mlm.Webservice.WebUtil.BaseURL;
import raldalia.mlm.adapter.TotalEarnAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTransacationTotal extends Fragment {

    /**
     * Cached from preferences, where missing keys fall back to "0" for strings and 0 for ints, so
     * a user with no stored login sends session_id=0 and filters on partner 0.
     */
    String session_id, username;
    int Uid, partner_id, company_id;
    ProgressDialog progressDialog;
    TotalEarnAdapter myAccountAdapter;
    List<Record> MyAccountList;
    private RecyclerView recyclerView;
    TextView txt_nodata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.mytransacation, container, false);

        progressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait...");

        SharedPreferences preferences = this.getActivity().getSharedPreferences("MLM", Context.MODE_PRIVATE);
        session_id = preferences.getString("session_id", "0");
        username = preferences.getString("username", "0");
        Uid = preferences.getInt("uid", 0);
        partner_id = preferences.getInt("partner_id", 0);
        company_id = preferences.getInt("company_id", 0);

        Log.e("Uid ", "" + Uid);
        Log.e("username ", "" + username);
        Log.e("partner_id ", "" + partner_id);
        Log.e("company_id ", "" + company_id);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        txt_nodata = (TextView) rootView.findViewById(R.id.txt_nodata);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, including when the user comes back from another screen, so the list
        // is requested again and rebuilt each time instead of being kept.
        GetAccount();

    }

    private void GetAccount() {
        progressDialog.show();
        MLMAPI fixpocketAPI = BaseURL.getFixpocketAPI();

        // Columns requested for each earning record.
        List<String> fieldlist = new ArrayList<String>();
        fieldlist.add("node_id");
        fieldlist.add("node_name");
        fieldlist.add("price_subtotal");
        fieldlist.add("earning_type");
        fieldlist.add("earning_date");

        // Builds a one-condition filter, serialized as
        // [{"field":"parent_id","operator":"=","match":"57"}] for partner_id 57; the match value
        // is sent as a string.
        JsonArray jsonArray = new JsonArray();
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("field", "parent_id");
            jsonObject.addProperty("operator", "=");
            jsonObject.addProperty("match", "" + partner_id);
            jsonArray.add(jsonObject);
            Log.e("notebook",""+jsonArray);


        } catch (Exception e) {
        }

        // Wraps the model name, filter, fields, the number 200 and an empty string into a JSON-RPC
        // 2.0 envelope with method "call".
        context context = new context(true);
        Params params = new Params("mlm.customer.earning", jsonArray, fieldlist, 200, "", context);
        AccountModel accountModel = new AccountModel("2.0", "call", params);

        // The session is sent as the string session_id=<id>. Retrofit runs the request off the
        // main thread and delivers the callbacks on the main thread, so the callbacks may touch
        // views.
        fixpocketAPI.GetMyAccount("application/json", "application/json", "session_id=" + session_id, accountModel).enqueue(new Callback<TotalEarnModel>() {
            @Override
            public void onResponse(Call<TotalEarnModel> call, Response<TotalEarnModel> response) {
                // The dialog is dismissed before any checks, so it closes on every response.
                // Non-200 replies and null results leave the views as they were.
                progressDialog.dismiss();
                MyAccountList = new ArrayList<>();
                if (response.code() == 200 && response.body().getResult() != null) {
                    Log.e("responce", "" + response.body().getResult());
                    MyAccountList = new ArrayList<>();
                    // An empty records list switches the screen to the no-data text and hides the
                    // list.
                    if (response.body().getResult().getRecords().size() != 0) {

                        MyAccountList = response.body().getResult().getRecords();
                        txt_nodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                        // A new adapter and layout manager are built on each response, replacing
                        // whatever the list showed before.
                        myAccountAdapter = new TotalEarnAdapter(getActivity(), MyAccountList);
                        recyclerView.setHasFixedSize(true);
                        LinearLayoutManager MyLayoutManager = new LinearLayoutManager(getActivity());
                        recyclerView.setLayoutManager(MyLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(myAccountAdapter);
                        myAccountAdapter.notifyDataSetChanged();

                    } else {
                        txt_nodata.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Call<TotalEarnModel> call, Throwable t) {
                // On network failure only the dialog is closed; no message is shown and the views
                // keep their previous state.
                progressDialog.dismiss();
            }
        });
    }
}
