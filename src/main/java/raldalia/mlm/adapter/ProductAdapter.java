/*
 * Shows each product as a row with its name, a discounted price and an image decoded from Base64,
 * and lets the user change the quantity and place an order. The plus and minus controls keep the
 * current quantity only as the text of txt_qnt, and the buy dialog reads that text back to work
 * out the total. The dialog's balance checkbox chooses between two paths: with it ticked, the
 * order goes ahead only if the static DashBoard.Available_Balance string covers the total;
 * otherwise the order goes out with no check. In both cases UtilInterface.OrderProduct receives
 * the order, with a flag saying whether the balance was used.
 */
package raldalia.mlm.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import raldalia.mlm.Activity.DashBoard;
import raldalia.mlm.Model.GetValue.ProductModel.Record;
import raldalia.mlm.R;
import raldalia.mlm.Webservice.UtilInterface;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {

    Context mcontext;

    private List<Record> productList;


    /**
     * Receives every order request; this adapter builds the arguments but does not place the order
     * itself.
     */
    UtilInterface utilInterface;

    /**
     * The caller's list is stored as given, so later changes to it reach getItemCount and binding
     * directly.
     */
    public ProductAdapter(Context mcontext, List<Record> productList, UtilInterface utilInterface) {
        this.productList = productList;
        this.mcontext = mcontext;
        this.utilInterface = utilInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The empty-string prefix turns a null name into the text "null" instead of throwing.
        holder.txt_title.setText("" + productList.get(position).getName());
        // A recycled row starts again at one unit, as the price below is for one unit.
        holder.txt_qnt.setText("1");


        // 10% discount on the standard price
        final int tmp_price = ((productList.get(position).getStandardPrice().intValue() * 10) / 100);

        // tmp_price is the discount amount, not the price: intValue drops any fraction, and
        // integer division drops the remainder, so a price of 255 gives 2550 / 100 = 25 and a
        // shown price of 230.
        Log.e("tmp_price", "" + tmp_price);


        // The first price shown has a space after the currency symbol, while the plus and minus
        // handlers write the total with no space.
        holder.txt_date.setText(mcontext.getResources().getString(R.string.Rs) + " " + (productList.get(position).getStandardPrice().intValue() - tmp_price));
        // A failed decode gives a null bitmap, which leaves the row with no image.
        holder.iv_icon.setImageBitmap(StringToBitMap(productList.get(position).getImage()));

        // Each bind sets new listeners that capture this position, holder and tmp_price, replacing
        // the listeners left by the row's previous item.
        holder.txt_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(mcontext);
                dialog.setContentView(R.layout.custom);
                final CheckBox cb_avail_balance = (CheckBox) dialog.findViewById(R.id.cb_avail_balance);
                final TextView txt_avail_balance = (TextView) dialog.findViewById(R.id.txt_avail_balance);
                Button btn_buy = (Button) dialog.findViewById(R.id.btn_buy);


                // The balance is read once, when the dialog opens; a balance not yet loaded shows
                // as "null".
                txt_avail_balance.setText("Available Balance ( " + mcontext.getResources().getString(R.string.Rs) + " " + DashBoard.Available_Balance + " )");


                btn_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before the balance check, so the not-enough-balance
                        // toast appears after it has gone.
                        dialog.dismiss();

                        // This is the discounted price times quantity, as the order is charged. For
                        // example, (250 − 25) × 3 = 675.
                        int buy_price = (Integer.parseInt(productList.get(position).getStandardPrice().toString()) - tmp_price) * Integer.parseInt(holder.txt_qnt.getText().toString());

                        // Parsing the standard price's string form requires a whole number, as
                        // parseInt throws otherwise.
                        Log.e("buy_price", "" + buy_price);

                        if (cb_avail_balance.isChecked()) {

                            // The balance must be strictly greater than the price, so a balance
                            // equal to buy_price shows the toast, as does a balance that the
                            // dashboard has not read yet.
                            if (DashBoard.Available_Balance != null && Integer.parseInt(DashBoard.Available_Balance) > buy_price) {
                                // The unit price after discount and the quantity are passed
                                // separately rather than as buy_price; true marks the order as
                                // paid from the balance.
                                utilInterface.OrderProduct(productList.get(position).getId(), Integer.parseInt(productList.get(position).getStandardPrice()
                                        .toString()) - tmp_price, Integer.parseInt(holder.txt_qnt.getText().toString()), true);
                            } else {
                                Toast.makeText(mcontext, "Your have no enough balance for purchase this product",
                                        Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // With the box unticked no balance check is made, and false marks the
                            // order as not using the balance.
                            utilInterface.OrderProduct(productList.get(position).getId(), Integer.parseInt(productList.get(position).getStandardPrice()
                                    .toString()) - tmp_price, Integer.parseInt(holder.txt_qnt.getText().toString()), false);
                        }


                    }
                });

                // The dialog is shown only after the buy button's listener is set.
                dialog.show();


            }
        });


        holder.ly_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity has no upper bound and is read back from the row's text each time.
                holder.txt_qnt.setText("" + (Integer.parseInt(holder.txt_qnt.getText().toString()) + 1));

                // The total is recomputed from the unit price, so a unit of 230 at quantity 2
                // shows 460.
                holder.txt_date.setText(mcontext.getResources().getString(R.string.Rs) + (Integer.parseInt(productList.get(position).getStandardPrice()
                        .toString()) - tmp_price) * Integer.parseInt(holder.txt_qnt.getText().toString()));
            }
        });

        holder.ly_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never falls below one; a tap at one changes nothing.
                if (Integer.parseInt(holder.txt_qnt.getText().toString()) > 1) {
                    holder.txt_qnt.setText("" + (Integer.parseInt(holder.txt_qnt.getText().toString()) - 1));

                    holder.txt_date.setText(mcontext.getResources().getString(R.string.Rs) + (Integer.parseInt(productList.get(position).getStandardPrice()
                            .toString()) - tmp_price) * Integer.parseInt(holder.txt_qnt.getText().toString()));
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Caches the row's views once per inflated row; txt_date is where the price text is written.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_title, txt_read_more, txt_date;
        TextView txt_qnt;
        CardView card_view;
        ImageView iv_icon;
        LinearLayout ly_minus, ly_plus;

        public TextView txt_buy;

        public MyViewHolder(View view) {
            super(view);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            txt_read_more = (TextView) view.findViewById(R.id.txt_read_more);
            txt_date = (TextView) view.findViewById(R.id.txt_date);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            txt_buy = (TextView) view.findViewById(R.id.txt_buy);
            card_view = (CardView) view.findViewById(R.id.card_view);

            ly_minus = (LinearLayout) view.findViewById(R.id.ly_minus);
            ly_plus = (LinearLayout) view.findViewById(R.id.ly_plus);

            txt_qnt = (TextView) view.findViewById(R.id.txt_qnt);

        }


    }

    /**
     * Any exception while decoding is logged and gives null, and BitmapFactory itself returns null
     * for bytes it cannot read as an image.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {

            Log.e("Exception ", "" + e.getMessage());
            return null;
        }
    }


}
