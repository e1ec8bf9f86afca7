// Stand-in for TedBottomPicker (gun0912.tedbottompicker, 1.x Builder API): not served on Maven Central
// with this package and API. Only what the app calls; the camera tile is accepted but not shown (no camera here).
package gun0912.tedbottompicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TedBottomPicker extends BottomSheetDialogFragment {

    private static final int COLUMNS = 3;

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    public interface OnMultiImageSelectedListener {
        void onImagesSelected(List<Uri> uriList);
    }

    private Builder builder;
    private final List<Uri> selected = new ArrayList<>();

    public void show(FragmentManager fragmentManager) {
        fragmentManager.beginTransaction().add(this, "TedBottomPicker").commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.getBehavior().setPeekHeight(builder.peekHeight);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder.multiListener != null) {
            Button done = new Button(context);
            done.setText(builder.completeButtonText);
            done.setOnClickListener(v -> {
                if (selected.isEmpty()) {
                    Toast.makeText(context, builder.emptySelectionText, Toast.LENGTH_SHORT).show();
                } else {
                    builder.multiListener.onImagesSelected(new ArrayList<>(selected));
                    dismissAllowingStateLoss();
                }
            });
            root.addView(done);
        }
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        grid.setAdapter(new ImageAdapter(pictures(), context.getResources().getDisplayMetrics().widthPixels / COLUMNS));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** Image files in the public Pictures folder, newest first. */
    private static List<File> pictures() {
        List<File> images = new ArrayList<>();
        // Only files directly inside the public Pictures folder are listed, chosen by a guess from
        // the file name, whereas the library gathers device images through the MediaStore
        // provider, so images in subfolders or other albums do not appear in this stub.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files == null) return images;
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            if (file.isFile() && type != null && type.startsWith("image/")) images.add(file);
        }
        return images;
    }

    private static Bitmap thumbnail(File file, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / size);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    private void onImageClick(ImageView view, Uri uri) {
        if (builder.multiListener == null) {
            builder.singleListener.onImageSelected(uri);
            dismissAllowingStateLoss();
        } else if (selected.remove(uri)) {
            view.clearColorFilter();
        } else if (selected.size() >= builder.selectMaxCount) {
            Toast.makeText(view.getContext(), builder.selectMaxCountErrorText, Toast.LENGTH_SHORT).show();
        } else {
            selected.add(uri);
            view.setColorFilter(0x8033B5E5);
        }
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<File> files;
        private final int size;

        ImageAdapter(List<File> files, int size) {
            this.files = files;
            this.size = size;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setPadding(2, 2, 2, 2);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView view = (ImageView) holder.itemView;
            File file = files.get(position);
            Uri uri = Uri.fromFile(file);
            view.setImageBitmap(thumbnail(file, size));
            if (selected.contains(uri)) view.setColorFilter(0x8033B5E5);
            else view.clearColorFilter();
            view.setOnClickListener(v -> onImageClick(view, uri));
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }

    public static class Builder {
        private OnImageSelectedListener singleListener;
        private OnMultiImageSelectedListener multiListener;
        private int peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO;
        private String emptySelectionText = "No image selected";
        private String completeButtonText = "Done";
        private int selectMaxCount = Integer.MAX_VALUE;
        private String selectMaxCountErrorText = "Too many images selected";

        /**
         * The stub keeps no reference to this context; the picker later takes its context from the
         * inflater.
         */
        public Builder(Context context) {
        }

        public Builder setOnImageSelectedListener(OnImageSelectedListener listener) {
            singleListener = listener;
            return this;
        }

        public Builder setOnMultiImageSelectedListener(OnMultiImageSelectedListener listener) {
            multiListener = listener;
            return this;
        }

        public Builder setPeekHeight(int peekHeight) {
            this.peekHeight = peekHeight;
            return this;
        }

        /** The stand-in draws no title, so this only accepts the call. */
        public Builder showTitle(boolean showTitle) {
            return this;
        }

        public Builder setEmptySelectionText(String text) {
            emptySelectionText = text;
            return this;
        }

        /** No camera on this host: the tile is never shown. */
        public Builder showCameraTile(boolean showCamera) {
            return this;
        }

        public Builder setCompleteButtonText(String text) {
            completeButtonText = text;
            return this;
        }

        public Builder setSelectMaxCount(int count) {
            selectMaxCount = count;
            return this;
        }

        public Builder setSelectMaxCountErrorText(String text) {
            selectMaxCountErrorText = text;
            return this;
        }

        public TedBottomPicker create() {
            TedBottomPicker picker = new TedBottomPicker();
            picker.builder = this;
            return picker;
        }
    }
}
