/*
 * Shows four title/value pairs in a fixed layout: setDataItem fills the four title views and
 * setData fills the four value views, each from the first four array entries.
 */
package com.vallelia.dongha_ls.modules.home.cardview;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;

public class DataFourDetailView extends LinearLayout {

    private TextView itemFirstText;
    private TextView itemSecondText;
    private TextView itemThirdText;
    private TextView itemFourthText;
    private TextView dataFirstText;
    private TextView dataSecondText;
    private TextView dataThirdText;
    private TextView dataFourthText;

    public DataFourDetailView(Context context) {
        super(context);
        initViews(context);
    }

    public DataFourDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DataFourDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The eight TextViews are looked up once here, and both setters write straight into them.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_four_data, this);
        itemFirstText = findViewById(R.id.tv_item_fir);
        itemSecondText = findViewById(R.id.tv_item_sec);
        itemThirdText = findViewById(R.id.tv_item_thr);
        itemFourthText = findViewById(R.id.tv_item_fou);

        dataFirstText = findViewById(R.id.tv_data_fir);
        dataSecondText = findViewById(R.id.tv_data_sec);
        dataThirdText = findViewById(R.id.tv_data_thr);
        dataFourthText = findViewById(R.id.tv_data_fou);


    }

    /**
     * 设置标题
     */
    public void setDataItem(String [] titles){
        // A null array or fewer than four titles leaves all titles unchanged rather than filling
        // some of them; entries after the fourth are ignored.
        if(titles == null){
            return;
        }
        if(titles.length < 4){
            return;
        }
        itemFirstText.setText(titles[0]);
        itemSecondText.setText(titles[1]);
        itemThirdText.setText(titles[2]);
        itemFourthText.setText(titles[3]);
    }

    /**
     * 单个数据展示
     */
    public void setData( Spannable [] values){
        // Only null is rejected here, so values must hold at least four entries; a null array
        // leaves the current values on screen.
        if(values == null){
            return;
        }
        dataFirstText.setText(values[0]);
        dataSecondText.setText(values[1]);
        dataThirdText.setText(values[2]);
        dataFourthText.setText(values[3]);
    }
}
