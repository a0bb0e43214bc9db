/*
 * Feeds a RecyclerView grid with one sport per cell. Each item's checked flag decides which icon
 * and name color the cell shows. Tapping a cell's icon passes its position and data item to the
 * listener set through setOnItemClickListener.
 */
package com.vallelia.dongha_ls.modules.coolplay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.modules.coolplay.entity.SportModelData;

import java.util.List;

public class SportGridAdapter extends RecyclerView.Adapter {

    private List<SportModelData> sports;
    private Context context;
    public SportItemClickListener itemClickListener = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only builds SportViewHolder, so this cast holds for every holder.
        bindSportViewHolder((SportViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createSportViewHolder(viewGroup, i);
    }

    public SportGridAdapter(Context context, List<SportModelData> items) {
        this.sports = items;
        this.context = context;
    }

    public SportViewHolder createSportViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.coolplay_grid_item, parent, false);
        final SportViewHolder holder = new SportViewHolder(view);
        return holder;
    }

    public void bindSportViewHolder(SportViewHolder holder, final int position) {
        final SportModelData data = sports.get(position);
        // Only the checked flag chooses between the two image ids and the two text colors. The
        // name comes from a string resource id.
        if (data.isChecked()) {
            holder.icon.setImageResource(data.getSelImageId());
            holder.name.setTextColor(context.getResources().getColor(R.color.color_101010));
        } else {
            holder.icon.setImageResource(data.getUnselImageId());
            holder.name.setTextColor(context.getResources().getColor(R.color.color_BDBDBD));
        }
        holder.name.setText(data.getNameRes());
        // Only the icon is clickable. The listener is read at tap time, so one set after binding
        // still gets the event, and taps are ignored while it is null.
        holder.icon.setOnClickListener(view -> {
            if (itemClickListener != null)
                itemClickListener.onItemClick(position, data);
        });
    }

    @Override
    public int getItemCount() {
        return sports.size();
    }

    public void setOnItemClickListener(SportItemClickListener listen) {
        this.itemClickListener = listen;
    }

    /**
     * The adapter passes SportModelData items, and the field uses the raw type, so T is not
     * checked.
     */
    public interface SportItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public class SportViewHolder extends RecyclerView.ViewHolder {

        protected ImageView icon;
        protected TextView name;

        public SportViewHolder(View v) {
            super(v);
            icon = (ImageView) v.findViewById(R.id.iv_sport);
            name = (TextView) v.findViewById(R.id.tv_sport);
        }
    }
}
