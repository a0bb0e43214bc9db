/*
 * Hosts a map container. Construction inflates layout_map_googleplay into this frame and at once
 * inflates its vs_google ViewStub, so the stub's content exists as soon as the view is built.
 */
package com.vallelia.dongha_ls.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.vallelia.dongha_ls.R;

public class MapFrameLayout extends FrameLayout {

    public MapFrameLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public MapFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    void init(){
        inflate(getContext(), R.layout.layout_map_googleplay, this);
        //直接inflate Google Map Fragment
        inflateGoogleMap();
    }


    /**
     * inflate google map fragment
     */
    public void inflateGoogleMap(){
        // ViewStub.inflate replaces the stub in the hierarchy, so once init has run, vs_google is
        // no longer found. This works once per view.
        ViewStub stub = ((ViewStub)findViewById(R.id.vs_google));
        stub.inflate();
    }
}
