/*
 * Shows category buttons that toggle on tap and collects the selected ids. A tap in
 * `ViewHolder.onClick` adds or removes the item's id in `selectedIds` and then asks for that row
 * to be rebound. `onBindViewHolder` colours each button from whether its id is in that set.
 * `getServicesList` joins the selected ids for sending.
 */
package com.lormetia.beautysalons.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.pojo.ItemUsed;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the service categories as buttons; a tap selects or unselects one.
 */
public class SignUpButtonAdapter extends RecyclerView.Adapter<SignUpButtonAdapter.ViewHolder> {

    private List<ItemUsed> itemList;
    private Context mContext;
    /**
     * Selected ids in the order they were tapped. An id never appears twice, because a tap removes
     * it when it is present and adds it only when it is absent.
     */
    private List<Integer> selectedIds = new ArrayList<>();

    public SignUpButtonAdapter(List<ItemUsed> itemList, Context context) {
        this.itemList = itemList;
        this.mContext = context;
    }

    /**
     * The selected categories' ids joined by commas, e.g. "1,3".
     */
    public String getServicesList() {
        return TextUtils.join(",", selectedIds);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sign_up_button_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemUsed item = itemList.get(position);
        // Selection is keyed by item id, not position, so it survives the list being reordered or
        // rebound.
        boolean selected = selectedIds.contains(item.getId());
        holder.signUpButton.setText(item.getName());
        // Selected rows use the accent background with white text; unselected rows use white with
        // black text.
        holder.signUpButton.setBackgroundColor(ContextCompat.getColor(mContext, selected ? R.color.colorAccent : R.color.wight));
        holder.signUpButton.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.wight : R.color.black));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        Button signUpButton;

        ViewHolder(View view) {
            super(view);
            signUpButton = view.findViewById(R.id.signUpButton);
            signUpButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Boxing to `Integer` makes the next line call `List.remove(Object)`, which removes by
            // value; an `int` would call `remove(int)` and remove by index. For example, with ids
            // [1, 3], tapping 3 gives [1], and tapping 5 then gives [1, 5].
            Integer id = itemList.get(getLayoutPosition()).getId();
            if (!selectedIds.remove(id))
                selectedIds.add(id);
            // Rebinding only the tapped row is enough, because a tap changes the colours of that
            // row alone.
            notifyItemChanged(getLayoutPosition());
        }
    }
}
