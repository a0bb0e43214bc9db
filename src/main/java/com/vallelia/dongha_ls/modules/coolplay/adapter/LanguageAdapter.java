/*
 * Backs a ListView of language names. It marks the row whose text equals selectedName with a check
 * icon and hides the divider under the last row. getView reuses recycled row views through a
 * holder kept in each view's tag, and setSelectedName triggers a redraw with the new mark.
 */
package com.vallelia.dongha_ls.modules.coolplay.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.ItemCommonLayout;

import java.util.List;

public class LanguageAdapter extends BaseAdapter {
    private Activity activity;
    private List<String> items;
    private String selectedName;

    public LanguageAdapter(Activity activity, List<String> items){
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LanguageViewHolder holder;
        // A new row is inflated only when the ListView has no recycled view to hand back.
        // Otherwise the holder stored in the tag saves repeating the findViewById lookup.
        if (view==null){
            holder = new LanguageViewHolder();
            view = View.inflate(activity, R.layout.item_list_language, null);
            holder.layout = (ItemCommonLayout) view.findViewById(R.id.item_language);
            view.setTag(holder);
        }else {
            holder = (LanguageViewHolder) view.getTag();
        }

        holder.layout.setTitleText(items.get(i));
        // Matching is by string equality, so a null selection marks nothing and duplicate names
        // would all be marked.
        if (selectedName != null && selectedName.equals(items.get(i))) {
            holder.layout.setArrowDrawable(R.mipmap.ic_select);
        } else {
            // 0 as the resource clears any check icon left from a recycled row that was selected.
            holder.layout.setArrowDrawable(0);
        }
        if (i == items.size()-1) {
            holder.layout.setLineVisible(false);
        } else {
            holder.layout.setLineVisible(true);
        }

        return view;
    }

    public void setSelectedName(String name) {
        selectedName = name;
        notifyDataSetChanged();
    }

    public class LanguageViewHolder {
        ItemCommonLayout layout;
    }
}
