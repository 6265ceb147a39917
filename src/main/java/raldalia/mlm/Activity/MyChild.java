/*
 * Lets the user browse a tree of partners one level at a time, starting from the signed-in
 * partner. GetIdList and GetNameList form a breadcrumb stack, and its last entry is the node whose
 * children are on screen. GetChild fetches res.partner records whose parent_node_id_str equals a
 * node id, turns them into Myuser objects in MychildList, and shows them in a two-column grid.
 * OpenChild, called through ChildInte, pushes a node and loads it. Back pops a node and reloads
 * the new last one, or leaves the activity once the stack is empty.
 */
package raldalia.mlm.Activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;

import raldalia.mlm.Model.GetValue.MyUsers.Myuser;
import raldalia.mlm.Model.MyChildParam.MyChildParModel;
import raldalia.mlm.Model.MyChildParam.Params;
import raldalia.mlm.Model.MyChildParam.context;
import raldalia.mlm.R;
import raldalia.mlm.Webservice.ChildInte;
import raldalia.mlm.Webservice.MLMAPI;
import raldalia.mlm.Webservice.WebUtil.BaseURL;
import raldalia.mlm.adapter.MychildAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyChild extends AppCompatActivity implements ChildInte {

    /**
     * Reassigned to a new list on each non-empty reply, so a reference taken earlier keeps the
     * previous node's children.
     */
    public static List<Myuser> MychildList;
    private RecyclerView recyclerView;
    MychildAdapter mychildAdapter;
    TextView txt_nodata, txt_name;
    /**
     * GetIdList and GetNameList are parallel: every push and pop changes both, so index i in each
     * refers to the same node.
     */
    List<Integer> GetIdList;
    List<String> GetNameList;
    Toolbar toolbar;
    ProgressDialog progressDialog;

    String session_id, username;
    int Uid, partner_id, company_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mychild);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("My Users");
        toolbar.setNavigationIcon(R.drawable.back);
        // The toolbar arrow finishes the activity at once, unlike the back key, which climbs one
        // level.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait...");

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

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        txt_nodata = (TextView) findViewById(R.id.txt_nodata);
        txt_name = (TextView) findViewById(R.id.txt_name);

        GetIdList = new ArrayList<>();
        GetNameList = new ArrayList<>();

        // Seeds the stack with the logged-in partner as root, so the stack is never empty while
        // the activity is showing.
        GetIdList.add(partner_id);
        GetNameList.add(username);

        // The breadcrumb text ends with a separator: names ["root", "kid"] render as "root > kid >
        // ".
        for (int i = 0; i < GetNameList.size(); i++) {
            txt_name.append(GetNameList.get(i) + " > ");
        }

        GetChild(partner_id);
    }

    @Override
    public void onBackPressed() {
        // Pops before testing the size. With stack [root, kid], back removes kid and reloads
        // root's children. With stack [root] the stack becomes empty and the activity closes.
        GetIdList.remove(GetIdList.size() - 1);
        GetNameList.remove(GetNameList.size() - 1);
        if (GetIdList.size() > 0) {

            // Cleared first because the loop appends; without this the names would pile up after
            // the old text.
            txt_name.setText("");
            for (int i = 0; i < GetNameList.size(); i++) {
                txt_name.append(GetNameList.get(i) + " > ");
            }

            // Only the last index triggers a load, so this calls GetChild with the new top of the
            // stack.
            for (int i = 0; i < GetIdList.size(); i++) {
                if (i == GetIdList.size() - 1) {
                    GetChild(GetIdList.get(i));
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation shares the one-level step of the back key rather than closing the
        // activity.
        onBackPressed();
        return true;
    }

    /**
     * The parameter is final so the callback can compare it with the stack top once the reply
     * arrives.
     */
    private void GetChild(final int partner_id) {
        progressDialog.show();

        MLMAPI fixpocketAPI = BaseURL.getFixpocketAPI();

        List<String> StringList = new ArrayList<>();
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

        ArrayList<String> WhereList = new ArrayList<>();
        // Filters children by parent_node_id_str, passing the node id as text, e.g. 42 becomes
        // "42".
        WhereList.add("parent_node_id_str");
        WhereList.add("=");
        WhereList.add(""+partner_id);

        ArrayList<ArrayList<String>> SubArray = new ArrayList<>();
        SubArray.add(WhereList);

        context context = new context(true);

        Params params = new Params("res.partner", SubArray, StringList,  200, "", context);
        MyChildParModel myChildParModel = new MyChildParModel("2.0", "call", params);
        fixpocketAPI.GetChild("application/json", "application/json", "session_id=" + session_id, myChildParModel).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                progressDialog.dismiss();
                Log.e("responce", "" + response.body());
                // A reply for a node that is no longer the breadcrumb's last is dropped.
                if (GetIdList.isEmpty() || partner_id != GetIdList.get(GetIdList.size() - 1)) {
                    // For example, a user opens node 7 and then presses back to node 5 before 7's
                    // reply arrives; the reply for 7 fails the check and never replaces node 5's
                    // list.
                    return;
                }

                if (response.code() == 200) {
                    try {
                        // The Gson tree is turned back into JSON text and re-parsed with org.json.
                        // getJSONObject and getJSONArray throw when "result" or "records" is
                        // absent, which the catch below handles.
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        Log.e("jsonObject", "" + jsonObject);

                        JSONObject jsonResult = jsonObject.getJSONObject("result");
                        JSONArray jsonArray = jsonResult.getJSONArray("records");
                        Log.e("Record", "" + jsonArray.length());

                        // Returns before the adapter code, so the previous adapter stays attached
                        // but hidden behind the no-data text.
                        if (jsonArray.length() == 0) {
                            txt_nodata.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            return;
                        } else {
                            txt_nodata.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                            MychildList = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {

                                // Missing keys yield the opt* defaults: "" for strings, NaN for
                                // doubles, false for booleans and 0 for ints.
                                String city = jsonArray.getJSONObject(i).optString("city");
                                Double total_payment = jsonArray.getJSONObject(i).optDouble("total_payment");
                                String partner_name = jsonArray.getJSONObject(i).optString("name");
                                Boolean is_mobile_verified = jsonArray.getJSONObject(i).optBoolean("is_mobile_varified");
                                Integer level = jsonArray.getJSONObject(i).optInt("level");
                                String zip = jsonArray.getJSONObject(i).optString("zip");
                                String mobile = jsonArray.getJSONObject(i).optString("mobile");
                                Boolean self_lv_complete = jsonArray.getJSONObject(i).optBoolean("self_level_complete");
                                String activation_date = jsonArray.getJSONObject(i).optString("activation_date");
                                Integer state_id = jsonArray.getJSONObject(i).optInt("state_id");
                                Double mlm_debit = jsonArray.getJSONObject(i).optDouble("mlm_debit");
                                String street = jsonArray.getJSONObject(i).optString("street");
                                // Inside this loop, partner_id is the record's own id and hides
                                // the method parameter; the stale check above ran before this
                                // declaration.
                                Integer partner_id = jsonArray.getJSONObject(i).optInt("id");
                                String state = jsonArray.getJSONObject(i).optString("state");
                                Integer partner_node_id_int = jsonArray.getJSONObject(i).optInt("partner_node_id_int");
                                Double total_earning = jsonArray.getJSONObject(i).optDouble("total_earning");
                                String name = jsonArray.getJSONObject(i).optString("partner_name");
                                String email = jsonArray.getJSONObject(i).optString("email");

                                String image = jsonArray.getJSONObject(i).optString("image");

                                Myuser myuser = new Myuser(city, total_payment, partner_name, is_mobile_verified, level, zip, mobile, self_lv_complete, activation_date, state_id, mlm_debit, street, partner_id, state, partner_node_id_int, total_earning, name, email, image);
                                MychildList.add(myuser);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                        // A reply without records shows the no-data text, not the last node's list.
                        txt_nodata.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }

                    // A fresh adapter is built for each node. The activity is passed both as the
                    // context and as the ChildInte callback whose OpenChild the adapter can call.
                    mychildAdapter = new MychildAdapter(MyChild.this, MychildList, MyChild.this);
                    recyclerView.setHasFixedSize(true);
                    // Two columns; the layout manager and animator are set again on every load.
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(mychildAdapter);
                    mychildAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // On failure only the dialog is closed. The breadcrumb has already been pushed or
                // popped, while the grid still holds the earlier list.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void OpenChild(int Id, String name, int position) {
        GetIdList.add(Id);
        GetNameList.add(name);
        Log.e("GetIdList.size()", "" + GetIdList.size());

        txt_name.setText("");
        for (int i = 0; i < GetNameList.size(); i++) {
            txt_name.append(GetNameList.get(i) + " > ");
        }

        GetChild(Id);
    }
}
