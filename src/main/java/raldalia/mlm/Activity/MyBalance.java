/*
 * Shows the signed-in partner's balance figures. It reads the session and partner ids from the
 * "MLM" shared preferences, then sends one asynchronous JSON-RPC search_read for the res.partner
 * record whose id equals the stored partner_id. It fills three text views and a rating bar from
 * the first record returned. The progress dialog must exist before GetEarning runs, because
 * GetEarning shows it and both callbacks dismiss it.
 */
package raldalia.mlm.Activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import raldalia.mlm.Model.GetValue.MyTransacation.Record;
import raldalia.mlm.Model.GetValue.PointModel.PointModel;
import raldalia.mlm.Model.ParamValue.PointParam.Context;
import raldalia.mlm.Model.ParamValue.PointParam.Param;
import raldalia.mlm.Model.ParamValue.PointParam.PointEarningModel;
import raldalia.mlm.R;
import raldalia.mlm.Webservice.MLMAPI;
import raldalia.mlm.Webservice.WebUtil.BaseURL;
import raldalia.mlm.adapter.MyAccountAdapter;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBalance extends Fragment {

    List<Record> MyAccountList;
    private RecyclerView recyclerView;
    MyAccountAdapter myAccountAdapter;
    TextView txt_nodata, txt_current_balance, txt_earning_points, txt_total_earning;
    private MaterialRatingBar ratingBar;
    ProgressDialog progressDialog;
    /**
     * These values are read once per view creation. When a key is missing they fall back to "0" or
     * 0, so with no stored partner_id the query asks for the record with id 0.
     */
    String session_id, username;
    int Uid, partner_id, company_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mybalance, container, false);

        progressDialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait...");

        // These are the same file and keys MyChild reads, so both screens act on the same stored
        // session.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MLM", android.content.Context.MODE_PRIVATE);
        session_id = sharedPreferences.getString("session_id", "0");
        username = sharedPreferences.getString("username", "0");
        Uid = sharedPreferences.getInt("uid", 0);
        partner_id = sharedPreferences.getInt("partner_id", 0);
        company_id = sharedPreferences.getInt("company_id", 0);
        Log.e("Uid ", "" + Uid);
        Log.e("username ", "" + username);
        Log.e("partner_id ", "" + partner_id);
        Log.e("company_id ", "" + company_id);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        txt_nodata = (TextView) view.findViewById(R.id.txt_nodata);
        txt_current_balance = (TextView) view.findViewById(R.id.txt_earning);
        txt_earning_points = (TextView) view.findViewById(R.id.txt_earning_points);
        txt_total_earning = (TextView) view.findViewById(R.id.txt_total_earning);
        ratingBar = (MaterialRatingBar) view.findViewById(R.id.ratingBar);

        // Called only after every view is bound, because the reply callback writes straight into
        // those views.
        GetEarning();

        return view;

    }

    /**
     * Builds the request from three pieces: the field names, a one-condition domain and a context.
     * Each piece is wrapped in Param and then in a JSON-RPC envelope, and the request is enqueued
     * with the session cookie.
     */
    private void GetEarning() {
        progressDialog.show();
        MLMAPI fixpocketAPI = BaseURL.getFixpocketAPI();

        // Lists the columns asked of the server; of these, only mlm_debit, total_earning,
        // total_virtual and level are read back below.
        List<String> StringList = new ArrayList<>();
        StringList.add("total_virtual");
        StringList.add("self_level_complete");
        StringList.add("total_earning");
        StringList.add("total_payment");
        StringList.add("mlm_debit");
        StringList.add("state");
        StringList.add("id");
        StringList.add("name");
        StringList.add("street");
        StringList.add("zip");
        StringList.add("city");
        StringList.add("state_id");
        StringList.add("mobile");
        StringList.add("level");
        StringList.add("parent_node_id");
        StringList.add("email");
        StringList.add("activation_date");
        StringList.add("is_mobile_varified");
        StringList.add("image");

        // A domain condition is a [field, operator, value] triple; partner_id 42 yields ["id",
        // "=", "42"], with the value sent as text.
        ArrayList<String> WhereList = new ArrayList<>();
        WhereList.add("id");
        WhereList.add("=");
        WhereList.add("" + partner_id);

        // The triple is wrapped in an outer list so the server receives a domain holding one
        // condition.
        ArrayList<ArrayList<String>> SubArray = new ArrayList<>();
        SubArray.add(WhereList);

        Context context = new Context(true);

        Param param = new Param("res.partner", SubArray, StringList, 200, "", context);
        // Envelope with jsonrpc "2.0" and method "call", carrying param as its params.
        PointEarningModel pointEarningModel = new PointEarningModel("2.0", "call", param);
        // The session travels as a "session_id=..." cookie header, and enqueue returns at once.
        // Retrofit on Android delivers onResponse and onFailure on the main thread, so the
        // callbacks may touch views.
        fixpocketAPI.search_read("application/json", "application/json", "session_id=" + session_id, pointEarningModel).enqueue(new Callback<PointModel>() {
            @Override
            public void onResponse(Call<PointModel> call, Response<PointModel> response) {
                // Dismissed before any check, so the dialog closes on every reply, including
                // rejected ones.
                progressDialog.dismiss();
                Log.e("responce.partner", "" + response.body());
                // A reply after the fragment has left its activity, or one without a result (an
                // RPC error), is dropped.
                if (response.code() == 200 && isAdded() && response.body().getResult() != null) {
                    // Only the first record is used; an empty list leaves the views with whatever
                    // text the layout gave them.
                    if (response.body().getResult().getRecords().size() != 0) {
                        // Each figure is shown as the R.string.Rs text, a space, then the value;
                        // the "current balance" view shows mlm_debit.
                        txt_current_balance.setText(getResources().getString(R.string.Rs) + " " + response.body().getResult().getRecords().get(0).getMlmDebit());
                        txt_total_earning.setText(getResources().getString(R.string.Rs) + " " + response.body().getResult().getRecords().get(0).getTotalEarning());
                        txt_earning_points.setText(getResources().getString(R.string.Rs) + " " + response.body().getResult().getRecords().get(0).getTotal_virtual());
                        // The level goes through a string so any numeric type can be parsed; level
                        // 3 becomes "3" and then 3.0f on the rating bar.
                        ratingBar.setRating(Float.parseFloat(""+response.body().getResult().getRecords().get(0).getLevel()));
                    }
                }
            }

            @Override
            public void onFailure(Call<PointModel> call, Throwable t) {
                // On a network or conversion failure the views keep their previous contents; only
                // the message is logged.
                progressDialog.dismiss();
                Log.e("Throwable", "" + t.getMessage());
            }
        });
    }
}
