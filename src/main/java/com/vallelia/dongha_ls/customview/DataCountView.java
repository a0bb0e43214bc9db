/*
 * Compound row that inflates view_data_count into itself and fills four text fields from a
 * SportHistoryDomain. These are the total exercise time in the large field, the calories, the
 * weekly count with a trailing ".0" trimmed, and the total exercise count. Each constructor
 * inflates the layout, so the fields exist before setDatas runs.
 */
package com.vallelia.dongha_ls.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmevio.odmframework.domain.SportHistoryDomain;
import com.vallelia.dongha_ls.R;
import com.vallelia.library.utils.StringUtils;

public class DataCountView extends LinearLayout {

    private TextView bigText;
    private TextView firstItemText;
    private TextView secondItemText;
    private TextView thirdItemText;

    public DataCountView(Context context) {
        super(context);
        initView(context);

    }

    public DataCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public DataCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context) {

        // With this as the root, the layout is attached as children, so the findViewById calls
        // below find its views.
        LayoutInflater.from(context).inflate(R.layout.view_data_count, this);
        bigText = findViewById(R.id.tv_data_big);
        firstItemText = findViewById(R.id.tv_data_item_first);
        secondItemText = findViewById(R.id.tv_data_item_sec);
        thirdItemText = findViewById(R.id.tv_data_item_thr);

        // Setting a listener makes the view clickable, so it takes taps even though the listener
        // does nothing.
        this.setOnClickListener(view -> {

        });
    }

    public void setDatas(SportHistoryDomain domain) {

        bigText.setText(domain.getTotalExerTime());
        firstItemText.setText(domain.getTotalCalories());
        String week = domain.getExceCountForWeek();
        // A weekly count longer than two characters that ends in ".0" loses its last two
        // characters. For example, "3.0" becomes "3" and "12.0" becomes "12". "10" is kept as is.
        if (StringUtils.isNotBlankOrNull(week) && week.endsWith(".0") && week.length() > 2) {
            week = domain.getExceCountForWeek().substring(0, domain.getExceCountForWeek().length() - 2);
        }
        // String.valueOf shows a null weekly count as the text "null".
        secondItemText.setText(String.valueOf(week));
        thirdItemText.setText(domain.getTotalExerCount());
    }
}
