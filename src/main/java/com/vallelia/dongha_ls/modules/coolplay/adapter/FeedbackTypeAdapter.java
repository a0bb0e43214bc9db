/*
 * Lists feedback types as selectable text chips, highlights one chosen row and reports the chosen
 * item's id. bindTypeViewHolder paints each row by comparing its position with selectedPosition. A
 * tap tells the OnTypeSelectListener, stores the new position and rebinds every row so the old
 * highlight is cleared. setItems swaps the list and redraws.
 */
package com.vallelia.dongha_ls.modules.coolplay.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmevio.odmframework.device.bean.LanguageBean;
import com.vallelia.dongha_ls.R;

import java.util.List;

public class FeedbackTypeAdapter extends RecyclerView.Adapter {
    private List<LanguageBean.LookupItemsBean> items;
    private Activity activity;
    public OnTypeSelectListener listener = null;
    /**
     * -1 matches no row, so nothing is highlighted until the first tap. This is an index, not an
     * id, and setItems does not reset it, so after new items arrive the same index stays
     * highlighted.
     */
    private int selectedPosition = -1;

    public void setItems(List<LanguageBean.LookupItemsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindTypeViewHolder((TypeViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createTypeViewHolder(parent, viewType);
    }

    public FeedbackTypeAdapter(Activity activity, List<LanguageBean.LookupItemsBean> items) {
        this.items = items;
        this.activity = activity;
    }

    public TypeViewHolder createTypeViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.help_feedback_type_item_layout, parent, false);
        return new TypeViewHolder(rootView);
    }

    public void bindTypeViewHolder(TypeViewHolder holder, int position) {
        String name = items.get(position).getItemName();
        if (selectedPosition == position) {
            holder.typeText.setTextColor(activity.getResources().getColor(R.color.color_theme));
            holder.typeText.setBackgroundResource(R.drawable.shape_corner_10_blue);
        } else {
            holder.typeText.setTextColor(activity.getResources().getColor(R.color.color_666666));
            holder.typeText.setBackgroundResource(R.drawable.shape_corner_10_c00);
        }
        holder.typeText.setText(name);
        // The selection only changes when a listener is set; with no listener the tap is ignored
        // and the highlight stays where it was.
        holder.typeText.setOnClickListener(view -> {
            if (listener != null) {
                listener.onTypeSelected(items.get(position).getItemId());
                selectedPosition = position;
                // A full refresh is needed because the previously selected row must also be
                // repainted with the unselected colors.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTypeSelectListener {
        void onTypeSelected(int id);
    }

    public class TypeViewHolder extends RecyclerView.ViewHolder {
        protected TextView typeText;

        public TypeViewHolder(View itemView) {
            super(itemView);
            typeText =  itemView.findViewById(R.id.feedbackTypeTv);
        }
    }
}
