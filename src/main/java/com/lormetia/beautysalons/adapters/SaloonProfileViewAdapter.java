/*
 * Shows a salon's profile as one list in which each CustemRecyclerItem becomes either a header row
 * or a service row. getItemViewType asks isPositionHeader, which makes any item with a non-null
 * services list a header; onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it from the item at the same position. Service rows show duration, name, cost and image.
 * Their delete icon reports the row position to the listener passed to the constructor.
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
import com.lormetia.beautysalons.pojo.CustemRecyclerItem;

import java.util.List;

public class SaloonProfileViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = SaloonProfileViewAdapter.class.getSimpleName();

    private static final int TYPE_HEADER = 0;  // Header layout
    private static final int TYPE_ITEM = 1;  // List item layout

    private RecyclerViewClickListener itemListener;
    private List<CustemRecyclerItem> itemObjects;

    private Context mContext;

    public SaloonProfileViewAdapter(Context context, List<CustemRecyclerItem> items, RecyclerViewClickListener listener) {
        itemObjects = items;
        itemListener = listener;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == TYPE_HEADER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_recycler_view, parent, false);
            return new HeaderViewHolder(itemView);
        } else if (viewType == TYPE_ITEM) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item, parent, false);
            return new ItemViewHolder(itemView);
        }
        // getItemViewType returns only TYPE_HEADER or TYPE_ITEM, so this is reached only if
        // another view type is requested.
        throw new RuntimeException("No match for " + viewType + ".");

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        // The same item is read for both row kinds; a header row shows only its name.
        CustemRecyclerItem custemRecyclerItem = itemObjects.get(position);
        if (recyclerViewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder =  (HeaderViewHolder)recyclerViewHolder;
            headerViewHolder.headerTitle.setText(custemRecyclerItem.getName());
        } else if (recyclerViewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) recyclerViewHolder;
            itemViewHolder.serviceTime.setText(custemRecyclerItem.getDuration() + " دقيقه ");
            // Only image paths containing a dot are passed to Picasso; other rows are cleared. If a
            // load fails, the logo drawable is shown.
            if (custemRecyclerItem.getImage() != null && custemRecyclerItem.getImage().contains("."))
                Picasso.get().load(custemRecyclerItem.getImage()).error(R.drawable.logo).centerCrop().fit().into(itemViewHolder.imageCard);
            else {
                Picasso.get().cancelRequest(itemViewHolder.imageCard);
                itemViewHolder.imageCard.setImageDrawable(null);
            }

            itemViewHolder.serviceTitle.setText(custemRecyclerItem.getName());
            itemViewHolder.servicePrice.setText(custemRecyclerItem.getCost());
        }
    }

    /**
     * Returns the item at the adapter position, for example the one a delete callback reports.
     */
    public CustemRecyclerItem getItem(int i){
        return itemObjects.get(i);
    }


    @Override
    public int getItemCount() {
        return itemObjects.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, items [salon with services, serviceA, serviceB] give types 0, 1, 1, so one
        // header sits above two service rows.
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    /**
     * The header test is the presence of a services list on the item, not its position in the
     * list.
     */
    private boolean isPositionHeader(int position) {
        return itemObjects.get(position).getServices() != null;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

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

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // getLayoutPosition is read at click time, so the callback gets the row's current
            // position even after the holder has been reused.
            cartDelete.setOnClickListener(v -> {
                itemListener.buttonDeleteClicked(v,getLayoutPosition());
            });
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.headerTitle)
        TextView headerTitle;

        HeaderViewHolder(View itemView) {
            super(itemView);
           ButterKnife.bind(this,itemView);
        }
    }

    /**
     * The host implements this to react to a tap on a service row's delete icon.
     */
    public interface RecyclerViewClickListener {
        void buttonDeleteClicked(View view , int position);
    }
}
