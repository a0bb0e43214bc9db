/*
 * Assigns the fragment's annotated view fields from the inflated layout and routes clicks on six
 * views to the fragment's onClick; unbind undoes both. The constructor looks up each view by id,
 * failing if one is missing or has the wrong type. The clickable views are also kept here so
 * unbind can detach their listeners. After unbind the fragment's fields are null, and a second
 * unbind throws.
 */
package com.vallelia.dongha_ls.modules.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.dongha_ls.R;

public class SportOutDoorFragment_ViewBinding implements Unbinder {
  private SportOutDoorFragment target;

  private View llSportTypeView;
  private View llSportTargeView;
  private View llSportDeviceView;
  private View llSportVoiceView;
  private View tvStartView;
  /**
   * The mapType view only gets a click listener; no fragment field is assigned from it.
   */
  private View mapTypeView;

  @UiThread
  public SportOutDoorFragment_ViewBinding(final SportOutDoorFragment target, View source) {
    this.target = target;

    View view;
    target.funtionType = Utils.findRequiredViewAsType(source, R.id.funtion_type, "field 'funtionType'", ImageView.class);
    target.tvFunctionType = Utils.findRequiredViewAsType(source, R.id.tv_function_type, "field 'tvFunctionType'", TextView.class);
    target.tvSportType = Utils.findRequiredViewAsType(source, R.id.tv_sport_type, "field 'tvSportType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sport_type, "field 'llSportType' and method 'onClick'");
    target.llSportType = Utils.castView(view, R.id.ll_sport_type, "field 'llSportType'", LinearLayout.class);
    llSportTypeView = view;
    // DebouncingOnClickListener lets only the first of several clicks arriving before its
    // re-enable runs on the main thread through to onClick; the fragment adds its own 500 ms guard
    // on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSportTarge = Utils.findRequiredViewAsType(source, R.id.tv_sport_targe, "field 'tvSportTarge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sport_targe, "field 'llSportTarge' and method 'onClick'");
    target.llSportTarge = Utils.castView(view, R.id.ll_sport_targe, "field 'llSportTarge'", LinearLayout.class);
    llSportTargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSportDevice = Utils.findRequiredViewAsType(source, R.id.tv_sport_device, "field 'tvSportDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sport_device, "field 'llSportDevice' and method 'onClick'");
    target.llSportDevice = Utils.castView(view, R.id.ll_sport_device, "field 'llSportDevice'", LinearLayout.class);
    llSportDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSportVoice = Utils.findRequiredViewAsType(source, R.id.tv_sport_voice, "field 'tvSportVoice'", TextView.class);
    target.tvMap = Utils.findRequiredViewAsType(source, R.id.tv_map, "field 'tvMap'", TextView.class);
    target.voiceImage = Utils.findRequiredViewAsType(source, R.id.voiceImage, "field 'voiceImage'", ImageView.class);
    target.voiceTitleTv = Utils.findRequiredViewAsType(source, R.id.voiceTitleTv, "field 'voiceTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sport_voice, "field 'llSportVoice' and method 'onClick'");
    target.llSportVoice = Utils.castView(view, R.id.ll_sport_voice, "field 'llSportVoice'", LinearLayout.class);
    llSportVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'onClick'");
    target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description string goes into the error raised if the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.mapType, "method 'onClick'");
    mapTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SportOutDoorFragment target = this.target;
    // target is cleared first, so a second call finds null and fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks see that the views are gone, e.g.
    // refreshConnection testing tvSportDevice.
    target.funtionType = null;
    target.tvFunctionType = null;
    target.tvSportType = null;
    target.llSportType = null;
    target.tvSportTarge = null;
    target.llSportTarge = null;
    target.tvSportDevice = null;
    target.llSportDevice = null;
    target.tvSportVoice = null;
    target.tvMap = null;
    target.voiceImage = null;
    target.voiceTitleTv = null;
    target.llSportVoice = null;
    target.tv_start = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners that call target.onClick.
    llSportTypeView.setOnClickListener(null);
    llSportTypeView = null;
    llSportTargeView.setOnClickListener(null);
    llSportTargeView = null;
    llSportDeviceView.setOnClickListener(null);
    llSportDeviceView = null;
    llSportVoiceView.setOnClickListener(null);
    llSportVoiceView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    mapTypeView.setOnClickListener(null);
    mapTypeView = null;
  }
}
