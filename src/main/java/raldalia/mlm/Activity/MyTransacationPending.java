/*
 * Shows, as a list, the draft payments for the partner saved in shared preferences. onCreateView
 * only reads the session and ids and binds the views; the query is started from onStart, so it
 * runs again each time the fragment becomes visible. GetAccount sends an "account.payment" query
 * filtered on partner_id and state "draft", and passes the records to MyAccountPendingAdapter.
 * Because the query repeats, each reply sets the visibility of both the list and the no-data
 * label.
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
import raldalia.mlm.adapter.MyAccountPendingAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTransacationPending extends Fragment {


    private RecyclerView recyclerView;
    MyAccountPendingAdapter myAccountAdapter;
    List<Record> MyAccountList;
    String session_id, username;
    int Uid, partner_id, company_id;
    ProgressDialog progressDialog;
    TextView txt_nodata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the same layout as the posted-payments list, so the recycler_view and txt_nodata
        // ids come from that one file.
        View view = inflater.inflate(R.layout.mytransacation, container, false);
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
        // No request is made here; onStart does it after this method has bound the views and built
        // the dialog.
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart always follows onCreateView, so the dialog and views exist by now. This reruns
        // the query each time the fragment is started again, for example on return from another
        // screen.
        GetAccount();
    }

    /**
     * Same request shape as the posted list, but the state match is "draft" and only four fields
     * are asked for. With partner_id 57, the domain is partner_id = "57" and state = "draft", both
     * as strings.
     */
    private void GetAccount() {
        progressDialog.show();
        MLMAPI fixpocketAPI = BaseURL.getFixpocketAPI();
        List<String> strings = new ArrayList();
        strings.add("name");
        strings.add("payment_date");
        strings.add("amount");
        strings.add("communication");
        JsonArray listDomain = new JsonArray();
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("field", "partner_id");
            jsonObject.addProperty("operator", "=");
            jsonObject.addProperty("match", "" + partner_id);
            JsonObject jsonObject1 = new JsonObject();
            jsonObject1.addProperty("field", "state");
            jsonObject1.addProperty("operator", "=");
            jsonObject1.addProperty("match", "draft");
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
                // Cleared before the reply is checked, so an error reply leaves an empty list
                // field, not the records from an earlier start.
                MyAccountList = new ArrayList<>();
                // A null result means the service answered with an error instead of data, so the
                // reply is skipped.
                if (response.code() == 200 && response.body().getResult() != null) {
                    Log.e("responce", "" + response.body().getResult());
                    if (response.body().getResult().getRecords().size() != 0) {
                        MyAccountList = response.body().getResult().getRecords();
                        // The visibility has to be restored because an earlier start may have got
                        // an empty reply and hidden the list.
                        txt_nodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // A new adapter is built on every non-empty reply and replaces the one set
                        // on an earlier start.
                        myAccountAdapter = new MyAccountPendingAdapter(getActivity(), MyAccountList);
                        recyclerView.setHasFixedSize(true);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(myAccountAdapter);
                        myAccountAdapter.notifyDataSetChanged();
                    } else {
                        // An empty result swaps the list for the no-data label; a later non-empty
                        // reply swaps them back at the branch above.
                        txt_nodata.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<raldalia.mlm.Model.GetValue.MyTransacation.MyTransacation> call, Throwable t) {
                // On failure only the dialog closes, so whatever an earlier start showed stays on
                // screen.
                progressDialog.dismiss();
            }
        });
    }
}
