/*
 * Shows products whose mlm_product field matches "false" in a two-column grid and lets the user
 * place a repurchase order for one of them. onCreate reads the session and partner values from the
 * "MLM" preferences and calls GetProduct. GetProduct requests "product.product" records over
 * JSON-RPC and hands them to ProductAdapter together with this activity as its UtilInterface.
 * OrderProduct is that interface's callback and forwards to BuyProduct, which sends a "create"
 * call on "mlm.product.line" for the current partner and closes the screen once the server answers
 * with HTTP 200. Both requests share the one progress dialog and the session value read in
 * onCreate.
 */
package raldalia.mlm.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import raldalia.mlm.Model.GetValue.ProductModel.ProductModel;
import raldalia.mlm.Model.GetValue.ProductModel.Record;
import raldalia.mlm.Model.GetValue.ProductResultModel.ProductResultModel;
import raldalia.mlm.Model.ParamValue.BuyParam.Arg;
import raldalia.mlm.Model.ParamValue.BuyParam.BuyModel;
import raldalia.mlm.Model.ParamValue.BuyParam.Kwargs;
import raldalia.mlm.Model.ParamValue.BuyParam.Params;
import raldalia.mlm.Model.ParamValue.PointParam.Context;
import raldalia.mlm.Model.ParamValue.PointParam.Parm;
import raldalia.mlm.Model.ParamValue.PointParam.PointEarningModel2;
import raldalia.mlm.R;
import raldalia.mlm.Webservice.MLMAPI;
import raldalia.mlm.Webservice.UtilInterface;
import raldalia.mlm.Webservice.WebUtil.BaseURL;
import raldalia.mlm.adapter.ProductAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Product extends AppCompatActivity implements UtilInterface {

    /**
     * Static, so the last loaded records can be reached through the class; each successful product
     * response replaces the whole list.
     */
    public static List<Record> ResultList;
    Toolbar toolbar;
    ProductAdapter productAdapter;
    ProgressDialog progressDialog;
    String session_id, username;
    int Uid, partner_id, company_id;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle("Product");
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        progressDialog = new ProgressDialog(Product.this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait...");

        // Uses the same preference file and keys that SplashActivity writes after login; absent
        // keys give "0" or 0.
        SharedPreferences preferences = this.getSharedPreferences("MLM", MODE_PRIVATE);
        session_id = preferences.getString("session_id", "0");
        username = preferences.getString("username", "0");
        Uid = preferences.getInt("uid", 0);
        partner_id = preferences.getInt("partner_id", 0);
        company_id = preferences.getInt("company_id", 0);

        Log.e("Uid ", "" + Uid);
        Log.e("username ", "" + username);
        Log.e("partner_id ", "" + partner_id);
        Log.e("company_id ", "" + company_id);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // Loaded once per activity creation, so returning to this screen does not refresh the
        // grid.
        GetProduct();
    }

    /**
     * Handles the action-bar up arrow the same way as the toolbar navigation icon above: both go
     * back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void GetProduct() {
        progressDialog.show();
        MLMAPI fixpocketAPI = BaseURL.getFixpocketAPI();

        // Columns requested for each product record.
        List<String> fieldlist = new ArrayList<String>();
        fieldlist.add("name");
        fieldlist.add("image");
        fieldlist.add("standard_price");
        fieldlist.add("price");
        // The filter keeps products whose mlm_product equals the string "false", serialized as
        // [{"field":"mlm_product","operator":"=","match":"false"}].
        JsonObject jsonObject = new JsonObject();

        JsonArray jsonArray = new JsonArray();
        try {
            jsonObject.addProperty("field", "mlm_product");
            jsonObject.addProperty("operator", "=");
            jsonObject.addProperty("match", "false");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("jsonObject", "" + jsonObject);
        jsonArray.add(jsonObject);

        Log.e("jsonArray", "" + jsonArray);

        Context context = new Context(true);
        // Same envelope shape as the earnings request, here for "product.product", with the number
        // 200 and an empty string as further parameters.
        Parm params = new Parm("product.product", jsonArray, fieldlist, 200, "", context);
        PointEarningModel2 pointEarningModel = new PointEarningModel2("2.0", "call", params);

        fixpocketAPI.getproduct2("application/json", "application/json", "session_id=" + session_id, pointEarningModel).enqueue(new Callback<ProductModel>() {
            @Override
            public void onResponse(Call<ProductModel> call, Response<ProductModel> response) {
                progressDialog.dismiss();
                Log.e("product.product", "" + response.body());

                // Only the status code is checked; the grid is built with two columns from
                // whatever records the result holds.
                if (response.code() == 200) {
                    ResultList = response.body().getResult().getRecords();

                    productAdapter = new ProductAdapter(Product.this, ResultList, Product.this);
                    recyclerView.setHasFixedSize(true);
                    GridLayoutManager MyLayoutManager = new GridLayoutManager(Product.this, 2);
                    recyclerView.setLayoutManager(MyLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(productAdapter);
                    productAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(Call<ProductModel> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("Throwable","" +t.getMessage());
            }
        });
    }

    /**
     * Receives the chosen product id, unit price, quantity and whether to deduct from the wallet,
     * and passes them unchanged to BuyProduct.
     */
    @Override
    public void OrderProduct(int product_id, int price_unit, int qty, boolean deducttotal) {
        Log.e("product_id", "" + product_id);
        BuyProduct(product_id, price_unit, qty, deducttotal);
    }

    /**
     * Builds a JSON-RPC "call" whose params name the model "mlm.product.line" and the method
     * "create", with one argument record and kwargs carrying a context.
     */
    private void BuyProduct(int product_id, int price_unit, int qty, boolean deducttotal) {
        progressDialog.show();

        Log.e("product_id1", "" + product_id);

        MLMAPI fixpocketAPI = BaseURL.getFixpocketAPI();

        // The single order line: the current partner buys qty units of product_id at price_unit,
        // with repurchase fixed to true and deduct_wallet taken from the caller. For example,
        // product 12, price 500, qty 2 and deducttotal true yield one line with those values and
        // repurchase true.
        Arg arg = new Arg();
        arg.setPartnerId(partner_id);
        arg.setProductId(product_id);
        arg.setPriceUnit(price_unit);
        arg.setProductUomQty(qty);
        arg.setRepurchase(true);
        arg.setDeduct_wallet(deducttotal);

        ArrayList<Arg> args = new ArrayList<>();
        args.add(arg);

        // Fully qualified because the imported Context is the PointParam class used by GetProduct;
        // this one belongs to the buy request.
        raldalia.mlm.Model.ParamValue.BuyParam.Context context = new raldalia.mlm.Model.ParamValue.BuyParam.Context();
        // The createUser and mlm flags are both set to true for the create call.
        context.setCreateUser(true);
        context.setMlm(true);

        Kwargs kwarg = new Kwargs();
        kwarg.setContext(context);

        Params params = new Params();
        params.setArgs(args);
        params.setModel("mlm.product.line");
        params.setMethod("create");
        params.setKwargs(kwarg);

        BuyModel buyModel = new BuyModel();
        buyModel.setJsonrpc("2.0");
        buyModel.setMethod("call");
        buyModel.setParams(params);

        fixpocketAPI.Buyproduct("application/json", "application/json", "session_id=" + session_id, buyModel).enqueue(new Callback<ProductResultModel>() {
            @Override
            public void onResponse(Call<ProductResultModel> call, Response<ProductResultModel> response) {
                progressDialog.dismiss();
                Log.e("product.product", "" + response.body());

                // On HTTP 200 a non-cancellable dialog thanks the user, and its OK button finishes
                // the activity. Any other status only closes the progress dialog and leaves the
                // screen open.
                if (response.code() == 200) {
                    new AlertDialog.Builder(Product.this)
                            .setMessage("Thank you for buy Product.")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    finish();
                                }
                            }).show();

                }
            }

            @Override
            public void onFailure(Call<ProductResultModel> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("Throwable","" +t.getMessage());

                new AlertDialog.Builder(Product.this)
                        .setMessage(t.getMessage())
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {

                            }
                        }).show();
            }
        });
    }
}
