/*
 * Binds CountryCodeBean rows to the caller's item layout, showing each row's zone in countryTv
 * with a leading plus sign.
 */
package com.vallelia.dongha_ls.modules.login.adapter;

import android.content.Context;

import com.garmevio.odmframework.adapter.BaseListAdapter;
import com.garmevio.odmframework.adapter.ViewHolder;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.modules.login.entity.CountryCodeBean;

import java.util.List;

/**
 * 国家区号列表适配器
 */

public class CountryCodeAdapter extends BaseListAdapter<CountryCodeBean> {

    public CountryCodeAdapter(Context context, List<CountryCodeBean> list, int itemRes) {
        super(context, list, itemRes);
    }

    @Override
    public void bindItem(ViewHolder holder, CountryCodeBean codeBean) {
        // A zone of 86 is shown as "+86"; the plus sign is only added for display and is not
        // stored in the bean.
        holder.setText2(R.id.countryTv, "+" + codeBean.getZone());
    }

}
