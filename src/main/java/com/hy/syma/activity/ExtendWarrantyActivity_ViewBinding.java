/*
 * Connects ExtendWarrantyActivity's view fields to the widgets of an inflated layout and routes
 * ten clickable widgets to the activity's single onClick method. The constructor looks up every
 * view by resource id and stores each one on the activity. For each clickable widget it also keeps
 * a reference in this object, so that unbind can later detach that widget's listener. unbind may
 * run only once: it clears the target, nulls every bound field on it and removes each listener the
 * constructor set.
 */
package com.hy.syma.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

/**
 * Implements ButterKnife's Unbinder. Its only state is the target and the clickable views whose
 * listeners unbind must clear.
 */
public class ExtendWarrantyActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings; it is set in the constructor and nulled by unbind, which
   * treats null as proof of a repeated call.
   */
  private ExtendWarrantyActivity target;

  /**
   * Each View field of this kind mirrors one clickable widget. They are kept only so unbind can
   * call setOnClickListener(null) on the exact views the constructor wired, even after the
   * activity's own fields are cleared.
   */
  private View backImgView;

  private View img1View;

  private View deleteImg1View;

  private View img2View;

  private View deleteImg2View;

  private View img3View;

  private View deleteImg3View;

  private View logSelectCardView;

  private View checkPrivacySelectView;

  private View sendView;

  /**
   * Must run on the main thread. Each findRequired lookup throws if the id is absent from source
   * or the view is not of the requested class, so a layout missing any of these widgets fails here
   * rather than at first use. The quoted strings name the field or method in that error.
   */
  @UiThread
  public ExtendWarrantyActivity_ViewBinding(final ExtendWarrantyActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
    target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progressBar3, "field 'progressBar3'", ProgressBar.class);
    target.progressBar4 = Utils.findRequiredViewAsType(source, R.id.progressBar4, "field 'progressBar4'", ProgressBar.class);
    // Clickable widgets are fetched untyped first so that one lookup can be cast into the activity
    // field and also receive a listener.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // ButterKnife's debouncing listener drops a tap that arrives while an earlier one is still
    // pending on the main thread. Every wrapper here forwards to the same target.onClick, which
    // must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This id resolves through butterknife's own R class rather than the app's R, so the lookup
    // succeeds only if the layout uses that same id.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", ConstraintLayout.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
    target.emailCard = Utils.findRequiredViewAsType(source, R.id.email_card, "field 'emailCard'", CardView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.orderNumberEt = Utils.findRequiredViewAsType(source, R.id.order_number_et, "field 'orderNumberEt'", EditText.class);
    target.orderNumberCard = Utils.findRequiredViewAsType(source, R.id.order_number_card, "field 'orderNumberCard'", CardView.class);
    target.describeTv = Utils.findRequiredViewAsType(source, R.id.describe_tv, "field 'describeTv'", TextView.class);
    target.describeEt = Utils.findRequiredViewAsType(source, R.id.describe_et, "field 'describeEt'", EditText.class);
    target.maxTv = Utils.findRequiredViewAsType(source, R.id.max_tv, "field 'maxTv'", TextView.class);
    target.describeCard = Utils.findRequiredViewAsType(source, R.id.describe_card, "field 'describeCard'", CardView.class);
    target.photoTv = Utils.findRequiredViewAsType(source, R.id.photo_tv, "field 'photoTv'", TextView.class);
    // The three photo slots each pair an image with a delete icon. All six go to the shared
    // onClick, so the activity can tell them apart only by view id.
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onClick'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_img1, "field 'deleteImg1' and method 'onClick'");
    target.deleteImg1 = Utils.castView(view, R.id.delete_img1, "field 'deleteImg1'", ImageView.class);
    deleteImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onClick'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_img2, "field 'deleteImg2' and method 'onClick'");
    target.deleteImg2 = Utils.castView(view, R.id.delete_img2, "field 'deleteImg2'", ImageView.class);
    deleteImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'onClick'");
    target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", ImageView.class);
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_img3, "field 'deleteImg3' and method 'onClick'");
    target.deleteImg3 = Utils.castView(view, R.id.delete_img3, "field 'deleteImg3'", ImageView.class);
    deleteImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.photoCard = Utils.findRequiredViewAsType(source, R.id.photo_card, "field 'photoCard'", CardView.class);
    target.logSelectTv = Utils.findRequiredViewAsType(source, R.id.log_select_tv, "field 'logSelectTv'", TextView.class);
    // The log selector is bound as a CardView, so the whole card receives the tap, not just its
    // label logSelectTv.
    view = Utils.findRequiredView(source, R.id.log_select_card, "field 'logSelectCard' and method 'onClick'");
    target.logSelectCard = Utils.castView(view, R.id.log_select_card, "field 'logSelectCard'", CardView.class);
    logSelectCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This binding only forwards the tap to onClick and keeps no checked state for the privacy
    // icon.
    view = Utils.findRequiredView(source, R.id.check_privacy_select, "field 'checkPrivacySelect' and method 'onClick'");
    target.checkPrivacySelect = Utils.castView(view, R.id.check_privacy_select, "field 'checkPrivacySelect'", ImageView.class);
    checkPrivacySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.privacyTip1 = Utils.findRequiredViewAsType(source, R.id.privacy_tip1, "field 'privacyTip1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Releases everything the constructor set. A second call throws IllegalStateException because
   * the target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExtendWarrantyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the remaining work makes a repeated call fail at the check above.
    this.target = null;

    // Afterwards, any activity code that reads these fields gets null instead of a view.
    target.progressBar1 = null;
    target.progressBar2 = null;
    target.progressBar3 = null;
    target.progressBar4 = null;
    target.backImg = null;
    target.title = null;
    target.topLayout = null;
    target.emailTv = null;
    target.emailEt = null;
    target.emailCard = null;
    target.orderNumberTv = null;
    target.orderNumberEt = null;
    target.orderNumberCard = null;
    target.describeTv = null;
    target.describeEt = null;
    target.maxTv = null;
    target.describeCard = null;
    target.photoTv = null;
    target.img1 = null;
    target.deleteImg1 = null;
    target.img2 = null;
    target.deleteImg2 = null;
    target.img3 = null;
    target.deleteImg3 = null;
    target.photoCard = null;
    target.logSelectTv = null;
    target.logSelectCard = null;
    target.checkPrivacySelect = null;
    target.privacyTip1 = null;
    target.send = null;

    // Each listener is removed before its stored view is dropped, so the anonymous wrappers, which
    // capture the activity, no longer hang off views that may outlive this binding.
    backImgView.setOnClickListener(null);
    backImgView = null;
    img1View.setOnClickListener(null);
    img1View = null;
    deleteImg1View.setOnClickListener(null);
    deleteImg1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    deleteImg2View.setOnClickListener(null);
    deleteImg2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
    deleteImg3View.setOnClickListener(null);
    deleteImg3View = null;
    logSelectCardView.setOnClickListener(null);
    logSelectCardView = null;
    checkPrivacySelectView.setOnClickListener(null);
    checkPrivacySelectView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
