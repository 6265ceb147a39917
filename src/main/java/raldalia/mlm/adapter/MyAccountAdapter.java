/*
 * Shows MyTransacation records as RecyclerView rows inflated from myaccount_list_row.
 * onCreateViewHolder builds a row, and MyViewHolder looks up its views once; onBindViewHolder then
 * writes the record at each position into those cached TextViews. The adapter keeps the
 * constructor's list by reference, so later changes to the list appear only after the adapter is
 * notified.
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

import raldalia.mlm.Model.GetValue.MyTransacation.Record;
import raldalia.mlm.R;

import java.util.List;

public class MyAccountAdapter extends RecyclerView.Adapter<MyAccountAdapter.MyViewHolder> {

    private List<Record> recordList;
    Context mcontext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_title, txt_read_more,txt_date,txt_communication,txt_payback;
        ImageView iv_icon;
        CardView card_view;

        /**
         * Looks up each child view once per holder, so a recycled row is rebound without calling
         * findViewById again.
         */
        public MyViewHolder(View view) {
            super(view);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            txt_read_more = (TextView) view.findViewById(R.id.txt_read_more);
            txt_date = (TextView) view.findViewById(R.id.txt_date);
            txt_communication = (TextView) view.findViewById(R.id.txt_communication);
            txt_payback = (TextView) view.findViewById(R.id.txt_payback);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            card_view = (CardView) view.findViewById(R.id.card_view);
        }
    }


    public MyAccountAdapter(Context context, List<Record> recordList) {
        this.recordList = recordList;
        this.mcontext=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving it to the RecyclerView to attach the row.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myaccount_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txt_title.setText("No: "+recordList.get(position).getName());
        holder.txt_date.setText("Date: "+recordList.get(position).getPaymentDate());
        // Builds the amount label from the Rs string resource, a space, then getAmountStr. An
        // amount string of 1500 becomes the resource text followed by " 1500".
        holder.txt_read_more.setText(mcontext.getResources().getString(R.string.Rs)+" "+recordList.get(position).getAmountStr());
        // Joining with an empty string turns any return value into text for setText, including
        // null or a value that is not a String; the payback line below works the same way.
        holder.txt_communication.setText(""+recordList.get(position).getCommunication());
        holder.txt_payback.setText(""+recordList.get(position).getPayment_check());
    }

    @Override
    public int getItemCount() {
        // recordList must not be null, because size() is called on it directly.
        return recordList.size();
    }
    /**
     * Decodes Base64 text with the DEFAULT flags and turns the bytes into a Bitmap. A null input
     * or invalid Base64 throws, and the exception is logged and returns null. BitmapFactory also
     * returns null when the bytes are not an image.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            Log.e("Exception ",""+e.getMessage());
            return null;
        }
    }

}
