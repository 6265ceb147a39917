/*
 * Shows MyTransacation records in rows inflated from myaccount_pending, with number, date, amount
 * and communication but no payback field. The holder caches its views, and each bind fills them
 * from the record at that position. The adapter keeps the list passed to the constructor by
 * reference.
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

public class MyAccountPendingAdapter extends RecyclerView.Adapter<MyAccountPendingAdapter.MyViewHolder> {

    private List<Record> recordList;
    Context mcontext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_title, txt_read_more,txt_date,txt_communication;
        ImageView iv_icon;
        CardView card_view;

        /**
         * Finds each view once when the holder is created, so rebinding a recycled row only sets
         * text.
         */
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


    public MyAccountPendingAdapter(Context context, List<Record> recordList) {
        this.recordList = recordList;
        this.mcontext=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching, because the RecyclerView attaches the row itself; the parent
        // is still passed so the layout params come from it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myaccount_pending, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txt_title.setText("No: "+recordList.get(position).getName());
        holder.txt_date.setText("Date: "+recordList.get(position).getPaymentDate());
        // The amount is the Rs resource text, a space, then getAmountStr. An amount string of 250
        // shows as that text followed by " 250".
        holder.txt_read_more.setText(mcontext.getResources().getString(R.string.Rs)+" "+recordList.get(position).getAmountStr());
        holder.txt_communication.setText(""+recordList.get(position).getCommunication());


    }

    @Override
    public int getItemCount() {
        // A null list would throw here, so the constructor must receive a list, even an empty one,
        // which gives zero rows.
        return recordList.size();
    }
    /**
     * Returns a Bitmap decoded from Base64 text. Any exception, such as invalid Base64 or a null
     * input, is logged and returns null, and bytes that are not an image also give null.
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
