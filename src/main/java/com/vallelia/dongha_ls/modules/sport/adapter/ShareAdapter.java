/*
 * RecyclerView adapter that shows share targets as icon-and-label cells, each one fifth of the
 * screen wide. The list passed to the constructor is read directly for the count and for each
 * bind. A tap on a cell reports its position to the optional OnShareClickListener.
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
import com.vallelia.dongha_ls.modules.sport.entity.ShareBean;
import com.vallelia.library.utils.ScreenUtils2;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {

    private Context context;

    /**
     * Fixed at construction, e.g. a 1080 wide screen gives 1080 / 5f = 216.0, which the bind
     * applies as 216 after the int cast, dropping any fraction.
     */
    final float itemWidth;

    private List<ShareBean> shareList;

    private OnShareClickListener listener;

    @Override

    public void onBindViewHolder(ShareViewHolder shareViewHolder, int i) {

        bindShareViewHolder(shareViewHolder, i);
    }

    @Override

    public ShareViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        return createShareViewHolder(viewGroup, viewType);
    }

    public ShareAdapter(Context context, List<ShareBean> shareList) {
        this.context = context;
        this.shareList = shareList;
        itemWidth = ScreenUtils2.getScreenWidth() / 5f;
    }

    /**
     * May be set before or after binding, because the click lambda reads this field at tap time; a
     * null listener makes taps do nothing.
     */
    public void setOnShareClickListener(OnShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return shareList.size();
    }

    public ShareViewHolder createShareViewHolder(ViewGroup viewGroup, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_share_layout, viewGroup, false);
        return new ShareViewHolder(layout);
    }

    public void bindShareViewHolder(ShareViewHolder shareViewHolder, int i) {
        shareViewHolder.container.getLayoutParams().width = (int) itemWidth;
        shareViewHolder.iconView.setImageResource(shareList.get(i).getIconRes());
        shareViewHolder.nameView.setText(shareList.get(i).getNameRes());
        shareViewHolder.container.setOnClickListener(view -> {
            if (listener != null) {
                // Reports the adapter position captured when this holder was bound.
                listener.onShareClick(view, i);
            }
        });

    }


    class ShareViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private LinearLayout container;
        private TextView nameView;

        public ShareViewHolder(View itemView) {

            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.image);
            container = (LinearLayout) itemView.findViewById(R.id.layoutID);
            nameView = (TextView) itemView.findViewById(R.id.shareName);
        }
    }

    public interface OnShareClickListener {
        void onShareClick(View view, int position);
    }

}
