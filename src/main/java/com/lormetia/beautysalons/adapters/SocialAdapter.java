/*
 * Shows social links as buttons labelled by name and forwards each tap to a listener.
 * `onBindViewHolder` sets the label. The `ViewHolder` routes clicks to the
 * `RecyclerViewClickListener` passed to the constructor, with the row's layout position, so the
 * caller must look the link up in its own copy of the list.
 */
package com.lormetia.beautysalons.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.pojo.SocialItem;

import java.util.List;

/**
 * Shows the social links by name and reports the tapped position to the listener.
 */
public class SocialAdapter extends RecyclerView.Adapter<SocialAdapter.ViewHolder> {

    private List<SocialItem> socialList;
    /**
     * Called for every tap; must be non-null, as `onClick` calls it without checking.
     */
    private RecyclerViewClickListener itemListener;

    public SocialAdapter(List<SocialItem> socialList, RecyclerViewClickListener listener) {
        this.socialList = socialList;
        this.itemListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.social_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.socialName.setText(socialList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return socialList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        Button socialName;

        ViewHolder(View view) {
            super(view);
            socialName = view.findViewById(R.id.socialName);
            socialName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // `getLayoutPosition` gives the row's position as currently laid out, which the
            // listener uses as an index into its list.
            itemListener.recyclerViewListClicked(v, getLayoutPosition());
        }
    }

    /**
     * Implemented by the screen that owns the list so it can act on the tapped link.
     */
    public interface RecyclerViewClickListener {
        void recyclerViewListClicked(View view, int position);
    }
}
