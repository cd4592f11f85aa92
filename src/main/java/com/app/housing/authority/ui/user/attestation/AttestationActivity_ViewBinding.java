/*
 * Connects the attestation screen's layout to its fields, and sends taps on the five panels and
 * the submit button to the activity's single onViewClicked. Views that are both a field and a
 * click source are found once, cast to the field type and kept in a private field. unbind nulls
 * every bound field, then removes the six listeners, and may only run once.
 */
package com.app.housing.authority.ui.user.attestation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.housing.authority.R;

public class AttestationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private AttestationActivity target;

  /**
   * Each click view is stored once in the constructor, so unbind can detach its listener later.
   */
  private View onLineView;

  private View manpowerView;

  private View frontView;

  private View reverseView;

  private View handView;

  private View submitView;

  public AttestationActivity_ViewBinding(final AttestationActivity target, View source) {
    this.target = target;

    // attestationLayout is only restyled, never clicked, so it is bound directly by type.
    target.mAttestationLayout = Utils.findRequiredViewAsType(source, R.id.attestationLayout, "field 'mAttestationLayout'", LinearLayout.class);
    // The description names both the field and the method. ButterKnife puts it in the error it
    // raises if the id is missing from the layout.
    View view = Utils.findRequiredView(source, R.id.onLineLayout, "field 'mOnLineLayout' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout, matching the field type.
    target.mOnLineLayout = Utils.castView(view, R.id.onLineLayout, "field 'mOnLineLayout'", LinearLayout.class);
    onLineView = view;
    // Every listener forwards to the same onViewClicked, which branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mOnlineTitle = Utils.findRequiredViewAsType(source, R.id.onlineTitle, "field 'mOnlineTitle'", TextView.class);
    target.mOnlineSub = Utils.findRequiredViewAsType(source, R.id.onlineSub, "field 'mOnlineSub'", TextView.class);
    // The manpower panel is bound the same way as the online panel. Its click switches the styling
    // back.
    view = Utils.findRequiredView(source, R.id.manpowerLayout, "field 'mManpowerLayout' and method 'onViewClicked'");
    target.mManpowerLayout = Utils.castView(view, R.id.manpowerLayout, "field 'mManpowerLayout'", LinearLayout.class);
    manpowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mManpowerTitle = Utils.findRequiredViewAsType(source, R.id.manpowerTitle, "field 'mManpowerTitle'", TextView.class);
    target.mManpowerSub = Utils.findRequiredViewAsType(source, R.id.manpowerSub, "field 'mManpowerSub'", TextView.class);
    target.mImgFront = Utils.findRequiredViewAsType(source, R.id.imgFront, "field 'mImgFront'", ImageView.class);
    // The front, reverse and hand frames each lead the activity to open the picker for their own
    // slot.
    view = Utils.findRequiredView(source, R.id.frontLayout, "field 'mFrontLayout' and method 'onViewClicked'");
    target.mFrontLayout = Utils.castView(view, R.id.frontLayout, "field 'mFrontLayout'", FrameLayout.class);
    frontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mImgReverse = Utils.findRequiredViewAsType(source, R.id.imgReverse, "field 'mImgReverse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reverseLayout, "field 'mReverseLayout' and method 'onViewClicked'");
    target.mReverseLayout = Utils.castView(view, R.id.reverseLayout, "field 'mReverseLayout'", FrameLayout.class);
    reverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mImgHand = Utils.findRequiredViewAsType(source, R.id.imgHand, "field 'mImgHand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.handLayout, "field 'mHandLayout' and method 'onViewClicked'");
    target.mHandLayout = Utils.castView(view, R.id.handLayout, "field 'mHandLayout'", FrameLayout.class);
    handView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The submit button has no field; it is found only to attach its click.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AttestationActivity target = this.target;
    // target is read and nulled first, so a repeated unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAttestationLayout = null;
    target.mOnLineLayout = null;
    target.mOnlineTitle = null;
    target.mOnlineSub = null;
    target.mManpowerLayout = null;
    target.mManpowerTitle = null;
    target.mManpowerSub = null;
    target.mImgFront = null;
    target.mFrontLayout = null;
    target.mImgReverse = null;
    target.mReverseLayout = null;
    target.mImgHand = null;
    target.mHandLayout = null;

    // Listeners are removed after the fields are cleared. Each click view is then dropped so the
    // binding no longer holds it.
    onLineView.setOnClickListener(null);
    onLineView = null;
    manpowerView.setOnClickListener(null);
    manpowerView = null;
    frontView.setOnClickListener(null);
    frontView = null;
    reverseView.setOnClickListener(null);
    reverseView = null;
    handView.setOnClickListener(null);
    handView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
