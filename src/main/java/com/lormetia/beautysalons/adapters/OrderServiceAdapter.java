/*
 * Lists the services of one OrderData as rows showing name, duration with an Arabic minutes
 * suffix, cost, and an image loaded through Picasso. Both the item count and each bind read
 * orderItems.getServices(), so that list must be non-null and must not change size without the
 * RecyclerView being notified. The cart_item layout is reused with its delete icon hidden, and
 * rows get no click handling.
 */
package com.lormetia.beautysalons.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.pojo.OrderData;

public class OrderServiceAdapter extends RecyclerView.Adapter<OrderServiceAdapter.ViewHolder> {


    private final OrderData orderItems;
    private Context mContex;

    public OrderServiceAdapter(OrderData orderItems) {
        this.orderItems = orderItems;


    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.serviceTime)
        TextView serviceTime;
        @BindView(R.id.serviceTitle)
        TextView serviceTitle;
        @BindView(R.id.servicePrice)
        TextView servicePrice;
        @BindView(R.id.imageCard)
        ImageView imageCard;
        @BindView(R.id.cartDelete)
        ImageView cartDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        holder.serviceTitle.setText(orderItems.getServices().get(position).getName());
        // The duration is concatenated as it is, so a duration of 30 shows as 30 followed by the
        // suffix.
        holder.serviceTime.setText(orderItems.getServices().get(position).getServiceDuration() + " دقيقه ");
        // String concatenation turns the cost into its text form, so a cost of 150 shows as 150.
        holder.servicePrice.setText("" + orderItems.getServices().get(position).getServiceCost());
        if (orderItems.getServices().get(position).getImage() != null)
            Picasso.get().load(orderItems.getServices().get(position).getImage()).error(R.drawable.logo).centerCrop().fit().into(holder.imageCard);
        else {
            // Cancelling keeps a pending load from an earlier bind of this recycled view from
            // filling in the cleared image.
            Picasso.get().cancelRequest(holder.imageCard);
            holder.imageCard.setImageDrawable(null);
        }
        // Hidden on every bind, so no row in this list ever shows the delete icon from the shared
        // layout.
        holder.cartDelete.setVisibility(View.GONE);

    }


    @Override
    public int getItemCount() {
        return orderItems.getServices().size();
    }

}
