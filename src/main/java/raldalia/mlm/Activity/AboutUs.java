/*
 * Builds an about screen of four header-and-body pairs from the aboutuse layout. Tapping a header
 * makes its own body visible and sets the other three bodies to GONE, so after any tap exactly one
 * body is shown. The toolbar's back icon leaves the screen through onBackPressed. It also reads
 * the stored session values from the "MLM" preferences and logs the user id, username, partner id
 * and company id.
 */
package raldalia.mlm.Activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import raldalia.mlm.R;

public class AboutUs extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Each ly_X is a tappable header and each ly_X2 is the body it reveals. The four click
     * handlers below all depend on this pairing, so renaming, adding or removing a section means
     * updating every handler, or a stale body will stay visible.
     */
    LinearLayout ly_our_product,ly_privacy,ly_our_product2,ly_privacy2,ly_vision,ly_vision2,ly_about,ly_about2;
    ProgressDialog progressDialog;
    String session_id;
    String username;
    /**
     * Filled from preferences in onCreate. A zero here means the key was never stored.
     */
    int Uid,partner_id,company_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutuse);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("About us");
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait...");

        // Missing keys come back as the string "0" or the int 0 rather than null, so later code
        // never sees a null session value.
        SharedPreferences mPrefs = getSharedPreferences("MLM", MODE_PRIVATE);
        session_id = mPrefs.getString("session_id", "0");
        username = mPrefs.getString("username", "0");
        Uid = mPrefs.getInt("uid", 0);
        partner_id = mPrefs.getInt("partner_id", 0);
        company_id = mPrefs.getInt("company_id", 0);

        Log.e("Uid ","" + Uid);
        Log.e("username ","" + username);
        Log.e("partner_id ","" + partner_id);
        Log.e("company_id ","" + company_id);

        // These lookups must come after setContentView, or findViewById has no inflated layout to
        // search and returns null.
        ly_our_product =(LinearLayout)findViewById(R.id.ly_our_product);
        ly_our_product2 =(LinearLayout)findViewById(R.id.ly_our_product2);
        ly_privacy =(LinearLayout)findViewById(R.id.ly_privacy);
        ly_privacy2 =(LinearLayout)findViewById(R.id.ly_privacy2);
        ly_vision =(LinearLayout)findViewById(R.id.ly_vision);
        ly_vision2 =(LinearLayout)findViewById(R.id.ly_vision2);
        ly_about =(LinearLayout)findViewById(R.id.ly_about);
        ly_about2 =(LinearLayout)findViewById(R.id.ly_about2);

        // each header shows its own section and hides the others
        ly_our_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ly_our_product2.setVisibility(View.VISIBLE);
                ly_privacy2.setVisibility(View.GONE);
                ly_vision2.setVisibility(View.GONE);
                ly_about2.setVisibility(View.GONE);
            }
        });

        ly_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ly_our_product2.setVisibility(View.GONE);
                ly_privacy2.setVisibility(View.VISIBLE);
                ly_vision2.setVisibility(View.GONE);
                ly_about2.setVisibility(View.GONE);
            }
        });
        ly_vision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ly_our_product2.setVisibility(View.GONE);
                ly_privacy2.setVisibility(View.GONE);
                ly_vision2.setVisibility(View.VISIBLE);
                ly_about2.setVisibility(View.GONE);
            }
        });

        ly_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ly_our_product2.setVisibility(View.GONE);
                ly_privacy2.setVisibility(View.GONE);
                ly_vision2.setVisibility(View.GONE);
                ly_about2.setVisibility(View.VISIBLE);
            }
        });
    }
}
