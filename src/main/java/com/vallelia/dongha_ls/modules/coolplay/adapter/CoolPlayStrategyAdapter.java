/*
 * Feeds a ListView with one strategy card per row. When a strategy has a resource bean, its
 * picture is loaded by URL with Glide and its title and description are shown. Without one, the
 * row shows a fixed no-network picture, sized and placed from that bitmap's dimensions and the
 * screen width. Because that branch rewrites the image view's layout, background and scale type,
 * each holder saves the inflated values once, and the URL branch restores them before loading.
 * setStrategies swaps the list and redraws.
 */
package com.vallelia.dongha_ls.modules.coolplay.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmevio.odmframework.device.bean.CoolPlayStrategyBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallelia.dongha_ls.R;
import com.vallelia.library.utils.Logger;

import java.util.List;

/**
 * CoolPlay策略适配器
 */
public class CoolPlayStrategyAdapter extends BaseAdapter {

    private Context context;
    private List<CoolPlayStrategyBean> strategies;

    public CoolPlayStrategyAdapter(Context context, List<CoolPlayStrategyBean> strategyStrBeanList) {
        this.context = context;
        this.strategies = strategyStrBeanList;
    }

    @Override
    public int getCount() {
        return strategies == null ? 0 : strategies.size();
    }

    @Override
    public Object getItem(int position) {
        return getStrategy(position);
    }

    public CoolPlayStrategyBean getStrategy(int position) {
        // A null list gives null; otherwise the index goes straight to the list.
        return strategies != null ? strategies.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StrategyViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_coolplay_main_list, null);
            viewHolder = new StrategyViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_pic);
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) viewHolder.image
                    .getLayoutParams();
            // These values come from the freshly inflated layout. They are the defaults restored
            // whenever the row shows a URL picture again.
            viewHolder.imageHeight = imageParams.height;
            viewHolder.imageWidth = imageParams.width;
            viewHolder.imageLeftMargin = imageParams.leftMargin;
            viewHolder.imageBackground = viewHolder.image.getBackground();
            viewHolder.imageScaleType = viewHolder.image.getScaleType();
            viewHolder.remindText = (TextView) convertView.findViewById(R.id.tv_remind);
            viewHolder.descText = (TextView) convertView.findViewById(R.id.tv_dec);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StrategyViewHolder) convertView.getTag();
        }
        CoolPlayStrategyBean bean = getStrategy(position);
        if (bean != null) {
            if (bean.getResourceBean() != null) {
                Logger.logInfo(" debug_log  url " + bean.getResourceBean().getUrl());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.image
                        .getLayoutParams();
                // Undoes any size, margin, background and scale type left by an earlier no-network
                // rendering of this reused view.
                layoutParams.height = viewHolder.imageHeight;
                layoutParams.width = viewHolder.imageWidth;
                layoutParams.leftMargin = viewHolder.imageLeftMargin;
                viewHolder.image.setLayoutParams(layoutParams);
                viewHolder.image.setBackgroundDrawable(viewHolder.imageBackground);
                viewHolder.image.setScaleType(viewHolder.imageScaleType);
                // The default picture is shown both while the URL loads and when the load fails.
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.iv_defult_cool);
                options.error(R.mipmap.iv_defult_cool);
                Glide.with(context).load(bean.getResourceBean().getUrl()).apply
                        (options).into(viewHolder.image);
                viewHolder.remindText.setText(bean.getTitle());
                viewHolder.descText.setText(bean.getDescription());
            } else {
                // 显示无网络优化背景
                Glide.with(context).clear(viewHolder.image);
                // The Glide clear before this line cancels any load into this reused image view,
                // so a late download does not cover the no-network picture set as background
                // below.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.image
                        .getLayoutParams();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the bitmap bounds are decoded, which fills outWidth and outHeight without
                // allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(context.getResources(), R.mipmap.bg_no_wifi, options);
                //获得屏幕的宽
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int screenW = wm.getDefaultDisplay().getWidth();
                //计算imageview高的像素值
                int imageView_height = options.outHeight * 2;
                layoutParams.height = imageView_height;
                layoutParams.width = options.outWidth;
                // The view gets the bitmap width, twice its height, and a left margin that centres
                // it on screen plus 100 px. A 1080 px screen and a 400 px bitmap give (1080 - 400)
                // / 2 + 100 = 440.
                layoutParams.leftMargin = (screenW - options.outWidth) / 2 + 100;
                viewHolder.image.setLayoutParams(layoutParams);
                viewHolder.image.setBackgroundResource(R.mipmap.bg_no_wifi);
                viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }

        } else {
            // A null strategy only sets the plain background color.
            viewHolder.image.setBackgroundResource(R.color.cool_play_bg);
        }

        return convertView;
    }


    /**
     * Replaces the list reference, not its contents, and redraws every row.
     */
    public void setStrategies(List<CoolPlayStrategyBean> strategyBeanList) {
        this.strategies = strategyBeanList;
        notifyDataSetChanged();
    }

    /**
     * Caches a row's views and the image view's inflated layout values.
     */
    class StrategyViewHolder {
        ImageView image;
        int imageHeight;
        int imageWidth;
        int imageLeftMargin;
        Drawable imageBackground;
        ImageView.ScaleType imageScaleType;
        TextView remindText;
        TextView descText;
    }
}
