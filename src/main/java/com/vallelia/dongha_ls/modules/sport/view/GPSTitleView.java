/*
 * Title bar for a GPS sport screen, with a hide button, a signal-strength icon and a GPS label.
 * initView inflates the layout, looks up the three children and registers the view itself as the
 * click handler for the hide text. Clicks on it are forwarded to an optional
 * OnHideSportModelListener.
 */
package com.vallelia.dongha_ls.modules.sport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;

public class GPSTitleView extends LinearLayout implements View.OnClickListener {

  private TextView hideTv, gpsTv;
  private ImageView signalIv;

  public GPSTitleView(Context context) {
    super(context);
    initView(context);
  }

  public GPSTitleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public GPSTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.title_gps, this);
    hideTv = (TextView) findViewById(R.id.tv_hide);
    hideTv.setOnClickListener(this);
    signalIv = (ImageView) findViewById(R.id.iv_signal);
    gpsTv = (TextView) findViewById(R.id.tv_gps);
  }

  /**
   * Only levels 0, 1 and 2 change the icon, to small, part and full in that order. Any other level
   * leaves the current image in place.
   */
  public void setGpsSignal(int level) {
    if (level == 2) {
      signalIv.setImageResource(R.mipmap.ic_signal_full);
    } else if (level == 1) {
      signalIv.setImageResource(R.mipmap.ic_signal_part);
    } else if (level == 0) {
      signalIv.setImageResource(R.mipmap.ic_signal_small);
    }
  }

  /**
   * Hides the icon and label with GONE; no method here shows them again.
   */
  public void hideSignalViews() {
    signalIv.setVisibility(GONE);
    gpsTv.setVisibility(GONE);
  }

  /**
   * Does nothing; the status argument is ignored.
   */
  public void setGpsSignalByStatus(int status) {
    // Status-based signal display is not used.
  }

  public interface OnHideSportModelListener {
    void onHide();
  }

  private OnHideSportModelListener hideListener;

  @Override
  public void onClick(View view) {
    // When no listener is set, the click is dropped.
    if (view.getId() == R.id.tv_hide && hideListener != null) {
      hideListener.onHide();
    }
  }

  /**
   * Replaces any earlier listener; passing null stops forwarding.
   */
  public void setOnHideSportModelListener(OnHideSportModelListener listener) {
    this.hideListener = listener;
  }
}
