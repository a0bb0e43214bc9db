/*
 * Contract through which a stats screen receives per-day goal completion lists.
 */
package com.vallelia.dongha_ls.modules.home.presenter;

import com.vallelia.dongha_ls.datas.vo.GoalCompleVo;

import java.util.List;

public interface GoalListView {

    /**
     * 展示完成情况
     */
    void showCompletedGoals(List<GoalCompleVo> dataList);

}
