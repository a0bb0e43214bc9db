/*
 * Lists the Bluetooth devices found during a scan for one chosen device type, with one row per
 * scanned BleDevice. Every row takes its title and image from the single DeviceBean given to the
 * constructor. Only the update-mode flag and the address suffix come from the scanned entry, so
 * rows differ mainly by address. Rows are recycled through a holder stored in the view tag, and
 * Glide loads the picture with the default device icon as both placeholder and error image.
 */
package com.vallelia.dongha_ls.modules.devicebind.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmevio.odmframework.device.bean.DeviceBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallelia.dongha_ls.R;
import com.solmeza.multi.entity.BleDevice;

import java.util.List;

/**
 * @Description 描述： 搜索到的设备列表适配器
 */

public class BleDeviceListAdapter extends BaseAdapter {
    private Context context;
    private List<BleDevice> bleDevices;
    /**
     * Supplies the name and image for every row; getView needs it to be non-null.
     */
    private DeviceBean bindDevice;
    private String imageUrl;
    RequestOptions requestOptions;

    public BleDeviceListAdapter(Context context, List<BleDevice> bleDevices, DeviceBean device) {
        this.context = context;
        this.bleDevices = bleDevices;
        this.bindDevice = device;
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.iv_default_device)
                .error(R.mipmap.iv_default_device);
    }

    @Override
    public int getCount() {
        return bleDevices == null ? 0 : bleDevices.size();
    }

    @Override
    public Object getItem(int position) {
        return bleDevices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BleDeviceViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sech_device_layout, null);
            holder = new BleDeviceViewHolder();
            holder.image = convertView.findViewById(R.id.device_img);
            holder.nameText = convertView.findViewById(R.id.device_name_tv);
            holder.macText = convertView.findViewById(R.id.device_mac_tv);
            convertView.setTag(holder);
        } else {
            holder = (BleDeviceViewHolder) convertView.getTag();
        }
        BleDevice bleDevice = bleDevices.get(position);
        String deviceName = bindDevice.getBluetoothName();
        // The title is always the chosen type's Bluetooth name. "(OTAMODE)" is appended when the
        // scanned device is in DFU mode and the name does not already contain "OTA".
        holder.nameText.setText(deviceName + ((bleDevice.mIsInDfuMode && !deviceName.contains("OTA")) ? "(OTAMODE)" : ""));
        // Shows the last five characters of the address with colons removed. For example,
        // "AA:BB:CC:DD:EE:FF" gives "EE:FF", which becomes "EEFF". The address must be at least
        // five characters long.
        holder.macText.setText(bleDevice.mDeviceAddress.substring(bleDevice.mDeviceAddress.length() - 5, bleDevice.mDeviceAddress.length()).replace(":", ""));
        // imageUrl is one field shared by all rows and is refreshed only when row 0 is bound.
        // Other rows load whatever it last held, which is null before row 0 has been shown.
        if(position==0){
            imageUrl = bindDevice.getSearchUrl();
        }

        Glide.with(context)
                .load(imageUrl)
                .apply(requestOptions)
                .into(holder.image);
        return convertView;
    }

    class BleDeviceViewHolder {
        ImageView image;
        TextView nameText, macText;
    }
}
