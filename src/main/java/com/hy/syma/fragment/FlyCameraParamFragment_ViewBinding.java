/*
 * Connects FlyCameraParamFragment to its inflated layout. The constructor looks up each annotated
 * view by id, casts it to the field's type and assigns it. It also attaches click handlers to the
 * five views handled by the fragment's onViewClicked. Each handler passes on the clicked view, so
 * the fragment can branch on its id. unbind reverses all of this: it clears every view field,
 * removes the five click listeners, and may run only once.
 */
package com.hy.syma.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class FlyCameraParamFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value is how a second unbind is detected.
     */
    private FlyCameraParamFragment target;

    /**
     * The five clickable views are kept so unbind can still remove their listeners after the
     * fragment's fields are cleared.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;

    @UiThread
    public FlyCameraParamFragment_ViewBinding(final FlyCameraParamFragment target, View source) {
        this.target = target;

        View view;
        // This id comes from butterknife.R rather than the app's R, unlike every other lookup
        // here.
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
        target.title1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title1'", TextView.class);
        // A clickable view is found once as a plain View, so the same reference can be cast into
        // the field, kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.efficient_tv, "field 'efficientTv' and method 'onViewClicked'");
        target.efficientTv = Utils.castView(view, R.id.efficient_tv, "field 'efficientTv'", TextView.class);
        view1 = view;
        // DebouncingOnClickListener ignores clicks that arrive before it has re-enabled itself on
        // the main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.efficientIv = Utils.findRequiredViewAsType(source, R.id.efficient_iv, "field 'efficientIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.compatibility_tv, "field 'compatibilityTv' and method 'onViewClicked'");
        target.compatibilityTv = Utils.castView(view, R.id.compatibility_tv, "field 'compatibilityTv'", TextView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.compatibilityIv = Utils.findRequiredViewAsType(source, R.id.compatibility_iv, "field 'compatibilityIv'", ImageView.class);
        target.imageFormatCardView = Utils.findRequiredViewAsType(source, R.id.image_format_card_view, "field 'imageFormatCardView'", CardView.class);
        target.autoTv = Utils.findRequiredViewAsType(source, R.id.auto_tv, "field 'autoTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.auto_iv, "field 'autoIv' and method 'onViewClicked'");
        target.autoIv = Utils.castView(view, R.id.auto_iv, "field 'autoIv'", ImageView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.autoCardView = Utils.findRequiredViewAsType(source, R.id.auto_card_view, "field 'autoCardView'", CardView.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
        target.title2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'title2'", TextView.class);
        target.sharpnessSelectRv = Utils.findRequiredViewAsType(source, R.id.sharpness_select_rv, "field 'sharpnessSelectRv'", RecyclerView.class);
        target.recordConfigCardView = Utils.findRequiredViewAsType(source, R.id.record_config_card_view, "field 'recordConfigCardView'", CardView.class);
        target.title3 = Utils.findRequiredViewAsType(source, R.id.title_3, "field 'title3'", TextView.class);
        target.imageSelectRv = Utils.findRequiredViewAsType(source, R.id.image_select_rv, "field 'imageSelectRv'", RecyclerView.class);
        target.imageConfigCardView = Utils.findRequiredViewAsType(source, R.id.image_config_card_view, "field 'imageConfigCardView'", CardView.class);
        target.showTv = Utils.findRequiredViewAsType(source, R.id.show_tv, "field 'showTv'", TextView.class);
        // The field is showIv but the id is show_img; the layout must use that id.
        view = Utils.findRequiredView(source, R.id.show_img, "field 'showIv' and method 'onViewClicked'");
        target.showIv = Utils.castView(view, R.id.show_img, "field 'showIv'", ImageView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.showCardView = Utils.findRequiredViewAsType(source, R.id.show_card_view, "field 'showCardView'", CardView.class);
        // A click on the root layout also reaches onViewClicked, where this id closes the dialog.
        view = Utils.findRequiredView(source, R.id.constraint_layout, "field 'constraintLayout' and method 'onViewClicked'");
        target.constraintLayout = Utils.castView(view, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FlyCameraParamFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, the fragment's click and state methods would hit null if they ran, so
        // they must not run after unbind.
        target.title = null;
        target.title1 = null;
        target.efficientTv = null;
        target.efficientIv = null;
        target.compatibilityTv = null;
        target.compatibilityIv = null;
        target.imageFormatCardView = null;
        target.autoTv = null;
        target.autoIv = null;
        target.autoCardView = null;
        target.tips = null;
        target.title2 = null;
        target.sharpnessSelectRv = null;
        target.recordConfigCardView = null;
        target.title3 = null;
        target.imageSelectRv = null;
        target.imageConfigCardView = null;
        target.showTv = null;
        target.showIv = null;
        target.showCardView = null;
        target.constraintLayout = null;

        // Listeners are removed so the detached views no longer call into the fragment.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
    }
}
