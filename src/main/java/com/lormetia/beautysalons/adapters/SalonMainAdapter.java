/*
 * Shows salons as rows of name, city, area (in the salonQuarter view), a rating and an image
 * loaded through Picasso. A tap anywhere on a row goes to the RecyclerViewSalonMainAdapterListener
 * with that row's layout position. The list reference is final, but its contents are read on every
 * bind and count, so changes show after the RecyclerView is notified.
 */
package com.lormetia.beautysalons.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.pojo.Salon;

import java.util.List;

public class SalonMainAdapter extends RecyclerView.Adapter<SalonMainAdapter.ViewHolder> {

    private final List<Salon> salonList;
    /**
     * Must be non-null before any row is tapped, since onClick calls it without a check.
     */
    private RecyclerViewSalonMainAdapterListener itemListener;

    public SalonMainAdapter(List<Salon> salonList, RecyclerViewSalonMainAdapterListener listener) {
        this.salonList = salonList;
        itemListener= listener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {

        @BindView(R.id.salonName)
        TextView salonName;
        @BindView(R.id.salonQuarter)
        TextView salonQuarter;
        @BindView(R.id.salonCity)
        TextView salonCity;
        @BindView(R.id.salonRating)
        RatingBar salonRating;
        @BindView(R.id.salonImage)
        ImageView salonImage;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

        }
        @Override
        public void onClick(View view) {
            // getLayoutPosition gives the row's place in the current layout, which the listener
            // uses to pick the salon from its own data.
            itemListener.recyclerViewSalonMainAdapterClicked(view,this.getLayoutPosition());
        }
    }

    public interface RecyclerViewSalonMainAdapterListener {
        void recyclerViewSalonMainAdapterClicked(View view, int position);

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.salon_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.salonName.setText(salonList.get(position).getName());

        // City, area, rate and image are each optional. A null one clears its view, so a recycled
        // row shows nothing of the salon it showed before.
        if(salonList.get(position).getCity()!=null)
            holder.salonCity.setText(salonList.get(position).getCity().getName());
        else
            holder.salonCity.setText("");
        if(salonList.get(position).getArea()!=null)
            holder.salonQuarter.setText(salonList.get(position).getArea().getName());
        else
            holder.salonQuarter.setText("");
        if(salonList.get(position).getRate()!=null)
            holder.salonRating.setRating(Float.parseFloat(salonList.get(position).getRate()));
        else
            holder.salonRating.setRating(0);
        if(salonList.get(position).getImageReturn() !=null)
            Picasso.get().load(salonList.get(position).getImageReturn()).fit().error(R.drawable.logo).centerCrop().into(holder.salonImage);
        else {
            // Cancelling stops a load started for the salon this view showed before from landing
            // after the clear.
            Picasso.get().cancelRequest(holder.salonImage);
            holder.salonImage.setImageDrawable(null);
        }


    }

    @Override
    public int getItemCount() {
        // Every position from 0 to this size minus one indexes salonList directly in
        // onBindViewHolder.
        return salonList.size();
    }

}
