/*
 * Shows the services of one CardItem as cart rows, each with title, duration, price, image and a
 * delete icon. Both constructors share onBindViewHolder, which reads the row at the same position
 * from orderItems.getItems(). The first constructor wires delete clicks to a listener and keeps
 * the icon visible. The second sets no listener and can hide the icon.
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
import com.lormetia.beautysalons.pojo.CardItem;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder>{

    /**
     * Stays null when the hideDelete constructor is used, which is why onClick checks it.
     */
    private RecyclerViewClickListener itemListener;
    private final CardItem orderItems;
    private Context mContex;
    /**
     * Defaults to false with the listener constructor, so the delete icon is shown there.
     */
    private boolean hideDelete;


    public CartAdapter(CardItem orderItems, RecyclerViewClickListener itemListener) {
        this.orderItems = orderItems;
        this.itemListener = itemListener;
    }

    //check if we should show or hide delete
    public CartAdapter(CardItem orderItems, boolean hideDelete) {
        this.orderItems = orderItems;
        this.hideDelete = hideDelete;
    }


    @Override
    public CartAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item, parent, false);
        return new CartAdapter.ViewHolder(viewItem);

    }

    @Override
    public void onBindViewHolder(CartAdapter.ViewHolder holder, int position) {


        // position indexes orderItems.getItems(), the same list getItemCount measures.
        holder.serviceTitle.setText(orderItems.getItems().get(position).getServiceName());
        // A duration of 30 is shown as "30" followed by the minutes label.
        holder.serviceTime.setText(orderItems.getItems().get(position).getServiceDuration() + " دقيقه ");
        // Appending "" hands setText text; a bare int would be read as a string resource id.
        holder.servicePrice.setText(orderItems.getItems().get(position).getServiceCost() + "");

        // With a null image the Picasso call is skipped, and a recycled row is cleared of the
        // image it showed before.
        if(orderItems.getItems().get(position).getImage() != null){
            // fit with centerCrop scales the image to the ImageView's measured size. A failed load
            // shows the logo.
            Picasso.get().load(orderItems.getItems().get(position).getImage())
                    .error(R.drawable.logo)
                    .centerCrop()
                    .fit()
                    .into(holder.imageCard);
        } else {
            Picasso.get().cancelRequest(holder.imageCard);
            holder.imageCard.setImageDrawable(null);
        }

        // Both branches are needed because a recycled holder keeps whatever visibility it had
        // before.
        if(hideDelete){
            holder.cartDelete.setVisibility(View.GONE);
        } else {
            holder.cartDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return orderItems.getItems().size();
    }




    /**
     * Inner and non-static so onClick can reach the adapter's itemListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
            // Only the delete icon reacts to taps; the rest of the row does not.
            cartDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemListener != null){
                // Passes the holder's current layout position, so the listener has to map it back
                // into the item list itself.
                itemListener.recyclerViewListClicked(v,this.getLayoutPosition());
            }
        }
    }

    public interface RecyclerViewClickListener{
         void recyclerViewListClicked(View v, int position);
    }
}
