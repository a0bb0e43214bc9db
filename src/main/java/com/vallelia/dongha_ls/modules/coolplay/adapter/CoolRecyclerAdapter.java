/*
 * Feeds a RecyclerView from three lists joined in order into one flat list. Separator rows are
 * placed by position at the start of each of the three sections. Every other position is a
 * function row showing the bean's image, name and optional type text. Clicking a function row
 * passes its position and function name to the listener, using the position stored as the row's
 * tag when it was bound.
 */
package com.vallelia.dongha_ls.modules.coolplay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.modules.coolplay.entity.FunctionShowBean;

import java.util.ArrayList;
import java.util.List;

public class CoolRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener{

    /**
     * Flat copy of top, middle and bottom in that order. The positions used by getItemViewType and
     * onClick index into it.
     */
    private List<FunctionShowBean> items = new ArrayList<>();
    private List<FunctionShowBean> topItems;
    private List<FunctionShowBean> middleItems;
    private List<FunctionShowBean> bottomItems;
    private Context context;
    public OnCoolItemClickListener itemClickListener = null;

    /**
     * Each list must be non-null, since addAll throws on null. The flat list is rebuilt and every
     * row redrawn.
     */
    public void setItems(List<FunctionShowBean> top, List<FunctionShowBean>middle, List<FunctionShowBean>bottom) {
        this.topItems = top;
        this.middleItems = middle;
        this.bottomItems = bottom;

        items.clear();
        items.addAll(topItems);
        items.addAll(middleItems);
        items.addAll(bottomItems);

        this.notifyDataSetChanged();
    }

    public CoolRecyclerAdapter(Context context, List<FunctionShowBean> top, List<FunctionShowBean> middle, List<FunctionShowBean> bottom) {
        this.topItems = top;
        this.middleItems = middle;
        this.bottomItems = bottom;
        this.context = context;

        items.addAll(topItems);
        items.addAll(middleItems);
        items.addAll(bottomItems);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a separator and type 0 a function row. With 3 top and 4 middle items,
        // positions 0, 3 and 7 are separators, so the beans at those positions are never drawn as
        // function rows. An empty top list makes 0 and topItems.size() the same position.
        if (position == 0 || position == topItems.size()) {
            return 1;
        } else if (position == topItems.size() + middleItems.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.cool_equipment_item, parent, false);
                holder = new CoolRecyclerHolder(view);
                // Only function rows get the adapter as their click listener, so separators are
                // not clickable.
                view.setOnClickListener(this);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_split_layout, parent, false);
                // The separator needs no fields, so an empty anonymous holder wraps its view.
                holder = new RecyclerView.ViewHolder(view) {
                };
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,final int position) {
        if (holder instanceof CoolRecyclerHolder) {
            CoolRecyclerHolder mHolder = (CoolRecyclerHolder) holder;
           FunctionShowBean bean = items.get(position);
            mHolder.ivHeader.setImageResource(bean.getImagePath());
            mHolder.tvMindle.setText(bean.getFunctionName());
            if (TextUtils.isEmpty(bean.getFunctionType())){
                mHolder.tvLast.setVisibility(View.GONE);
            }else{
                mHolder.tvLast.setVisibility(View.VISIBLE);
                mHolder.tvLast.setText(bean.getFunctionType());
            }
            // onClick reads this position tag to find the item, so it is refreshed on every bind.
            holder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed to int, so it must be the position set in onBindViewHolder.
        if (itemClickListener != null)
            itemClickListener.onItemClick((int) v.getTag(), items.get((int) v.getTag()).getFunctionName());
    }

    public class CoolRecyclerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_type)
        protected TextView tvMindle;
        @BindView(R.id.tv_item_show)
        protected TextView tvLast;
        @BindView(R.id.iv_item_type)
        protected ImageView ivHeader;

        public CoolRecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnCoolItemClickListener listen) {
        this.itemClickListener = listen;
    }

    public interface OnCoolItemClickListener {
        void onItemClick(int position, String functionName);
    }
}
