/*
 * Shows feedback pictures in a RecyclerView, one item per entry of the caller's paths list. A null
 * or empty entry becomes an "add picture" slot instead of an image. createPicViewHolder inflates
 * each row, and bindPicViewHolder loads non-empty paths through Glide and sends taps to the
 * OnPicActionListener. The adapter holds a reference to the caller's list, so the caller edits
 * paths and then notifies the adapter.
 */
package com.vallelia.dongha_ls.modules.coolplay.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallelia.dongha_ls.R;

import java.util.List;

public class FeedbackPicAdapter extends RecyclerView.Adapter {
    private List<String> paths;
    private Activity activity;
    /**
     * Built once in the constructor and applied to every Glide load, so each picture is
     * center-cropped to its ImageView.
     */
    RequestOptions options;
    /**
     * Read when a tap happens, not at bind time, so a listener set after binding still gets
     * clicks; while it is null, taps do nothing.
     */
    public OnPicActionListener listener = null;

    public FeedbackPicAdapter(Activity activity, List<String> paths) {
        this.paths = paths;
        this.activity = activity;
        options = new RequestOptions();
        options.centerCrop();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindPicViewHolder((PicViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createPicViewHolder(parent, viewType);
    }

    public PicViewHolder createPicViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.help_feedback_pic_item_layout, parent, false);
        return new PicViewHolder(rootView);
    }

    public void bindPicViewHolder(PicViewHolder holder, int position) {
        String url = paths.get(position);
        // TextUtils.isEmpty is true for both null and a zero-length string, so either value marks
        // the add slot.
        if (TextUtils.isEmpty(url)) {
            holder.delete.setVisibility(View.GONE);
            // Clearing cancels any Glide load left over from when this recycled holder showed a
            // picture; without it, that load could finish later and replace the placeholder.
            Glide.with(activity).clear(holder.image);
            holder.image.setImageResource(R.mipmap.ic_add_pic);
            holder.image.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onAddPicClick();
                }
            });
        } else {
            holder.delete.setVisibility(View.VISIBLE);
            Glide.with(activity).load(url).apply(options).into(holder.image);
            holder.image.setOnClickListener(view -> {
                if (listener != null) {
                    // position is captured when the row is bound, so after paths are inserted or
                    // removed the adapter must be notified for rows to report current indices.
                    listener.onPicClick(position);
                }
            });
        }

        // Set in both branches, but the button is hidden on the add slot, so in practice it fires
        // only for real pictures.
        holder.delete.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDeletePicClick(position, url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public void setListener(OnPicActionListener listener) {
        this.listener = listener;
    }

    public interface OnPicActionListener {
        void onAddPicClick();
        void onPicClick(int position);
        void onDeletePicClick(int position, String url);
    }

    public class PicViewHolder extends RecyclerView.ViewHolder {
        protected ImageView image;
        protected ImageView delete;

        public PicViewHolder(View itemView) {
            super(itemView);
            image =  itemView.findViewById(R.id.id_index_gallery_item_image);
            delete =  itemView.findViewById(R.id.id_index_gallery_item_delete);
        }
    }
}
