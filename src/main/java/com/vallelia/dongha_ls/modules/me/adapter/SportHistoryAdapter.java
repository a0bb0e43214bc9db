/*
 * Binds sport history rows grouped by a year-month key. A row shows a month header with totals
 * only when its key differs from the previous item's key. Every row fills its sport icon, weekday,
 * type title, up to four formatted data lines and a short month/day date. A divider shows only
 * when the next item has the same month key. Pixel text sizes are computed once in the constructor
 * and pushed into each entity before it formats its spans.
 */
package com.vallelia.dongha_ls.modules.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmevio.odmframework.adapter.BaseListAdapter;
import com.garmevio.odmframework.adapter.ViewHolder;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.modules.me.entity.SportHistoryEntity;
import com.vallelia.dongha_ls.util.WeekUtils;
import com.vallelia.library.utils.ScreenUtils2;
import com.vallelia.library.utils.StringUtils;

import java.util.List;

public class SportHistoryAdapter extends BaseListAdapter<SportHistoryEntity> {
    /**
     * Pixel sizes converted from 18sp and 12sp, handed to every entity so its formatted spans use
     * them.
     */
    private int titleTextSize;
    private int subTextSize;
    private ScreenUtils2 densityHelper;

    public SportHistoryAdapter(Context context, List<SportHistoryEntity> data, int defItemLayoutId) {
        super(context, data, defItemLayoutId);
        // The context must be an Activity, because this cast throws ClassCastException for any
        // other context.
        densityHelper = ScreenUtils2.getInstance((Activity) context);
        titleTextSize = densityHelper.spToPx(context.getResources(), 18);
        subTextSize = densityHelper.spToPx(context.getResources(), 12);
    }

    @Override
    public void bindPosition(ViewHolder holder, int position) {
        LinearLayout llDate = ((LinearLayout) holder.findView(R.id.ll_date));
        final SportHistoryEntity data = getItem(position);
        // The sizes are set before getShowData is called further down, so the spans are built with
        // them.
        data.setTextSize(titleTextSize, subTextSize);
        // Tapping the header reports true to the entity's listener; with no listener set, the tap
        // does nothing.
        llDate.setOnClickListener(v -> {
            if (null != data.getIsSelectedListener())
                data.getIsSelectedListener().onCheckChanged(true);
        });
        // The header is shown for the first item and for any item whose key differs from the
        // previous one; a blank or null key always shows it, because equality is only tested for
        // non-blank keys.
        if (position > 0) {
            SportHistoryEntity preData = getItem(position - 1);
            if (StringUtils.isNotBlankOrNull(data.getDateOfYearMon()) && data.getDateOfYearMon().equals(preData.getDateOfYearMon())) {
                llDate.setVisibility(View.GONE);
            } else {
                llDate.setVisibility(View.VISIBLE);
            }
        } else {
            llDate.setVisibility(View.VISIBLE);
        }
        // Month totals are written only into a visible header, since hidden headers are never
        // seen.
        if (llDate.getVisibility() == View.VISIBLE) {
            TextView tvMonth = (TextView) holder.findView(R.id.tv_month);
            TextView tvTime = (TextView) holder.findView(R.id.tv_time);
            TextView tvCount = (TextView) holder.findView(R.id.tv_count);
            TextView tvCal = (TextView) holder.findView(R.id.tv_cal);
            if (StringUtils.isNotBlankOrNull(data.getDateOfYearMon())) {
                // The key is expected as two parts joined by '&', for example "a&b", which is
                // shown as "a/b".
                String[] months = data.getDateOfYearMon().split("&");
                tvMonth.setText(months[0] + "/" + months[1]);
            }
            tvTime.setText(data.getTotalTime() + context.getResources().getString(R.string.min));
            tvCount.setText(data.getTotalCount() + context.getResources().getString(R.string.count));
            tvCal.setText(data.getTotalCalori() + context.getResources().getString(R.string.cal_str));
        }

        ImageView ivSportType = (ImageView) holder.findView(R.id.iv_sport_type);
        TextView tvDate = (TextView) holder.findView(R.id.tv_date);
        TextView tvWeek = (TextView) holder.findView(R.id.tv_weekday);
        TextView tvTitle = (TextView) holder.findView(R.id.tv_sport_type);

        ivSportType.setImageResource(data.getSportTypeRes());
        tvWeek.setText(WeekUtils.getDayNameResId(data.getDetailDomain().getDate()));
        // -1 means the entity has no sport type; any other value goes to setText(int) as a string
        // resource id.
        if (data.getSportType() != -1){
            tvTitle.setText(data.getSportType());
        } else {
            tvTitle.setText("");
        }

        TextView tvData1 = (TextView) holder.findView(R.id.tv_data1);
        TextView tvData2 = (TextView) holder.findView(R.id.tv_data2);
        TextView tvData3 = (TextView) holder.findView(R.id.tv_data3);
        TextView tvData4 = (TextView) holder.findView(R.id.tv_data4);
        Spannable[] spannables = data.getShowData(context);

        // Span i goes to the i-th data view, and any spans past the fourth are ignored. The fourth
        // view shows only when there are at least four spans. A null or empty array leaves all
        // four views untouched.
        if (null != spannables && spannables.length > 0) {
            tvData4.setVisibility(spannables.length >= 4 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < spannables.length; i++) {
                if (i == 0) {
                    tvData1.setText(spannables[0]);
                } else if (i == 1) {
                    tvData2.setText(spannables[1]);

                } else if (i == 2) {
                    tvData3.setText(spannables[2]);

                } else if (i == 3) {
                    tvData4.setText(spannables[3]);
                }
            }
        }

        if (StringUtils.isNotBlankOrNull(data.getDetailDomain().getDate())) {
            // A dashed date such as "x-03-05" splits into three parts and has the leading zeros
            // dropped from month and day, giving "3/5".
            String[] dateArr = data.getDetailDomain().getDate().split("-");
            if (dateArr.length >= 3) {
                if (dateArr[1].startsWith("0")) {
                    dateArr[1] = dateArr[1].substring(1, dateArr[1].length());
                }
                if (dateArr[2].startsWith("0")) {
                    dateArr[2] = dateArr[2].substring(1, dateArr[2].length());
                }
                tvDate.setText(dateArr[1] + "/" + dateArr[2]);
            } else {
                // Without three dash parts, the last four characters are read as month then day,
                // and only the month loses a leading zero: "...0305" gives "3/05". The string
                // needs at least four characters.
                String ymdStr = data.getDetailDomain().getDate();
                String mdStr = ymdStr.substring(ymdStr.length() - 4, ymdStr.length());
                String monthStr = mdStr.substring(0, 2);
                String dayStr = mdStr.substring(2, mdStr.length());
                if (monthStr.startsWith("0")) {
                    monthStr = monthStr.substring(1, monthStr.length());
                }
                tvDate.setText(monthStr + "/" + dayStr);
            }
        }

        // v_line

        View vLine = holder.findView(R.id.v_line);
        // The last row and any row whose next item has a different month key hide the divider.
        if (position < getCount() - 1) {
            SportHistoryEntity nextData = getItem(position + 1);
            //跟下一条数据同一个月份内的 --- 线可显示
            if (StringUtils.isNotBlankOrNull(data.getDateOfYearMon()) && data.getDateOfYearMon().equals(nextData.getDateOfYearMon())) {
                vLine.setVisibility(View.VISIBLE);
            } else {
                vLine.setVisibility(View.GONE);
            }
        } else {
            vLine.setVisibility(View.GONE);
        }
    }
}
