/*
 * Shows notification rows, each with a salon name, a short date cut from the creation timestamp,
 * the order status as Arabic text with a coloured icon, and the salon image loaded through
 * Picasso. Every bind and the item count read the list given to the constructor, so changes to
 * that list show only after the RecyclerView is notified. A tap anywhere on a row goes to the
 * NotificationClickListener together with that row's layout position.
 */
package com.lormetia.beautysalons.adapters;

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
import com.lormetia.beautysalons.pojo.NotificationItem;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {


    /**
     * May be null; taps on rows are then ignored, because the row click handler checks it on each
     * tap.
     */
    private NotificationClickListener itemListener;
    private List<NotificationItem> orderItems;
    private String userType;

    public NotificationAdapter(List<NotificationItem> orderItems, String userType, NotificationClickListener itemListener) {
        this.orderItems = orderItems;
        this.userType = userType;
        this.itemListener = itemListener;

    }


    public interface NotificationClickListener {
        void notificationClickListener(View view, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false);
        return new ViewHolder(v);

    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.serviceTitle.setText(orderItems.get(position).getSaloonName());
        // Keeps the first eleven characters of createdAt, indices 0 to 10; a shorter value makes
        // substring throw, and so does a null one.
        holder.notificationDate.setText(orderItems.get(position).getCreatedAt().substring(0, 11));
        String orderStatus = orderItems.get(position).getOrderStatus();
        // A null status, or any value other than the three below, leaves the status text and icon
        // blank.
        holder.notificationStatus.setText("");
        // Resource id 0 removes the background, so a recycled row does not keep the colour of the
        // item it showed before.
        holder.notificationStatusIcon.setBackgroundResource(0);
        if (orderStatus != null) {
            // Matching is exact and case-sensitive, so a status of "Pending" matches no case and
            // keeps the blank text and icon set above.
            switch (orderStatus) {
                case "rejected":
                    holder.notificationStatus.setText(" عفوا تم رفض الحجز ");
                    holder.notificationStatusIcon.setBackgroundResource(R.drawable.rounded_button_red);
                    break;
                case "confirmed":
                    holder.notificationStatus.setText("تم تأكيد الحجز ");
                    holder.notificationStatusIcon.setBackgroundResource(R.drawable.rounded_button_blue);
                    break;
                case "pending":
                    holder.notificationStatus.setText(" قيد المعاينه ");
                    holder.notificationStatusIcon.setBackgroundResource(R.drawable.rounded_button_yellow);
                    break;
            }
        }
        // A null image skips the load and clears imageCard. A failed load shows the logo instead.
        if (orderItems.get(position).getSaloonImage() != null)
            Picasso.get().load(orderItems.get(position).getSaloonImage()).error(R.drawable.logo).centerCrop().fit().into(holder.imageCard);
        else {
            // Cancelling stops an earlier load aimed at this recycled view from finishing later
            // and replacing the cleared image.
            Picasso.get().cancelRequest(holder.imageCard);
            holder.imageCard.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        // Positions handed to onBindViewHolder index orderItems directly, so they range from 0 to
        // this size minus one.
        return orderItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notificationDate)
        TextView notificationDate;
        @BindView(R.id.notificationStatus)
        TextView notificationStatus;
        @BindView(R.id.notificationStatusIcon)
        ImageView notificationStatusIcon;
        @BindView(R.id.serviceTitle)
        TextView serviceTitle;
        @BindView(R.id.imageCard)
        ImageView imageCard;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener field is read at tap time, so a value set after the row was created is
            // the one used.
            itemView.setOnClickListener(view -> {
                if (itemListener != null) {
                    // getLayoutPosition is the row's place in the current layout, which the
                    // listener uses as the index into its own copy of the data.
                    itemListener.notificationClickListener(view, getLayoutPosition());
                }
            });
        }

    }
}
