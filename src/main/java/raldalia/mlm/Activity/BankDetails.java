/*
 * Lets the user request a withdrawal. onCreate reads the session and ids from the "MLM"
 * preferences and starts GetEarning, which asynchronously fetches the partner record and stores
 * its mlm_debit value as available_balance. The confirm button checks the entered amount against a
 * 1000 minimum and that balance. Only if both checks pass does it call Withdrawal, which posts a
 * JSON-RPC 2.0 call to create an account.payment record, sending the session as a cookie string.
 * The bank, phone, PAN and IFSC fields are read on each tap, but only the amount goes into the
 * request.
 */
package raldalia.mlm.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;

import raldalia.mlm.Model.GetValue.PointModel.PointModel;
import raldalia.mlm.Model.ParamValue.PointParam.Param;
import raldalia.mlm.Model.ParamValue.PointParam.PointEarningModel;
import raldalia.mlm.Model.WithdrawalModel.Context;
import raldalia.mlm.Model.WithdrawalModel.Create;
import raldalia.mlm.Model.WithdrawalModel.Create_params;
import raldalia.mlm.Model.WithdrawalModel.args;
import raldalia.mlm.Model.WithdrawalModel.kwargs;
import raldalia.mlm.R;
import raldalia.mlm.Webservice.MLMAPI;
import raldalia.mlm.Webservice.WebUtil.BaseURL;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankDetails extends AppCompatActivity {
   Toolbar toolbar;
    private LinearLayout backButton;
    private TextView toolBarTitle;
    Button btn_confirm;
    EditText et_bank_name,et_bank_account_no,et_bank_phone_number,et_bank_pan,et_bank_ifsc,et_amount;
    private CoordinatorLayout coordinatorLayout;
    boolean isConnected = false;
    AlertDialog dialog;
    ProgressDialog pd;
    /**
     * Kept as a string and parsed on each confirm. It stays "0" until GetEarning's reply fills it
     * in, so a confirm pressed before then fails the balance check for any amount of 1000 or more.
     */
    String available_balance = "0";
    int Uid,partner_id,company_id;
    /**
     * These are snapshots of the form, taken on each confirm tap. Withdrawal reads strAmount from
     * here, so it must run only after the click handler has set it.
     */
    String session_id,strBankname,strBankAccount,strPhoneNumber,strBankPan,strBankifsc,strAmount;
    String username,Enter_OTP,with_info;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bankdetails);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Bank Info");
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        SharedPreferences mPrefs = getSharedPreferences("MLM", MODE_PRIVATE);
        session_id = mPrefs.getString("session_id", "0");
        username = mPrefs.getString("username", "0");
        Uid = mPrefs.getInt("uid", 0);
        partner_id = mPrefs.getInt("partner_id", 0);
        company_id = mPrefs.getInt("company_id", 0);
        Log.e("Uid ","" + Uid);
        et_bank_name = (EditText) findViewById(R.id.et_bank_name);
        et_bank_account_no = (EditText) findViewById(R.id.et_bank_account_no);
        et_bank_phone_number = (EditText) findViewById(R.id.et_bank_phone_number);
        et_bank_pan = (EditText) findViewById(R.id.et_bank_pan);
        et_bank_ifsc = (EditText) findViewById(R.id.et_bank_ifsc);
        et_amount = (EditText) findViewById(R.id.et_amount);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);

        pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        // Started before any click so the balance is usually known by the time the user confirms.
        // The call is asynchronous and does not hold up the listener setup below.
        GetEarning();
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                strBankname = et_bank_name.getText().toString();
                strBankAccount = et_bank_account_no.getText().toString();
                strPhoneNumber = et_bank_phone_number.getText().toString();
                strBankPan = et_bank_pan.getText().toString();
                strBankifsc = et_bank_ifsc.getText().toString();
                strAmount = et_amount.getText().toString();

                // Checks run in order: empty, then the 1000 minimum, then the balance. Only the
                // first failure is reported.
                if (strAmount.isEmpty()) {
                    et_amount.setError("Enter Withdrawal Amount.");
                    return;
                }

                // For "800", the minimum dialog shows and nothing is sent. For "1200" with a
                // balance of "1500", both checks pass and Withdrawal runs. For "1200" with the
                // default balance "0", the balance dialog shows instead.
                if (Integer.parseInt(strAmount)<1000){
                    new AlertDialog.Builder(BankDetails.this)
                            .setIcon(getResources().getDrawable(R.drawable.info))
                            .setMessage("Your Withdrawal Amount Must be 1000 Rs or Above!")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            })
                            .show();
                }else if(Integer.parseInt(available_balance)<Integer.parseInt(strAmount)){

                    // The message joins the balance and the amount as plain strings. Both dialogs
                    // close only on OK and leave the form as it was.
                    new AlertDialog.Builder(BankDetails.this)
                            .setMessage("Your available balance is " + available_balance +" , You can not withdrawal" + strAmount)
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            })
                            .show();

                }else {
                    Withdrawal();
                }
            }
        });
    }

    /**
     * Builds a JSON-RPC 2.0 request asking the server to create one account.payment record from
     * the current partner and the entered amount, then reports the result in a dialog.
     */
    public void Withdrawal(){
        MLMAPI mlmapi = BaseURL.getFixpocketAPI();
        // The formatted date is only logged and is not placed in the request.
        Date c = new Date();
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");

        String date1 = df1.format(c);
        Log.e("date","" + date1);
		
        // outbound customer payment of the requested amount
        args args = new args("outbound", "customer",partner_id,Integer.parseInt(strAmount));
        // The create arguments are sent as a one-element list.
        ArrayList< args > ar = new ArrayList<>();
        ar.add(args);


        Context context = new Context(true,true);
        kwargs kwargs = new kwargs(context);
        // The nesting is: envelope (version, method) holding params (argument list, model name,
        // method name, kwargs), with kwargs holding the context.
        Create_params create_params = new Create_params(ar,"account.payment","create",kwargs);
        Create cb =new Create("2.0","call",create_params);

        // Shown before the request is queued and dismissed in both callbacks, so any reply or
        // failure clears it.
        pd.show();
        // The session goes as a "session_id=" cookie string taken from preferences. With the
        // default value, the server receives session_id=0.
        mlmapi.withdrawal("application/json","application/json","session_id=" + session_id,cb).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                pd.dismiss();
                // Only a 200 reply whose JSON object carries a "result" key counts as success. Any
                // other reply just closes the progress dialog and shows no message.
                if(response.code()==200 && response.body().getAsJsonObject().has("result")){
                    Log.e("responce",""+response.body());

                    new AlertDialog.Builder(BankDetails.this)
                            .setMessage("Your Withdrawal request success!")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Leaves the screen once the user acknowledges the success.
                                    onBackPressed();
                                }
                            })
                            .show();

                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                pd.dismiss();
                new AlertDialog.Builder(BankDetails.this).setMessage("Oops. Timeout error!").setPositiveButton("OK", null).show();
            }
        });
    }

    /**
     * Fetches the logged-in partner's record with a search_read on res.partner, filtered by id. It
     * stores that record's mlm_debit value as the available balance used by the confirm check.
     */
    private void GetEarning() {
        MLMAPI mlmapi = BaseURL.getFixpocketAPI();
        // Field names requested from the server; only mlm_debit is read back here.
        List<String> list = new ArrayList<>();
        list.add("total_virtual");
        list.add("self_level_complete");
        list.add("total_earning");
        list.add("total_payment");
        list.add("mlm_debit");

        list.add("state");
        list.add("id");
        list.add("name");
        list.add("street");
        list.add("zip");
        list.add("city");
        list.add("state_id");
        list.add("mobile");
        list.add("level");
        list.add("parent_node_id");
        list.add("email");
        list.add("activation_date");
        list.add("is_mobile_varified");
        list.add("image");



        // domain filter: id = partner_id
        ArrayList<String> criterion = new ArrayList<>();
        criterion.add("id");
        criterion.add("=");
        criterion.add(""+ partner_id);

        // The filter is a list of [field, operator, value] triples. With the single triple here,
        // for example [["id","=","42"]], only the record whose id equals partner_id can match.
        ArrayList<ArrayList<String>> criteria = new ArrayList<>();
        criteria.add(criterion);
        raldalia.mlm.Model.ParamValue.PointParam.Context context = new raldalia.mlm.Model.ParamValue.PointParam.Context(true);
        Param p = new Param("res.partner", criteria, list,200,"",context);
        PointEarningModel pointEarningModel = new PointEarningModel("2.0", "call", p);

        mlmapi.search_read("application/json","application/json","session_id=" + session_id, pointEarningModel).enqueue(new Callback<PointModel>() {
            @Override
            public void onResponse(Call<PointModel> call, Response<PointModel> response) {
                Log.e("responce.partner",""+response.body());
                if(response.code()==200){

                    // With no matching record, the balance keeps its previous value, which is "0"
                    // on first load.
                    if(response.body().getResult().getRecords().size()!=0) {
                        available_balance = ""+response.body().getResult().getRecords().get(0).getMlmDebit();
                    }
                }
            }

            @Override
            public void onFailure(Call<PointModel> call, Throwable t) {
                // A failed fetch is only logged. The balance then stays "0", so every withdrawal
                // of 1000 or more is refused by the balance check.
                Log.e("Throwable",""+t.getMessage());
            }
        });
    }

}
