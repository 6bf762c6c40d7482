/*
 * Connects LoginActivity's layout views to its fields and routes their clicks to onViewClicked.
 * The constructor looks up each view by id, casts it into the matching field, and keeps the
 * clickable views so their listeners can be removed later. unbind reverses this: it nulls the
 * activity's fields and detaches every listener, and it can run only once per binding.
 */
package com.hy.syma.activity2.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

/**
 * Holds the target activity and the twelve clickable views so that unbind can clear exactly the
 * listeners the constructor set.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity activity;

  private View backImgView;
  private View loginTvView;
  private View registerTvView;
  private View forgotPasswordTvView;
  private View qqImgView;
  private View wechatImgView;
  private View weiboImgView;
  private View readSelectImgView;
  private View userTermsTvView;
  private View loginTypeRightImgView;
  private View loginTypeRightTvView;
  private View privacyAgreementTvView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity activity, View view) {
    this.activity = activity;

    View view1;
    view1 = Utils.findRequiredView(view, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    activity.backImg = Utils.castView(view1, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view1;
    // ButterKnife's DebouncingOnClickListener ignores a repeat click until the main looper has
    // processed the previous one, so a double tap on the login button triggers one attemptLogin
    // per debounce window.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // The account and password fields are bound without a click listener, because only their text
    // is read.
    activity.phoneEmailEt = Utils.findRequiredViewAsType(view, R.id.phone_email_et, "field 'phoneEmailEt'", EditText.class);
    activity.passwordEt = Utils.findRequiredViewAsType(view, R.id.password_et, "field 'passwordEt'", EditText.class);
    view1 = Utils.findRequiredView(view, R.id.login_tv, "field 'loginTv' and method 'onViewClicked'");
    activity.loginTv = Utils.castView(view1, R.id.login_tv, "field 'loginTv'", TextView.class);
    loginTvView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.register_tv, "field 'registerTv' and method 'onViewClicked'");
    activity.registerTv = Utils.castView(view1, R.id.register_tv, "field 'registerTv'", TextView.class);
    registerTvView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.forgot_password_tv, "field 'forgotPasswordTv' and method 'onViewClicked'");
    activity.forgotPasswordTv = Utils.castView(view1, R.id.forgot_password_tv, "field 'forgotPasswordTv'", TextView.class);
    forgotPasswordTvView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // The three social images are bound and clickable, and their clicks reach onViewClicked, where
    // those cases do nothing.
    view1 = Utils.findRequiredView(view, R.id.qq_img, "field 'qqImg' and method 'onViewClicked'");
    activity.qqImg = Utils.castView(view1, R.id.qq_img, "field 'qqImg'", ImageView.class);
    qqImgView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.wechat_img, "field 'wechatImg' and method 'onViewClicked'");
    activity.wechatImg = Utils.castView(view1, R.id.wechat_img, "field 'wechatImg'", ImageView.class);
    wechatImgView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.weibo_img, "field 'weiboImg' and method 'onViewClicked'");
    activity.weiboImg = Utils.castView(view1, R.id.weibo_img, "field 'weiboImg'", ImageView.class);
    weiboImgView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.read_select_img, "field 'readSelectImg' and method 'onViewClicked'");
    activity.readSelectImg = Utils.castView(view1, R.id.read_select_img, "field 'readSelectImg'", ImageView.class);
    readSelectImgView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // readSelectTv only gets a field. Clicks toggle the checkbox through readSelectImg alone.
    activity.readSelectTv = Utils.findRequiredViewAsType(view, R.id.read_select_tv, "field 'readSelectTv'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.user_terms_tv, "field 'userTermsTv' and method 'onViewClicked'");
    activity.userTermsTv = Utils.castView(view1, R.id.user_terms_tv, "field 'userTermsTv'", TextView.class);
    userTermsTvView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // Both toggle views get the same listener, so a click on either the icon or the label switches
    // the login mode.
    view1 = Utils.findRequiredView(view, R.id.login_type_right_img, "field 'loginTypeRightImg' and method 'onViewClicked'");
    activity.loginTypeRightImg = Utils.castView(view1, R.id.login_type_right_img, "field 'loginTypeRightImg'", ImageView.class);
    loginTypeRightImgView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.login_type_right_tv, "field 'loginTypeRightTv' and method 'onViewClicked'");
    activity.loginTypeRightTv = Utils.castView(view1, R.id.login_type_right_tv, "field 'loginTypeRightTv'", TextView.class);
    loginTypeRightTvView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.loginTypeTv = Utils.findRequiredViewAsType(view, R.id.login_type_tv, "field 'loginTypeTv'", TextView.class);
    // privacy_agreement_tv has no field in the activity, so it is looked up only to attach its
    // click listener and to be detached in unbind.
    view1 = Utils.findRequiredView(view, R.id.privacy_agreement_tv, "method 'onViewClicked'");
    privacyAgreementTvView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity reference doubles as the bound flag. A second call finds it null and throws
    // instead of clearing again.
    LoginActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Nulls every bound field. Any activity code that touches a view after unbind will therefore
    // fail.
    activity.backImg = null;
    activity.phoneEmailEt = null;
    activity.passwordEt = null;
    activity.loginTv = null;
    activity.registerTv = null;
    activity.forgotPasswordTv = null;
    activity.qqImg = null;
    activity.wechatImg = null;
    activity.weiboImg = null;
    activity.readSelectImg = null;
    activity.readSelectTv = null;
    activity.userTermsTv = null;
    activity.loginTypeRightImg = null;
    activity.loginTypeRightTv = null;
    activity.loginTypeTv = null;

    // Removing each listener and dropping the stored view means the views no longer reference this
    // binding or, through it, the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
    forgotPasswordTvView.setOnClickListener(null);
    forgotPasswordTvView = null;
    qqImgView.setOnClickListener(null);
    qqImgView = null;
    wechatImgView.setOnClickListener(null);
    wechatImgView = null;
    weiboImgView.setOnClickListener(null);
    weiboImgView = null;
    readSelectImgView.setOnClickListener(null);
    readSelectImgView = null;
    userTermsTvView.setOnClickListener(null);
    userTermsTvView = null;
    loginTypeRightImgView.setOnClickListener(null);
    loginTypeRightImgView = null;
    loginTypeRightTvView.setOnClickListener(null);
    loginTypeRightTvView = null;
    privacyAgreementTvView.setOnClickListener(null);
    privacyAgreementTvView = null;
  }
}
