/*
 * BaseListAdapter is a generic list adapter for one row layout. getView gets a ViewHolder,
 * inflating a new row or reusing a recycled one, then calls bindItem and bindPosition in that
 * order. Subclasses override those two hooks to fill the row.
 */
package com.garmevio.odmframework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> items;
    protected Context context;
    private ViewHolder holder;
    private final int layoutRes;
    public void setItems(List<T> items){
        // Passing the adapter's own list would otherwise be cleared before addAll and end up
        // empty, so that case only notifies.
        if (this.items != items) {
            // Items are copied into the list given to the constructor, which must be non-null and
            // mutable.
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }
    public BaseListAdapter(Context context, List<T> items, int layoutRes){
        this.context = context;
        this.items = items;
        this.layoutRes = layoutRes;
    }
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The field is overwritten on every call, so only the last built row's holder is kept.
        holder = createViewHolder(convertView, parent, position);
        bindItem(holder,getItem(position));
        bindPosition(holder,position);
        return holder.getRootView();
    }

    protected ViewHolder createViewHolder(View convertView, ViewGroup parent, int position){
        return ViewHolder.get(context,convertView,parent,layoutRes,position);
    }

    public void bindPosition(ViewHolder holder, int position)
    {

    }

    public void bindItem(ViewHolder holder, T t)
    {

    }
}
