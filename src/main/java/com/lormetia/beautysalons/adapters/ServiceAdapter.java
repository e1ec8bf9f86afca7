/*
 * Lists services as rows that each show a name and an image, and reports taps on a row to a
 * listener. onBindViewHolder reads the Service at the bound position, and each ViewHolder forwards
 * clicks on its whole row with its current layout position.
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
import com.lormetia.beautysalons.pojo.Service;

import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ViewHolder> {

    private List<Service> productsList;
    private RecyclerViewServiceAdapterListener itemListener;

    public ServiceAdapter(List<Service> productsList, RecyclerViewServiceAdapterListener listener) {
        this.productsList = productsList;
        itemListener = listener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The service is looked up by position again on each access; the list is the one given to
        // the constructor, not a copy.
        holder.serviceName.setText(productsList.get(position).getName());
        // Null or empty image paths skip loading and clear the image. If a load fails, the logo
        // drawable is shown.
        if(productsList.get(position).getImage() != null && !productsList.get(position).getImage().isEmpty())
        Picasso.get().load(productsList.get(position).getImage()).fit().error(R.drawable.logo)
                .into(holder.serviceImage);
        else {
            Picasso.get().cancelRequest(holder.serviceImage);
            holder.serviceImage.setImageDrawable(null);
        }
    }


    @Override
    public int getItemCount() {
        return productsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.serviceImage)
        ImageView serviceImage;
        @BindView(R.id.serviceName)
        TextView serviceName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            // The holder itself handles taps on the whole row view, not on a single child.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition is read when the tap happens, so a reused holder reports the row
            // it shows now.
            itemListener.recyclerViewServiceAdapterListener(v,getLayoutPosition());
        }
    }

    /**
     * Implemented by the host to find out which service row was tapped.
     */
    public interface RecyclerViewServiceAdapterListener{
        void recyclerViewServiceAdapterListener(View view ,int pos);
    }

}
