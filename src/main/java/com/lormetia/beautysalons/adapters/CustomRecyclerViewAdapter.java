/*
 * Shows a mixed list of section headers and services from a single List of CustemRecyclerItem.
 * getItemViewType picks the header type for any item whose getServices() is non-null.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. The added set
 * records services whose add icon was tapped while logged in. Binding reads that set, so a
 * recycled row shows the done state only for the service it now holds.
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
import com.lormetia.beautysalons.UserConstant;
import com.lormetia.beautysalons.pojo.CustemRecyclerItem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CustomRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = CustomRecyclerViewAdapter.class.getSimpleName();
    /**
     * These two values are the only ones getItemViewType returns and onCreateViewHolder accepts.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Headers and services live in this one list, so adapter positions map directly onto it.
     */
    private List<CustemRecyclerItem> itemObjects;
    private RecyclerViewClickListener itemListener;
    private Context mContext;
    /** Services added from this list; bind shows them done and disabled. */
    private final Set<CustemRecyclerItem> added = new HashSet<>();

    /**
     * context is kept to load the add icon drawables during bind and clicks.
     */
    public CustomRecyclerViewAdapter(Context context, List<CustemRecyclerItem> itemObjects, RecyclerViewClickListener itemListener) {
        this.itemObjects = itemObjects;
        this.itemListener = itemListener;
        this.mContext = context;
    }


    // create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType comes from getItemViewType for the same position.
        if (viewType == TYPE_HEADER) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_recycler_view, parent, false);
            return new HeaderViewHolder(headerView);
        } else if (viewType == TYPE_ITEM) {
            View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_recycler_item, parent, false);
            return new CustomRecyclerViewAdapter.ItemViewHolder(viewItem);
        } else {
            // Reached only if a type other than the two constants arrives.
            throw new RuntimeException("No match for " + viewType + ".");
        }
    }

    // replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The same item feeds either holder type; headers use only its name.
        CustemRecyclerItem item = itemObjects.get(position);

        if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            headerViewHolder.headerTitle.setText(item.getName());
        } else if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            itemViewHolder.serviceTime.setText(item.getDuration() + " دقيقه ");

            // Paths that are null or contain no dot are skipped, and imageCard is then cleared of
            // its previous content.
            if(item.getImage() != null && item.getImage().contains(".")){
                Picasso.get().load(item.getImage())
                        .fit()
                        .centerCrop()
                        .error(R.drawable.logo)
                        .into(itemViewHolder.imageCard);
            } else {
                Picasso.get().cancelRequest(itemViewHolder.imageCard);
                itemViewHolder.imageCard.setImageDrawable(null);
            }

            // The add icon follows the service, not the recycled row.
            boolean isAdded = added.contains(item);
            // Membership uses CustemRecyclerItem's equals and hashCode. An added service shows the
            // done icon; any other service shows the platform add icon.
            itemViewHolder.addToCart.setBackground(mContext.getResources().getDrawable(isAdded ? R.drawable.ic_add_serv_done : android.R.drawable.ic_input_add));
            // Both the icon and the enabled state are set on every bind, because the holder may
            // come from a row in either state.
            itemViewHolder.addToCart.setEnabled(!isAdded);

            itemViewHolder.serviceTitle.setText(item.getName());
            // getCost is passed straight to setText.
            itemViewHolder.servicePrice.setText(item.getCost());
        }
    }

    private CustemRecyclerItem getItem(int position)
    {
        return itemObjects.get(position);
    }

    // return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return itemObjects.size();
    }

    // method that provides a view type for a given position
    @Override
    public int getItemViewType(int position) {
        // For a list [section with services, service, service] this returns 0, 1, 1.
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }


    /**
     * An item counts as a header exactly when its services list is present, even if that list is
     * empty.
     */
    private boolean isPositionHeader(int position) {
        return itemObjects.get(position).getServices() != null;
    }

    /**
     * Inner so it shares the adapter instance; it has no click handling.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.headerTitle)
        TextView headerTitle;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }


    }

    /**
     * Inner so the click lambda can reach itemListener, mContext, itemObjects and added.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.serviceTime)
        TextView serviceTime;
        @BindView(R.id.serviceTitle)
        TextView serviceTitle;
        @BindView(R.id.servicePrice)
        TextView servicePrice;
        @BindView(R.id.imageCard)
        ImageView imageCard;
        @BindView(R.id.addToCart)
        ImageView addToCart;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            addToCart.setOnClickListener(v -> {
                // The listener is called first, whatever the login state. The icon changes only
                // afterwards, and only for a logged-in user.
                itemListener.buttonAddClicked(v,getLayoutPosition());
                //check if user is logged in
               if(UserConstant.checkLogin()) {
                   //if true change button icon
                   addToCart.setBackground(mContext.getResources().getDrawable(R.drawable.ic_add_serv_done));
                   // Disabling the button stops repeat adds of this service.
                   addToCart.setEnabled(false);
                   // Recording the item here keeps the done state after the row scrolls away and
                   // is rebound.
                   added.add(itemObjects.get(getLayoutPosition()));
               }
            });
        }
    }

    /**
     * position is the tapped row's layout position within the mixed header and service list.
     */
    public interface RecyclerViewClickListener{
        void buttonAddClicked(View v, int position);
    }
}
