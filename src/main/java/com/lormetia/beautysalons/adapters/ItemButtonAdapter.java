/*
 * Binds a list of category items to RecyclerView rows, each showing one button labelled with the
 * item's name. `onCreateViewHolder` inflates `item_button`, the `ViewHolder` caches the button,
 * and `onBindViewHolder` sets its text from the item at that position. No click handling is
 * attached here.
 */
package com.lormetia.beautysalons.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.pojo.CustemRecyclerItem;

import java.util.List;

/**
 * Shows the salon's service categories as buttons, by name.
 */
public class ItemButtonAdapter extends RecyclerView.Adapter<ItemButtonAdapter.ViewHolder> {

    private List<CustemRecyclerItem> itemList;

    /**
     * The list is kept as passed in; a null list makes `getItemCount` throw.
     */
    public ItemButtonAdapter(List<CustemRecyclerItem> itemList) {
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_button, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemButton.setText(itemList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        Button itemButton;

        ViewHolder(View view) {
            super(view);
            // Looked up once per holder so that `onBindViewHolder` only has to set text.
            itemButton = view.findViewById(R.id.itemButton);
        }
    }
}
