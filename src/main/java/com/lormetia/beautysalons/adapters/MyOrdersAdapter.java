/*
 * Lists a user's orders with a name, a status label and colour, a date and an image. userType
 * decides whose name heads each row: the salon's for "normal_user", the customer's otherwise.
 * Status text, date and image are derived from each OrderData at bind time. Row taps go to
 * itemListener with the layout position.
 */
package com.lormetia.beautysalons.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.pojo.OrderData;

import java.util.List;

public class MyOrdersAdapter extends RecyclerView.Adapter<MyOrdersAdapter.ViewHolder>{

    private final List<OrderData> orderItems;
    /**
     * It must be non-null because onClick calls it without a check.
     */
    private RecyclerViewClickListener itemListener;
    private Context mContext;
    /**
     * Compared with "normal_user" on every bind, so it must not be null.
     */
    private String userType;

    public MyOrdersAdapter(Context mContext, List<OrderData> orderItems, String userType, RecyclerViewClickListener itemListener) {
        this.orderItems = orderItems;
        this.itemListener = itemListener;
        this.mContext = mContext;
        this.userType = userType;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false);
        return new ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // For "normal_user" the row shows the salon name; any other value shows the customer's
        // name.
        if(userType.equals("normal_user")){
            holder.serviceTitle.setText(orderItems.get(position).getSaloonInfo().getName());
        } else {
            holder.serviceTitle.setText(orderItems.get(position).getUserInfo().getName());
        }

        // The status strings are matched exactly and are case sensitive.
        String status = orderItems.get(position).getStatus();

        // Only "confirmed", "rejected" and "pending" set the label and colour. A null or other
        // status leaves them blank.
        holder.notificationStatus.setText("");
        // A resource id of 0 removes the background left from the previous row.
        holder.notificationStatusIcon.setBackgroundResource(0);
        if (status != null)
            switch (status) {
                case "confirmed":
                    holder.notificationStatus.setText("تم تأكيد الحجز ");
                    holder.notificationStatusIcon.setBackgroundResource(R.drawable.rounded_button_blue);
                    break;

                case "rejected":
                    holder.notificationStatus.setText(" تم رفض الحجز ");
                    holder.notificationStatusIcon.setBackgroundResource(R.drawable.rounded_button_red);
                    break;

                case "pending":
                    holder.notificationStatus.setText(" قيد المعاينه ");
                    holder.notificationStatusIcon.setBackgroundResource(R.drawable.rounded_button_yellow);
                    break;
            }

        // With no services or an empty list, the date and image are not set.
        if(orderItems.get(position).getServices() != null && orderItems.get(position).getServices().size() > 0){
            // The date comes from the last service. With services [A, B, C] it is C's reservation
            // date, while the image comes from A.
            holder.notificationDate.setText(orderItems.get(position).getServices().get(orderItems.get(position).getServices().size() - 1).getReservation_date());
            // The first service's image is loaded, cropped to fit the ImageView, with the logo
            // shown if loading fails.
            Picasso.get().load(orderItems.get(position).getServices().get(0).getImage())
                    .error(R.drawable.logo)
                    .centerCrop()
                    .fit()
                    .into(holder.imageCard);
        }
    }


    @Override
    public int getItemCount() {
        return orderItems.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.notificationStatusIcon)
        ImageView notificationStatusIcon;
        @BindView(R.id.notificationStatus)
        TextView notificationStatus;
        @BindView(R.id.notificationDate)
        TextView notificationDate;
        @BindView(R.id.serviceTitle)
        TextView serviceTitle;
        @BindView(R.id.imageCard)
        ImageView imageCard;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
            // The whole row is clickable; the holder is its own listener.
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // The position passed is the layout position, which the listener uses to find the
            // order.
            itemListener.recyclerViewListClicked(v,this.getLayoutPosition());
        }
    }

    public interface RecyclerViewClickListener{
        void recyclerViewListClicked(View v, int position);
    }
}
