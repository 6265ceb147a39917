/*
 * Shows a list of earning records, each as a row with the earning type and source node in upper
 * case, the subtotal after the currency symbol, and the earning date. The rows have no click or
 * quantity handling; binding only copies record fields into text views.
 */
package raldalia.mlm.adapter;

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
import android.widget.ImageView;
import android.widget.TextView;

import raldalia.mlm.Model.TotalEarnModel.Record;
import raldalia.mlm.R;

import java.util.List;

public class TotalEarnAdapter extends RecyclerView.Adapter<TotalEarnAdapter.MyViewHolder> {

    /**
     * The caller's list is kept as given, and its size is the row count.
     */
    private List<Record> earningList;

    Context mcontext;

    public TotalEarnAdapter(Context mcontext, List<Record> totalEarningsModels) {
        this.earningList = totalEarningsModels;
        this.mcontext = mcontext;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.totalearn_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // toUpperCase needs both the earning type and the node name to be non-null; a null either
        // way throws during binding.
        holder.txt_title.setText("Type: " + earningList.get(position).getEarningType().toUpperCase());
        holder.txt_date.setText("Earn from - " + earningList.get(position).getNode_name().toUpperCase());
        // txt_read_more carries the amount, written as the currency symbol, a space, and the
        // subtotal.
        holder.txt_read_more.setText(mcontext.getResources().getString(R.string.Rs) + " " + earningList.get(position).getPriceSubtotal());
        // The empty-string prefix turns the date into text, and a null date shows as "null".
        holder.txt_communication.setText("" + earningList.get(position).getEarning_date());
    }

    @Override
    public int getItemCount() {
        return earningList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_title, txt_read_more, txt_date, txt_communication;
        CardView card_view;
        ImageView iv_icon;

        public MyViewHolder(View view) {
            super(view);
            txt_title = (TextView) view.findViewById(R.id.txt_title);

            txt_read_more = (TextView) view.findViewById(R.id.txt_read_more);
            txt_date = (TextView) view.findViewById(R.id.txt_date);
            txt_communication = (TextView) view.findViewById(R.id.txt_communication);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            card_view = (CardView) view.findViewById(R.id.card_view);
        }
    }

    /**
     * A decoding failure is logged and returns null, and undecodable image bytes also give null
     * from BitmapFactory.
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
