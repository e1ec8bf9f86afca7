/*
 * Lists orders, showing each one's customer name and phone, reservation date, and start and end
 * times. Tapping a row opens HolderActivity with that order and flags the screen to open as
 * AddNewOrderPreviewFragment for an admin user. The list and context are fixed at construction.
 * Bind and click both index orderItems by position.
 */
package com.lormetia.beautysalons.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.HolderActivity;
import com.lormetia.beautysalons.pojo.OrderData;

import java.util.List;

public class DateOrdersAdapter extends RecyclerView.Adapter<DateOrdersAdapter.ViewHolder>{

    private final List<OrderData> orderItems;
    private final Context mContext;


    public DateOrdersAdapter(List<OrderData> orderItems, Context context) {
        this.orderItems = orderItems;
        this.mContext = context;
    }


    @Override
    public DateOrdersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.date_order_item, parent, false);
        return new DateOrdersAdapter.ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder( DateOrdersAdapter.ViewHolder  holder, int position) {
        // The name and phone come from the order's getUserInfo().
        holder.userName.setText(orderItems.get(position).getUserInfo().getName());
        holder.userPhone.setText(orderItems.get(position).getUserInfo().getPhone());
        holder.orderDate.setText(orderItems.get(position).getReservationDate());
        // from shows the reservation time and to shows the end time, so a row reads as a time
        // range.
        holder.from.setText(orderItems.get(position).getReservationTime());
        holder.to.setText(orderItems.get(position).getEndTime());
    }


    @Override
    public int getItemCount() {
        return orderItems.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.userPhone)
        TextView userPhone;
        @BindView(R.id.orderDay)
        TextView orderDay;
        @BindView(R.id.to)
        TextView to;
        @BindView(R.id.orderDate)
        TextView orderDate;
        @BindView(R.id.from)
        TextView from;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
            // The whole row is the click target, not a single child view.
            view.setOnClickListener(v -> {
                if(mContext != null){
                    Intent intent = new Intent(mContext, HolderActivity.class);
                    // The extras are keyed by plain strings that the receiving activity reads by
                    // the same names.
                    intent.putExtra("which_fragment", "AddNewOrderPreviewFragment");
                    // The index is the layout position into orderItems.
                    intent.putExtra("ORDERDATA", orderItems.get(this.getLayoutPosition()));
                    // Marks the preview to open in admin mode.
                    intent.putExtra("USER_IS_ADMIN", "admin_user");
                    mContext.startActivity(intent);
                }
            });

        }
    }

}
