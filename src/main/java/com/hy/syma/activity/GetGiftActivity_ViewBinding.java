/*
 * Wires GetGiftActivity's views once, in the constructor: each required view is looked up in
 * source by id and cast to its field's type, and the back image and the send button forward
 * debounced clicks to target.onClick. unbind undoes all of it, clearing every bound field and both
 * click listeners, and may run only once per binding.
 */
package com.hy.syma.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Binds GetGiftActivity's fields from the given root and sends clicks on back_img and send to
 * target.onClick.
 */
public class GetGiftActivity_ViewBinding implements Unbinder {
  private GetGiftActivity target;

  private View viewBackImg;

  private View viewSend;

  @UiThread
  public GetGiftActivity_ViewBinding(final GetGiftActivity target, View source) {
    this.target = target;

    View view;
    // The title id is taken from butterknife's R, while every other id here comes from the app's
    // R.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", ConstraintLayout.class);
    // findRequiredView throws, naming the field and method in the given text, when the layout has
    // no back_img; the same holds for each lookup here.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    // The raw view is kept so unbind can remove its click listener after target's fields are
    // nulled.
    viewBackImg = view;
    // DebouncingOnClickListener drops clicks that follow too soon after one it has let through, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.emailCard = Utils.findRequiredViewAsType(source, R.id.email_card, "field 'emailCard'", CardView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
    target.orderNumberCard = Utils.findRequiredViewAsType(source, R.id.order_number_card, "field 'orderNumberCard'", CardView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.orderNumberEt = Utils.findRequiredViewAsType(source, R.id.order_number_et, "field 'orderNumberEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", Button.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetGiftActivity target = this.target;
    // A second unbind finds target already null and throws, so a binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.topLayout = null;
    target.backImg = null;
    target.emailCard = null;
    target.emailTv = null;
    target.emailEt = null;
    target.orderNumberCard = null;
    target.orderNumberTv = null;
    target.orderNumberEt = null;
    target.send = null;

    // Both listeners are removed so the views hold no reference back to target after unbind.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
