/*
 * Feeds a RecyclerView of home cards whose order comes from itemTypes, starting as tips, sleep,
 * heart. Each card type is backed by one view created in the constructor, and every holder of that
 * type wraps that same instance. Adding or removing tips changes itemTypes and then calls
 * notifyDataSetChanged so positions and types are read again. Heart and sleep data go straight
 * into the held card views, not through binding.
 */
package com.vallelia.dongha_ls.modules.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.vallelia.dongha_ls.datas.SleepDataVO;
import com.vallelia.dongha_ls.datas.vo.HeartDataVO;
import com.vallelia.dongha_ls.modules.home.cardview.DongHaHeartCardView;
import com.vallelia.dongha_ls.modules.home.cardview.DongHaSleepCardView;
import com.vallelia.dongha_ls.modules.home.cardview.DongHaTipsCardView;
import com.vallelia.dongha_ls.modules.home.other.IndexChangeListener;
import com.vallelia.library.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class HomeCardAdapter extends RecyclerView.Adapter {

    public static final int TYPE_TIPS = 0; //提示
    public static final int TYPE_SLEEP = 1; //睡眠
    public static final int TYPE_HEART = 2;//心率

    private IndexChangeListener itemClickListener;
    private DongHaSleepCardView sleepCard;
    private DongHaHeartCardView heartCard;
    private DongHaTipsCardView tipsCard;
    /**
     * Position-to-type map: the index is the adapter position and the value is a TYPE_ constant;
     * getItemViewType and getItemCount both read it and treat null as empty.
     */
    private List<Integer> itemTypes;

    public HomeCardAdapter(Context activity) {
        sleepCard = new DongHaSleepCardView(activity);
        heartCard = new DongHaHeartCardView(activity);
        tipsCard = new DongHaTipsCardView(activity);
        initItemTypes();
    }

    private void initItemTypes() {
        itemTypes = new ArrayList<>();
        itemTypes.add(TYPE_TIPS);
        itemTypes.add(TYPE_SLEEP);
        itemTypes.add(TYPE_HEART);
    }

    @Override
    public int getItemViewType(int position) {
        if(itemTypes==null) return 0;
        return itemTypes.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newCardViewHolder(parent, viewType);
    }

    /**
     * No view is inflated here; the holder wraps the card instance created in the constructor for
     * that type.
     */
    public CardViewHolder newCardViewHolder(ViewGroup parent, int viewType) {
        if(viewType==TYPE_TIPS) {
            return new CardViewHolder(tipsCard);
        }else if(viewType==TYPE_SLEEP) {
            return new CardViewHolder(sleepCard);
        }
        return new CardViewHolder(heartCard);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCardViewHolder((CardViewHolder) holder, position);
    }

    public void bindCardViewHolder(CardViewHolder holder, int position) {

    }


    @Override
    public int getItemCount() {
        return itemTypes==null?0:itemTypes.size();
    }

    class CardViewHolder extends RecyclerView.ViewHolder {
        CardViewHolder(View itemView) {
            super(itemView);
            // The tips card's child click removes position 0, the slot where addTips inserts the
            // tips card.
            if (itemView instanceof DongHaTipsCardView) {
                ((DongHaTipsCardView) itemView).setOnItemChilrenClickListener(() -> removeItem(0));
            }
            itemView.setOnClickListener(v -> {
                Logger.info("item click "+getPosition());
                // The holder position is shifted down by two before indexing itemTypes; the guard
                // keeps that index inside the list, so a holder at position 3 reports
                // itemTypes.get(1) and positions 0 and 1 report nothing.
                if (null != itemClickListener && getPosition()-2>=0 && getPosition()-2<itemTypes.size()) {
                    itemClickListener.onIndexChanged(itemTypes.get(getPosition()-2));
                }
            });
        }
    }

    public void removeItem(int position) {
        Logger.logInfo("删除绑定设备item");
        // Positions at or past the end are ignored.
        if(position>=getItemCount()) return;
        itemTypes.remove(position);
        notifyDataSetChanged();
    }

    public void dismissTips() {
        if (!hasTips()) return;
        // Acts only when tips sits at position 0; the card is switched to tips type 3 before the
        // row is removed.
        if (getItemViewType(0) != TYPE_TIPS) return;
        updateTipsType(3);
        removeItem(0);
    }

    public void addTips() {
        if (hasTips()) return;
        insertItem(TYPE_TIPS, 0);
    }

    /**
     * Linear scan for TYPE_TIPS; a null list counts as no tips.
     */
    public boolean hasTips() {
        if (itemTypes != null)
            for (int i = 0; i < itemTypes.size(); i++) {
                if (itemTypes.get(i).equals(TYPE_TIPS)) return true;
            }
        return false;
    }

    public void insertItem(int type, int position) {
        Logger.logInfo("添加绑定设备item");
        if(itemTypes==null) itemTypes = new ArrayList<>();
        // add(position, type) shifts later entries one place right, so every following card moves
        // down.
        itemTypes.add(position, type);
        notifyDataSetChanged();
    }

    public void setItemClickListener(IndexChangeListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void updateTipsType(int type) {
        // Only changes the card when position 0 holds tips; the new type goes to the shared tips
        // card and the list is refreshed.
        if(itemTypes.get(0)==TYPE_TIPS) {
            tipsCard.setTipsType(type);
            notifyDataSetChanged();
        }
    }

    public void setHeartData(HeartDataVO vo) {
        // A null value object is ignored and the card keeps showing its previous data.
        if(vo==null) return;
        heartCard.refreshData(vo);
    }

    public void setSleepData(SleepDataVO vo) {
        if(vo==null) return;
        sleepCard.bindData(vo);
    }
}
