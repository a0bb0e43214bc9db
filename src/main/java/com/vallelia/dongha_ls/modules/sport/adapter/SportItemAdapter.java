/*
 * RecyclerView adapter for the sport-type picker, drawing each SportItemEntity with a selected or
 * unselected look based on its isSelected flag. The adapter only reads that flag and never changes
 * it. Taps go to OnItemClickListener with the icon view and the position.
 */
package com.vallelia.dongha_ls.modules.sport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.modules.sport.entity.SportItemEntity;
import com.vallelia.dongha_ls.modules.sport.entity.SportType;

import java.util.List;

public class SportItemAdapter extends RecyclerView.Adapter<SportItemAdapter.ItemViewHolder> {

    private List<SportItemEntity> items;

    private Context context;

    /**
     * Holds only the item of the most recent bind; each bind overwrites it.
     */
    private SportItemEntity currentItem;
    private OnItemClickListener listener;


    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        bindItemViewHolder(itemViewHolder, i);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    /**
     * Swaps the backing list reference; getItemCount and later binds read the new list.
     */
    public void setItems(List<SportItemEntity> items) {
        this.items = items;
    }

    public SportItemAdapter(Context context, List<SportItemEntity> items) {
        this.context = context;
        this.items = items;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItemViewHolder(ItemViewHolder itemViewHolder, int postion) {
        currentItem = items.get(postion);
        itemViewHolder.textView.setText(currentItem.getTextRes());
        // Unselected items get the unselected icon and color_999999 text at alpha 0.7; selected
        // ones get the normal icon and color_333333 text at full alpha.
        if (!currentItem.isSelected()) {
            itemViewHolder.iconView.setImageResource(SportType.getHistoryResUnSelectedByType(currentItem.getSportType()));
            itemViewHolder.textView.setTextColor(context.getResources().getColor(R.color.color_999999));
            itemViewHolder.textView.setAlpha(0.7f);
        } else {
            itemViewHolder.iconView.setImageResource(SportType.getHistoryResByType(currentItem.getSportType()));
            itemViewHolder.textView.setTextColor(context.getResources().getColor(R.color.color_333333));
            itemViewHolder.textView.setAlpha(1f);
        }
        itemViewHolder.container.postInvalidate();
        // The click handler is attached only if a listener exists at bind time, so a listener set
        // later takes effect on each holder's next bind.
        if (listener != null) {
            // Passes the icon view, not the tapped container, together with the bound position.
            itemViewHolder.container.setOnClickListener(v -> listener.onItemClick(itemViewHolder.iconView, postion));
        }

    }

    public ItemViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_example, null);
        return new ItemViewHolder(layout);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView textView;
        private LinearLayout container;

        public ItemViewHolder(View itemView) {

            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(R.id.iv_sport_res);
            this.textView = (TextView) itemView.findViewById(R.id.text);
            this.container = (LinearLayout) itemView.findViewById(R.id.container);

        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
