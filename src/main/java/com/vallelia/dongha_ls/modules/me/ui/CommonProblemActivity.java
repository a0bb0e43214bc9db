/*
 * Shows a help-center list of questions fetched from AngleFitSdk for the app's language, and opens
 * ProblemDetailActivity with the id of the tapped one. initData sets an adapter over an initially
 * empty list plus a header row. If the network is up, it requests the questions and swaps the
 * result into both the questions field and the adapter. The click listener reads that same field,
 * so taps always index the newest list.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.QuestionBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.modules.me.adapter.QuestionAdapter;
import com.vallelia.dongha_ls.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonProblemActivity extends BaseActivity {

    @BindView(R.id.common_lv)
    ListView listView;
    @BindView(R.id.view_title)
    TitleView titleView;
    private QuestionAdapter adapter;
    private List<QuestionBean> questions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_problem;
    }

    /**
     * Starting with an empty list gives the adapter and the click handler a non-null list before
     * any data arrives.
     */
    public CommonProblemActivity() {
        questions = new ArrayList<>();
    }


    @Override
    public void initTitle() {
        titleView.setCenterText(getResources().getString(R.string.cool_help_center));
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (questions != null) {
                // ListView positions count header rows first; with the one header added in
                // initData, position 0 is the header and position 3 maps to questions.get(2).
                if (position < listView.getHeaderViewsCount()) return;
                // Drops any position whose index would fall past the end of the current questions
                // list.
                if (position - listView.getHeaderViewsCount() >= questions.size()) return;
                Intent intent = new Intent();
                intent.putExtra("id", questions.get(position - listView.getHeaderViewsCount()).id);
                intent.putExtra("title", getResources().getString(R.string.cool_help_center));
                intent.setClass(CommonProblemActivity.this, ProblemDetailActivity.class);
                startActivity(intent);
            }
        });
        titleView.setLeftClickListener(v -> finish());
    }

    @Override
    public void initData() {

        View view = LayoutInflater.from(this).inflate(R.layout.header_common_listview, null);
        initLoadingDialog();
        adapter = new QuestionAdapter(CommonProblemActivity.this, questions, R.layout.commonproblem_item);
        listView.setAdapter(adapter);
        listView.addHeaderView(view);
        // When offline no request is sent and the list shows only the header.
        if (isNetworkAvailable()) {
            showLoading();
            AngleFitSdk.getInstance().getQuestionNoInter(AppUtils.getLanguage(), new ResultCallback() {
                @Override
                public void success(Object o) {
                    onQuestionsLoaded((List<QuestionBean>) o);
                }


                public void onQuestionsLoaded(List<QuestionBean> list) {
                    dismissLoading();
                    questions = list;
                    adapter.setItems(questions);
                }

                @Override
                public void error(AGException e) {
                    // Both callbacks dismiss the loading indicator, so it does not stay up after a
                    // failure.
                    dismissLoading();
                    showToast(R.string.network_unavailable);
                }
            });
        }
    }
}
