/*
 * Shows a list of question beans, with each row's left_content view set to the bean's question
 * text; row inflation and view lookup come from the base list adapter and its holder.
 */
package com.vallelia.dongha_ls.modules.me.adapter;

import android.content.Context;

import com.garmevio.odmframework.adapter.BaseListAdapter;
import com.garmevio.odmframework.adapter.ViewHolder;
import com.garmevio.odmframework.device.bean.QuestionBean;
import com.vallelia.dongha_ls.R;

import java.util.List;

public class QuestionAdapter extends BaseListAdapter<QuestionBean> {

    public QuestionAdapter(Context context, List<QuestionBean> data, int defItemLayoutId) {
        super(context, data, defItemLayoutId);
    }

    @Override
    public void bindItem(ViewHolder holder, QuestionBean questionBean) {
        holder.setText2(R.id.left_content,questionBean.question);
    }
}
