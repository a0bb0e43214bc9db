/*
 * Builds a titled three-column grid of sport types into the first child of the dialog's content
 * view. initViews creates the list and adapter, and initData creates the presenter. showList then
 * loads the stored types into the list and shows the window. A tapped cell becomes the only
 * selected type, is saved back through the presenter and is reported by its position before the
 * dialog closes.
 */
package com.vallelia.dongha_ls.modules.sport.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmevio.odmframework.callback.DataCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.modules.sport.adapter.SportItemAdapter;
import com.vallelia.dongha_ls.modules.sport.entity.SportItemEntity;
import com.vallelia.dongha_ls.presentercards.SportPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker of the sport type. It lists the stored sport types in their saved order, as a grid
 * built into the given (empty) layout; picking one marks it as the chosen type, saves the list
 * and reports its index in that order.
 */
public class SportTypeDialog extends BaseDialog {

    public interface OnSportTypeSelectedListener {
        void onSportTypeSelected(int index);
    }

    /**
     * List the load callbacks refill and onItemPicked marks; positions reported to the listener
     * refer to its order.
     */
    private List<SportItemEntity> items;
    private SportItemAdapter adapter;
    private SportPresenter sportPresenter;
    private OnSportTypeSelectedListener selectedListener;

    public SportTypeDialog(@NonNull Context context, int resId) {
        super(context, resId);
    }

    @Override
    protected void initViews() {
        float density = getContext().getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        ViewGroup root = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        TextView title = new TextView(getContext());
        title.setText(R.string.cool_sport_type);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.setPadding(pad, 0, pad, pad);
        items = new ArrayList<>();
        adapter = new SportItemAdapter(getContext(), items);
        // Grid clicks report the adapter position, which onItemPicked checks against items.
        adapter.setOnItemClickListener((view, position) -> onItemPicked(position));
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void initData() {
        sportPresenter = new SportPresenter();
    }

    public void setOnSportTypeSelectedListener(OnSportTypeSelectedListener listener) {
        this.selectedListener = listener;
    }

    /** Reloads the stored sport types and shows the picker. */
    public void showList() {
        // The grid is refilled inside the callback and then redrawn with notifyDataSetChanged.
        sportPresenter.getSportItemDataFromLocal(new DataCallback<List<SportItemEntity>>() {
            @Override
            public void success(List<SportItemEntity> list) {
                // Clearing first drops the types of an earlier opening instead of appending to
                // them.
                items.clear();
                items.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(AGException e) {
                // A failed load leaves an empty grid rather than stale types.
                items.clear();
                adapter.notifyDataSetChanged();
            }
        });
        // show() is called right after the load request, without waiting for the callback.
        show();
        Window window = getWindow();
        if (window != null) {
            // Sized after show() to 90% of the screen width, e.g. 972 px on a 1080 px screen.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void onItemPicked(int position) {
        // Ignores any position outside the current items.
        if (position < 0 || position >= items.size()) {
            return;
        }
        // Exactly one entry ends up selected: the picked one.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
        // Saves the whole list with the new selection; no callback is passed, so the result of the
        // save is not awaited.
        sportPresenter.setSportNewsType(items, null);
        if (selectedListener != null) {
            selectedListener.onSportTypeSelected(position);
        }
        dismiss();
    }
}
