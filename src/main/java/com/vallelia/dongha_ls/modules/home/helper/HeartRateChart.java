/*
 * Draws heart-rate samples as a line on a JcoolGraph. Each bind method clears the shared points
 * list and min/max fields, turns every sample into a PieItem of one fixed colour, and widens the
 * range through updateRange. Then applyGraph sets the gradient, the data, three y-axis labels and
 * the value range, and redraws. Because the points list and range fields are reset at the start of
 * each bind, two binds must not run interleaved.
 */
package com.vallelia.dongha_ls.modules.home.helper;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.vallelia.dongha_ls.customview.jgraph.model.PieItem;
import com.vallelia.dongha_ls.customview.jgraph.graph.JcoolGraph;
import com.vallelia.dongha_ls.datas.vo.HeartDataVO;
import com.vallelia.dongha_ls.datas.vo.SleepDitailVO;
import com.solmeza.multi.nativedatabase.HealthHeartRateItem;

import java.util.ArrayList;
import java.util.List;

public class HeartRateChart {

    private JcoolGraph graph;
    private int minValue;
    private int maxValue;

    private List<Integer> heartValues = new ArrayList<Integer>();
    /**
     * Reused across binds and passed to graph.setData, which is why each bind clears it first.
     */
    List<PieItem> points = new ArrayList<>();

    public HeartRateChart(JcoolGraph graph) {
        this.graph = graph;
        // Line style and setJump0 are fixed once here and apply to every later bind.
        graph.setLineShowStyle(0);
        graph.setJump0(true);
    }

    public void bindSleepData(SleepDitailVO sleepDitailVO, RelativeLayout rlHeartRateContent) {
        points.clear();
        minValue = 0;
        maxValue = 0;

        // A null or empty sample list hides the container and leaves the graph as it was.
        if (sleepDitailVO.getHeartRateItems() != null && sleepDitailVO.getHeartRateItems().size() > 0) {
            for (int i = 0; i < sleepDitailVO.getHeartRateItems().size(); i++) {
                HealthHeartRateItem item = (HealthHeartRateItem) sleepDitailVO.getHeartRateItems().get(i);

                PieItem point;
                point = new PieItem(item.getHeartRaveValue(), Color.parseColor("#ff5460"));


                point.setLabel("");
                points.add(point);
                updateRange(item.getHeartRaveValue());
            }

            // A flat series hides the container but still draws; for example all samples at 72
            // give min 72 and max 72, and all zeros give 0 and 0.
            if(maxValue == minValue) {
                rlHeartRateContent.setVisibility(View.GONE);
            }

            applyGraph(true);
        }else {
            rlHeartRateContent.setVisibility(View.GONE);
        }
    }

    public void bindHeartRateList(List<HealthHeartRateItem> heartRateItems) {
        points.clear();
        minValue = 0;
        maxValue = 0;

        // heartRateItems must not be null; an empty list still redraws, with an empty series and
        // range 0 to 0.
        for(HealthHeartRateItem item : heartRateItems) {
            PieItem pointV = new PieItem(item.getHeartRaveValue(), Color.parseColor("#ff5460"));
            pointV.setLabel("");
            points.add(pointV);
            updateRange(item.getHeartRaveValue());
        }
        applyGraph(true);
    }

    public void bindHeartData(HeartDataVO heartDataVO) {
        points.clear();
        minValue = 0;
        maxValue = 0;

        float[] heartItems = heartDataVO.getHeartItems();
        // When the array is null the points are cleared but the graph is not redrawn, so it keeps
        // its previous data.
        if(heartItems != null) {
            for (int i = 0; i < heartItems.length; i++) {
                // The cast truncates, so a sample of 72.9 plots as 72.
                int item = (int) heartItems[i];
                PieItem point = new PieItem(item, Color.parseColor("#ff5460"));
                point.setLabel("");
                points.add(point);

                updateRange(item);
            }
            applyGraph(true);
        }
    }

    /**
     * Zero never becomes the minimum, so min is the smallest non-zero value; for samples 0, 80,
     * 65, 90 the min goes 0, 80, 65 and the max ends at 90.
     */
    private void updateRange(int v) {
        if(minValue == 0 || minValue > v) {
            if( v != 0) minValue = v;
        }

        if(maxValue < v ) {
            maxValue = v;
        }
    }

    private int[] lineColors() {
        return new int[] {
                Color.parseColor("#FB0204"),
                Color.parseColor("#FA800C"),
                Color.parseColor("#FCDC0B"),
                Color.parseColor("#91FC20"),
                Color.parseColor("#A0DEFF"),
        };
    }
    private void applyGraph(boolean yaxis) {
        int[] colors = lineColors();
        // lineColors always returns five colours, so the gradient branch is the one taken.
        if(colors.length > 1) {
            graph.setPaintShaderColors(colors);//渐变色
        } else {
            graph.setNormalColor(colors[0]);//通用色
        }
        graph.setData(points);//设置数据源

        if(yaxis) {
            // Labels show min, rounded midpoint and max; for min 65 and max 90 the midpoint 77.5
            // rounds to 78, giving "65", "78", "90".
            float middleValue = minValue + (maxValue - minValue) / 2.0f;
            List<String> yaxisValues = new ArrayList<>();
            yaxisValues.add("" + minValue);
            yaxisValues.add("" + Math.round(middleValue));
            yaxisValues.add("" + maxValue);
            graph.setYaxisValues(yaxisValues);
        }
        graph.setValueRange(minValue, maxValue, 3);
        graph.invalidate();// 刷新
    }
}
