/*
 * A text view that uses the DINOT-CONDMEDIUM.OTF asset font, with fake bold applied when that is
 * enabled.
 */
package com.vallelia.dongha_ls.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.vallelia.dongha_ls.R;
import com.vallelia.library.utils.Logger;

public class NumTextView extends AppCompatTextView {

    /**
     * The default depends on the path. The single-argument constructor leaves this true, while an
     * XML view without the NumTextType attribute reads false.
     */
    private boolean bold = true;

    public NumTextView(Context context) {
        super(context);
        initTypeface(context, null);
    }

    public NumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface(context, attrs);
    }

    public NumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface(context, attrs);
    }

    private void initTypeface(Context context, AttributeSet attrs){
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumTextType);
            bold = typedArray.getBoolean(0, false);
            typedArray.recycle();
        }
        Typeface font = Typeface.createFromAsset(context.getAssets(), "DINOT-CONDMEDIUM.OTF");
        if (bold){
            // setFakeBoldText thickens the strokes at draw time, whether or not the font itself is
            // bold.
            getPaint().setFakeBoldText(true);
            Logger.info("text style isBold " + font.isBold());
        }
        setTypeface(font);
    }
}
