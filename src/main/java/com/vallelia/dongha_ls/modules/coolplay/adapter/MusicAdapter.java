/*
 * Shows music player apps in a RecyclerView with an icon and name, and marks the selected player
 * with an arrow and darker text. The adapter itself handles clicks: each row view gets it as its
 * click listener when created. Each bind stores the row's position in the view's tag, and onClick
 * reads that tag back to tell the OnMusicClickListener which index was tapped.
 */
package com.vallelia.dongha_ls.modules.coolplay.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.modules.coolplay.entity.MusicPlayData;

import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private List<MusicPlayData> items;
    private MusicPlayData selectedData;
    private OnMusicClickListener listener;

    public MusicAdapter(List<MusicPlayData> items, MusicPlayData selected) {
        this.items = items;
        this.selectedData = selected;
    }

    public void setSelectedData(MusicPlayData selectedData) {
        // Only stores the value; rows repaint after the caller notifies the adapter.
        this.selectedData = selectedData;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MusicViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createMusicViewHolder(parent, viewType);
    }

    public MusicViewHolder createMusicViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_musci_control, parent, false);
        MusicViewHolder holder = new MusicViewHolder(rootView);
        // One listener serves every row, so the tapped row is identified by the tag set in
        // bindViewHolder rather than by a captured variable.
        rootView.setOnClickListener(this);
        return holder;
    }

    public void bindViewHolder(MusicViewHolder holder, int position) {
        MusicPlayData data = items.get(position);
        holder.icon.setImageDrawable(data.getPlayIcon());
        holder.title.setText(data.getPlayName());
        // Rewritten on every bind, so a recycled view reports its current position, not the one it
        // had before.
        holder.itemView.setTag(position);

        // The match depends on MusicPlayData's equals; a null selection leaves every row unmarked.
        if (selectedData != null && selectedData.equals(data)) {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.title.setTextColor(Color.parseColor("#666666"));
        } else {
            holder.arrow.setVisibility(View.GONE);
            holder.title.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The tag holds the Integer stored at bind time, unboxed here to the index passed on.
            listener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setListener(OnMusicClickListener listener) {
        this.listener = listener;
    }

    public interface OnMusicClickListener {
        void onItemClick(View view, int index);
    }

    class MusicViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        ImageView arrow;
        public MusicViewHolder(View itemView) {
            super(itemView);
            icon =  itemView.findViewById(R.id.iv_icon);
            arrow =  itemView.findViewById(R.id.iv_right);
            title =  itemView.findViewById(R.id.tv_title);
        }
    }
}
