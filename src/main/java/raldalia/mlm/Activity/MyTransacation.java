/*
 * Shows the payments for the partner saved in shared preferences whose state is "posted", as a
 * list. onCreateView reads the session and ids, binds the list and the no-data label, and calls
 * GetAccount straight away. GetAccount sends an "account.payment" query filtered on partner_id and
 * state, and passes the returned records to MyAccountAdapter. The query runs once each time the
 * fragment's view is created.
 */
package raldalia.mlm.Activity;

import android.app.ProgressDialog;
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

import raldalia.mlm.Model.AccountModel.AccountModel;
import raldalia.mlm.Model.AccountModel.Params;
import raldalia.mlm.Model.AccountModel.context;
import raldalia.mlm.Model.GetValue.MyTransacation.Record;
import raldalia.mlm.R;
import raldalia.mlm.Webservice.MLMAPI;
import raldalia.mlm.Webservice.WebUtil.BaseURL;
import raldalia.mlm.adapter.MyAccountAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTransacation extends Fragment {


    private RecyclerView recyclerView;
    MyAccountAdapter myAccountAdapter;
    List<Record> MyAccountList;
    String session_id, username;
    /**
     * A missing partner_id reads as 0, so the query then matches partner "0".
     */
    int Uid, partner_id, company_id;
    ProgressDialog progressDialog;
    TextView txt_nodata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mytransacation, container, false);
        // Built before GetAccount is called below, because that method shows it right away.
        progressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait...");
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("MLM", android.content.Context.MODE_PRIVATE);
        session_id = sharedpreferences.getString("session_id", "0");
        username = sharedpreferences.getString("username", "0");
        Uid = sharedpreferences.getInt("uid", 0);
        partner_id = sharedpreferences.getInt("partner_id", 0);
        company_id = sharedpreferences.getInt("company_id", 0);
        Log.e("Uid ", "" + Uid);
        Log.e("username ", "" + username);
        Log.e("partner_id ", "" + partner_id);
        Log.e("company_id ", "" + company_id);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        txt_nodata = (TextView) view.findViewById(R.id.txt_nodata);
        // Started from onCreateView, not onStart, so returning to a fragment whose view still
        // exists does not reload the list.
        GetAccount();
        return view;
    }

    /**
     * Both domain objects must hold for a record to match. For example, partner_id 57 gives
     * [{"field":"partner_id","operator":"=","match":"57"},{"field":"state","operator":"=","match":"posted"}].
     * The id is sent as a string because of the "" + concatenation. The fields include
     * "payment_check" along with the name, date, amount and communication.
     */
    private void GetAccount() {
        progressDialog.show();
        MLMAPI fixpocketAPI = BaseURL.getFixpocketAPI();
        List<String> strings = new ArrayList();
        strings.add("name");
        strings.add("payment_date");
        strings.add("amount");
        strings.add("communication");
        strings.add("payment_check");
        JsonArray listDomain = new JsonArray();
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("field", "partner_id");
            jsonObject.addProperty("operator", "=");
            jsonObject.addProperty("match", "" + partner_id);
            JsonObject jsonObject1 = new JsonObject();
            jsonObject1.addProperty("field", "state");
            jsonObject1.addProperty("operator", "=");
            jsonObject1.addProperty("match", "posted");
            listDomain.add(jsonObject);
            listDomain.add(jsonObject1);
            Log.e("notebook", "" + listDomain);
        } catch (Exception e) {

        }
        context context = new context(true);
        Params params = new Params("account.payment", listDomain, strings, 200, "", context);
        AccountModel request = new AccountModel("2.0", "call", params);
        fixpocketAPI.GetMyAccount("application/json",
                "application/json", "session_id=" + session_id, request).enqueue(new Callback<raldalia.mlm.Model.GetValue.MyTransacation.MyTransacation>() {
            @Override
            public void onResponse(Call<raldalia.mlm.Model.GetValue.MyTransacation.MyTransacation> call,
                    Response<raldalia.mlm.Model.GetValue.MyTransacation.MyTransacation> response) {
                progressDialog.dismiss();
                // Reset to an empty list before the reply is checked, so a non-200 reply or an
                // error reply leaves the field empty rather than holding older records.
                MyAccountList = new ArrayList<>();
                // getResult() is null when the service returns an error object instead of data, so
                // such replies are skipped.
                if (response.code() == 200 && response.body().getResult() != null) {
                    Log.e("responce", "" + response.body().getResult());
                    if (response.body().getResult().getRecords().size() != 0) {
                        // The adapter, layout manager and animator are set only here. Until a
                        // non-empty reply arrives, the RecyclerView has no adapter and shows
                        // nothing.
                        MyAccountList = response.body().getResult().getRecords();
                        myAccountAdapter = new MyAccountAdapter(getActivity(), MyAccountList);
                        recyclerView.setHasFixedSize(true);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(myAccountAdapter);
                        myAccountAdapter.notifyDataSetChanged();
                    } else {
                        // An empty result hides the list and shows the no-data label in its place.
                        txt_nodata.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<raldalia.mlm.Model.GetValue.MyTransacation.MyTransacation> call, Throwable t) {
                // On failure only the dialog closes; neither the list nor the no-data label
                // changes.
                progressDialog.dismiss();
            }
        });
    }
}
