/*
 * Shows a list of image strings as rows, loading each non-null one through Picasso with the logo
 * as its error image. Tapping an image starts ImageViewActivity with that row's string in the
 * "image_resource" extra, using the Context given to the constructor. The list is read at bind,
 * count and tap time, so it must stay in step with what the RecyclerView was last told.
 */
package com.lormetia.beautysalons.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.ImageViewActivity;

import java.util.List;

public class SalonImagesAdapter extends RecyclerView.Adapter<SalonImagesAdapter.ViewHolder> {

    private List<String> imageList;
    private Context mContext;

    public SalonImagesAdapter(Context context, List<String> imageList) {
        this.imageList = imageList;
        this.mContext = context;
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {

        @BindView(R.id.imageView1)
        ImageView salonImage;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is on the image view only, so a tap elsewhere in the row opens nothing.
            salonImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            Intent intent = new Intent(mContext, ImageViewActivity.class);
            // The entry at the tapped position is sent as it is, so a null entry arrives in
            // ImageViewActivity as a null extra.
            intent.putExtra("image_resource", imageList.get(getLayoutPosition()));
            mContext.startActivity(intent);

        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.salon_image, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        // A null entry skips the load and clears the image, but still counts in getItemCount, so
        // its row stays in the list.
        if(imageList.get(position)!=null)
            Picasso.get().load(imageList.get(position)).error(R.drawable.logo).fit().into(holder.salonImage);
        else {
            // Cancelling stops an earlier load for this recycled view from arriving after the
            // image has been cleared.
            Picasso.get().cancelRequest(holder.salonImage);
            holder.salonImage.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        // Null entries are counted too, so each one keeps a blank row.
        return imageList.size();
    }


}
