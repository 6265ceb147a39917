/*
 * Shows Myuser children in mychild_list_row cards and reports taps to the ChildInte given to the
 * constructor. onBindViewHolder fills in the name and the street and city, shows the mobile number
 * only when getIs_mobile_varified is true, and decodes the Base64 image with StringToBitMap. It
 * then sets a click listener that passes the child's id and name, with a value of 0, to OpenChild.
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

import raldalia.mlm.Model.GetValue.MyUsers.Myuser;
import raldalia.mlm.R;
import raldalia.mlm.Webservice.ChildInte;

import java.util.List;

public class MychildAdapter extends RecyclerView.Adapter<MychildAdapter.MyViewHolder> {

    private List<Myuser> childList;
    Context mcontext;
    ChildInte childInte;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_title, txt_read_more,txt_date;
        ImageView iv_icon;
        CardView card_view;

        public MyViewHolder(View view) {
            super(view);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            txt_read_more = (TextView) view.findViewById(R.id.txt_read_more);
            txt_date = (TextView) view.findViewById(R.id.txt_date);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            card_view = (CardView) view.findViewById(R.id.card_view);
        }
    }


    /**
     * childInte must not be null before a card is tapped, because onClick calls it without a
     * check.
     */
    public MychildAdapter(Context context, List<Myuser> childList,ChildInte childInte) {
        this.childList = childList;
        this.mcontext=context;
        this.childInte=childInte;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mychild_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txt_title.setText(childList.get(position).getName());
        // Joins street and city with a bare comma, so street A and city B give "A,B", and a null
        // part prints as null.
        holder.txt_date.setText(childList.get(position).getStreet()+","+childList.get(position).getCity());
        // The else branch clears the text, so a recycled row never keeps the previous child's
        // mobile number.
        if (childList.get(position).getIs_mobile_varified())
        holder.txt_read_more.setText(childList.get(position).getMobile());
        else holder.txt_read_more.setText("");
        // StringToBitMap returns null on bad data, and a null bitmap clears the image, so a
        // recycled row does not keep the previous child's picture.
        holder.iv_icon.setImageBitmap(StringToBitMap(childList.get(position).getImage()));

        // Each bind sets a new listener, which replaces the one left from the row's previous
        // child.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener uses the position captured at bind time. childList must keep that
                // index pointing at the same child until the rows are rebound.
                Log.e("==>",""+childList.get(position).getId());
                // The value passed from this adapter is always 0; only the id and name come from
                // the list.
                childInte.OpenChild(childList.get(position).getId(),childList.get(position).getName(),0);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The constructor's list must not be null; an empty list gives zero cards.
        return childList.size();
    }
    /**
     * Decodes Base64 text with the DEFAULT flags and builds a Bitmap from the bytes. A null input
     * or invalid Base64 throws, and the exception is logged and returns null. Bytes that are not
     * an image also return null.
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
