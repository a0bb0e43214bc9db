/*
 * Renders the first page of a sport record's detail: the current user's avatar and name, the end
 * date, the total distance and a grid of up to six figures. A caller passes a
 * SportHistoryDetailDomain to setDetailDomain, which stores it and calls refreshView. refreshView
 * reads the distance unit from DeviceConfigPresenterCard and fills each label. It chooses between
 * a distance layout (pace or speed, steps, step rate, stride, or cycling climb figures) and a
 * heart-rate layout that collapses the speed block. Every constructor runs initView first, which
 * inflates the layout and binds the fields that refreshView writes to; onDetachedFromWindow
 * releases those bindings.
 */
package com.vallelia.dongha_ls.modules.sport.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.SportHistoryDetailDomain;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.NumItalicTextView;
import com.vallelia.dongha_ls.customview.NumTextView;
import com.vallelia.library.utils.ScreenUtils;
import com.vallelia.dongha_ls.modules.sport.entity.SportType;
import com.vallelia.dongha_ls.util.TimeFormatUtils;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.NumberUtils;
import com.vallelia.library.utils.StringUtils;
import com.vallelia.library.utils.UnitUtils;
import com.solmeza.multi.util.SportCalculateUtil;

import java.math.BigDecimal;
import java.util.Locale;

public class FirstCardSportDetailView extends LinearLayout {
    /**
     * Handle returned by ButterKnife.bind in initView. It is released in onDetachedFromWindow,
     * which sets every bound view field back to null.
     */
    private Unbinder unbinder;

    @BindView(R.id.headImg)
    ImageView headImg;
    @BindView(R.id.nameTv)
    TextView nameTv;

    @BindView(R.id.dateTv)
    TextView dateTv;

    @BindView(R.id.disTv)
    NumItalicTextView disTv;

    @BindView(R.id.disUnitTv)
    TextView disUnitTv;

    @BindView(R.id.speedView)
    RelativeLayout speedView;

    /**
     * Shows pace, speed or heart rate depending on the sport type. refreshView changes
     * firstUnitTv's label for walking, cycling and heart-rate records only.
     */
    @BindView(R.id.firstDataTv)
    NumTextView firstDataTv;
    @BindView(R.id.firstUnitTv)
    TextView firstUnitTv;
    @BindView(R.id.firstLine)
    View firstLine;
    @BindView(R.id.secondDataTv)
    NumTextView secondDataTv;
    @BindView(R.id.secondUnitTv)
    TextView secondUnitTv;
    @BindView(R.id.secondLine)
    View secondLine;
    @BindView(R.id.thirdDataTv)
    NumTextView thirdDataTv;
    @BindView(R.id.thirdUnitTv)
    TextView thirdUnitTv;
    /**
     * Shows steps, or altitude for cycling.
     */
    @BindView(R.id.fourDataTv)
    NumTextView fourDataTv;
    @BindView(R.id.fourUnitTv)
    TextView fourUnitTv;
    @BindView(R.id.threeLine)
    View threeLine;
    /**
     * Shows step rate, or climbing mileage for cycling.
     */
    @BindView(R.id.fiveDataTv)
    NumTextView fiveDataTv;
    @BindView(R.id.fiveUnitTv)
    TextView fiveUnitTv;
    @BindView(R.id.fourLine)
    View fourLine;
    /**
     * Shows stride, or downhill mileage for cycling.
     */
    @BindView(R.id.sixDataTv)
    NumTextView sixDataTv;
    @BindView(R.id.sixUnitTv)
    TextView sixUnitTv;

    /**
     * Record last passed to setDetailDomain. While it is null, refreshView fills the figures with
     * placeholder text.
     */
    private SportHistoryDetailDomain detailDomain;

    /**
     * Each call repaints the whole card at once, including the user header. Passing null resets
     * the figures to placeholders.
     */
    public void setDetailDomain(SportHistoryDetailDomain detailDomain) {
        this.detailDomain = detailDomain;
        refreshView();
    }


    /**
     * 运动详情，第一页，图文
     *
     * @param context
     */
    public FirstCardSportDetailView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 运动详情，第一页，图文
     *
     * @param context
     */
    public FirstCardSportDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 运动详情，第一页，图文
     *
     * @param context
     */
    public FirstCardSportDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 运动详情，第一页，图文
     *
     * @param context
     */
    private void initView(Context context) {
        // The layout is inflated straight into this LinearLayout, and binding must come after it
        // so the bound IDs exist.
        LayoutInflater.from(context).inflate(R.layout.sport_detail_data_one_layout, this);
        unbinder = ButterKnife.bind(this);

        // Fixes the name to a third of the screen width, for example 360 px on a 1080 px wide
        // screen.
        ViewGroup.LayoutParams params = nameTv.getLayoutParams();
        //名称宽度为屏幕宽度的三分之一
        params.width = ScreenUtils.getScreenWidth(context) / 3;
        nameTv.setLayoutParams(params);
    }

    /**
     * 是否是走路或者骑行
     */
    private boolean isWalkOrCycling(SportType sportType) {
        // Only WALKTHONS and CYCLING qualify; for these types the first slot shows average speed
        // instead of pace.
        if (sportType == SportType.WALKTHONS || sportType == SportType.CYCLING) {    //走路或者骑行
            return true;
        }
        return false;
    }

    /**
     * 刷新每个Item的显示数据
     */
    private void refreshView() {
        String avgSpeed;
        // A new presenter is created on every refresh, so the unit setting is read fresh each
        // time. units.dist == 2 is the branch that converts distances and speeds to miles.
        DeviceConfigPresenterCard configPresenterCard = new DeviceConfigPresenterCard();
        Units units = configPresenterCard.getUnits();

        if (detailDomain != null) {
            String date = detailDomain.getEndTime();
            String tempDis = detailDomain.getDistance();
            String sportTime = detailDomain.getTotalTime();
            String calories = detailDomain.getCalorie();
            // A blank end time, or one equal to "0", shows "-/-". Otherwise the date and the end
            // time are joined with a space.
            if (StringUtils.isNotBlankOrNull(date) && !date.equals("0")) {
                dateTv.setText(detailDomain.getDate() + " " + date);
            } else {
                dateTv.setText("-/-");
            }
            if (StringUtils.isNotBlankOrNull(sportTime) && !sportTime.equals("0")) {
                // Total time is taken as seconds and formatted by DateUtils.formatSeconds.
                int s = NumberUtils.parseIntOrZero(sportTime).intValue(); //  秒
                secondDataTv.setText(DateUtils.formatSeconds(s));
            } else {
                secondDataTv.setText("-/-");
            }
            // Calories are shown as given: only blank or null becomes "-/-", so unlike date and
            // time a "0" value is displayed.
            if (!StringUtils.isNotBlankOrNull(calories)) {
                thirdDataTv.setText("-/-");
            } else {
                thirdDataTv.setText(calories);
            }

            // Sport types marked isDistance get the distance layout; every other type takes the
            // heart-rate layout in the else branch.
            if (SportType.getTypeByKey(detailDomain.getCalendarType()).isDistance()) {
                // Starts from the stored pace string, which is kept unchanged in kilometre mode.
                avgSpeed = detailDomain.getRunningPaceAvg();
                // In mile mode pace is recomputed from the raw distance and time. For example,
                // 5000 m becomes 5 km, which is about 3.107 miles, floored to 3.10. Then 1800 s /
                // 3.10 / 60 gives about 9.68 minutes per mile, which changePaceFormat formats.
                if (units.dist == 2) {
                    float dis = UnitUtils.kmToMile(NumberUtils.parseFloatOrZero(tempDis) / 1000);
                    int sportTimes = NumberUtils.parseIntOrZero(detailDomain.getTotalTime()).intValue();
                    float number = new BigDecimal(Float.toString(dis)).setScale(2, BigDecimal.ROUND_FLOOR).floatValue();
                    // A zero time, or a distance that floors to 0.00 miles, gives "0". This avoids
                    // a division by zero, and the value later shows as 0'0".
                    if (sportTimes == 0 || number == 0 ) {
                        avgSpeed = "0";
                    } else {
                        float speedStr = sportTimes / number / 60.0F;
                        avgSpeed = SportCalculateUtil.changePaceFormat(speedStr);
                    }
                }
                // Walking and cycling overwrite the pace with average speed, so any mile pace just
                // computed is replaced. The unit label is switched to average speed.
                if(isWalkOrCycling(SportType.getTypeByKey(detailDomain.getCalendarType()))){

                    if (units.dist == 2) {
                        avgSpeed =  TimeFormatUtils.formatSpeedUnitString(detailDomain.getSpeedAvg());  //英里
                    }else{
                        avgSpeed =  TimeFormatUtils.formatSpeedString(detailDomain.getSpeedAvg());  //公里
                    }
                    firstUnitTv.setText(getContext().getResources().getString(R.string.avg_speed));
                }
                // Default contents of the lower row: steps, then step rate and stride, each
                // rounded to 0 decimals.
                String formatSteps = detailDomain.getSteps();
                String stepRateUnit = TimeFormatUtils.roundString(detailDomain.getStepRate(), 0);
                String strideUnit = TimeFormatUtils.roundString(detailDomain.getStepRange(), 0);


                // Cycling reuses the same three slots for altitude, climbing mileage and downhill
                // mileage.
                if (detailDomain.getCalendarType() == SportType.CYCLING.getType()) {
                    formatSteps = String.valueOf(detailDomain.getAltitude());
                    stepRateUnit = String.valueOf(detailDomain.getClimbingMileage());
                    strideUnit = String.valueOf(detailDomain.getDownhillMileage());
                }

                // The distance string is divided by 1000 and treated as km, so it is in metres;
                // "0" and "0.0" count as empty. The value is converted to miles when that unit is
                // set, then floored (not rounded) to two decimals. For example, "12345" becomes
                // 12.345 km, shown as 12.34.
                if (StringUtils.isNotBlankOrNull(tempDis) && !tempDis.equals("0") && !tempDis.equals("0.0")) {
                    float distance1 = NumberUtils.parseFloatOrZero(tempDis) / 1000;
                    if (units.dist == 2) {
                        distance1 = UnitUtils.kmToMile(distance1);
                    }
                    // Going through Float.toString keeps the float's binary error out of the
                    // BigDecimal before flooring.
                    BigDecimal b = new BigDecimal(Float.toString(distance1));
                    double f = b.setScale(2, BigDecimal.ROUND_FLOOR).doubleValue();
                    // Locale.ENGLISH keeps a dot as the decimal separator on every device locale.
                    disTv.setText(String.format(Locale.ENGLISH, "%.2f", f));
                } else {
                    disTv.setText("0.00");
                }

                // A blank or "0" pace or speed is shown as 0'0".
                if (StringUtils.isNotBlankOrNull(avgSpeed) && !avgSpeed.equals("0")) {
                    firstDataTv.setText(avgSpeed);
                } else {
                    firstDataTv.setText("0'0\"");
                }
                if (!StringUtils.isNotBlankOrNull(formatSteps)) {
                    fourDataTv.setText("0");
                } else {
                    fourDataTv.setText(formatSteps);
                }
                if (!StringUtils.isNotBlankOrNull(stepRateUnit)) {
                    fiveDataTv.setText("0");
                } else {
                    fiveDataTv.setText(stepRateUnit);
                }
                if (!StringUtils.isNotBlankOrNull(strideUnit)) {
                    sixDataTv.setText("0");
                } else {
                    // Stride is rounded again here; in the default path it was already rounded to
                    // 0 decimals above.
                    sixDataTv.setText(TimeFormatUtils.roundString(strideUnit, 0));
                }
            } else {
                // For non-distance sports the first slot shows average heart rate, or "-/-" when
                // it is blank or "0".
                firstUnitTv.setText(R.string.heart_rate);
                avgSpeed = detailDomain.getHeartRateAvg();
                if (StringUtils.isNotBlankOrNull(avgSpeed) && !avgSpeed.equals("0")) {
                    firstDataTv.setText(avgSpeed);
                } else {
                    firstDataTv.setText("-/-");
                }
                // The cast requires speedView's parent in the inflated layout to be a
                // ConstraintLayout, or it throws ClassCastException. Zero width, height and top
                // margin collapse the block.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) speedView.getLayoutParams();
                layoutParams.width = 0;
                layoutParams.height = 0;
                layoutParams.topMargin = 0;
                speedView.setLayoutParams(layoutParams);

                // Distance is made INVISIBLE so it keeps its space, while the lower row and its
                // dividers are set to GONE. Nothing in refreshView sets them back to VISIBLE, so
                // they stay hidden for any later record shown in this view.
                disTv.setVisibility(INVISIBLE);
                disUnitTv.setVisibility(INVISIBLE);
                fourDataTv.setVisibility(GONE);
                fourUnitTv.setVisibility(GONE);
                fiveDataTv.setVisibility(GONE);
                fiveUnitTv.setVisibility(GONE);
                sixDataTv.setVisibility(GONE);
                sixUnitTv.setVisibility(GONE);
                threeLine.setVisibility(GONE);
                fourLine.setVisibility(GONE);


            }
        } else {
            // With no record, dateTv and thirdDataTv keep whatever text they already had.
            disTv.setText("0.00");
            firstDataTv.setText("-/-");
            secondDataTv.setText("-/-");
            fourDataTv.setText("-/-");
            fiveDataTv.setText("-/-");
            sixDataTv.setText("-/-");
        }

        // The unit label is set in every case, even in the heart-rate layout where disUnitTv is
        // hidden.
        if (units.dist == 2) {
            disUnitTv.setText(R.string.unit_mile);
        } else {
            disUnitTv.setText(R.string.km);
        }

        // The default user image shows while loading and on failure, and the avatar is cropped to
        // a circle.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.personal_user)
                .error(R.mipmap.personal_user)
                .circleCrop();

        // The header comes from the current user supplied by the presenter bus, not from
        // detailDomain. A blank show name falls back to the default nickname.
        UserPresenterCard userPresenterCard = (UserPresenterCard) BusImpl.getInstance().createPresenter(UserPresenterCard.class.getName());
        UserInfoDomain domain = userPresenterCard.getCurrentUser();
        Glide.with(this).load(domain.getImage()).apply(options).into(headImg);
        nameTv.setText(StringUtils.isNotBlankOrNull(domain.getShowName()) ? domain.getShowName() : getResources().getString(R.string.default_setting_nick));
    }

    /**
     * setDetailDomain must not be called after detach, because unbind nulls the fields that
     * refreshView writes to.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbinder.unbind();
    }
}
