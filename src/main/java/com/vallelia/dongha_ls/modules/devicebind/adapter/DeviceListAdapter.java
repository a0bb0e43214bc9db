/*
 * Backs a list of selectable device types, with each row showing a DeviceBean's image, Bluetooth
 * name and description text. The list starts empty and is replaced as a whole through setDevices.
 * getView reads each row through getDevice and recycles inflated rows through a holder stored in
 * the view tag. Glide loads the image with the default device icon as both placeholder and error
 * image.
 */
package com.vallelia.dongha_ls.modules.devicebind.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmevio.odmframework.device.bean.DeviceBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallelia.dongha_ls.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 描述： 设备列表的适配器
 */

public class DeviceListAdapter extends BaseAdapter {
    private Context context;
    private List<DeviceBean> devices = new ArrayList<>();
    RequestOptions requestOptions;

    /**
     * Swaps the list reference without refreshing the view, so the caller must call
     * notifyDataSetChanged afterwards. Passing null makes getCount throw.
     */
    public void setDevices(List<DeviceBean> devices) {
        this.devices = devices;
    }

    public DeviceListAdapter(Context context) {
        this.context = context;
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.iv_default_device)
                .error(R.mipmap.iv_default_device);
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return getDevice(position);
    }

    /**
     * Typed form of getItem; it throws for positions outside the current list.
     */
    public DeviceBean getDevice(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_listview_chose_device, null);
            holder = new DeviceViewHolder();
            holder.lineBottom = convertView.findViewById(R.id.line_bottom);
            holder.icon = convertView.findViewById(R.id.civ_icon);
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.remind = convertView.findViewById(R.id.tv_remind);
            convertView.setTag(holder);
        } else {
            holder = (DeviceViewHolder) convertView.getTag();
        }
        // The divider under a row is hidden only for the last row; for example, with three devices
        // it is hidden at position 2. Both branches set visibility because a recycled row may
        // still carry the other state.
        if (position == devices.size() - 1){
            holder.lineBottom.setVisibility(View.GONE);
        }else{
            holder.lineBottom.setVisibility(View.VISIBLE);
        }
        Glide.with(context)
                .load(getDevice(position).getUrl())
                .apply(requestOptions)
                .into(holder.icon);

        holder.title.setText(getDevice(position).getBluetoothName());
        holder.remind.setText(getDevice(position).getContent());
        return convertView;
    }

    class DeviceViewHolder {
        CircleImageView icon;
        TextView title, remind;
        View lineBottom;
    }
}
