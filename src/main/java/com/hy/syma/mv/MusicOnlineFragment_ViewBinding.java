/*
 * Binds the fragment's view fields by id from the inflated layout and routes clicks on the retry
 * text to onViewClicked. ButterKnife.bind returns this object as the fragment's Unbinder. unbind
 * nulls the fields and removes the click listener, and a second call throws IllegalStateException.
 */
package com.hy.syma.mv;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;
import com.hy.syma.circularProgressView.CircularProgressView;

public class MusicOnlineFragment_ViewBinding implements Unbinder {
    private MusicOnlineFragment target;

    private View checkTvClickView;

    @UiThread
    public MusicOnlineFragment_ViewBinding(final MusicOnlineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in the message.
        target.mvMusicView = Utils.findRequiredViewAsType(source, R.id.mv_music_view, "field 'mvMusicView'", RecyclerView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
        target.bottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_tv, "field 'bottomTv'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.check_tv, "field 'checkTv' and method 'onViewClicked'");
        target.checkTv = Utils.castView(view, R.id.check_tv, "field 'checkTv'", TextView.class);
        checkTvClickView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click has been
        // handled, so rapid taps start only one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicOnlineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind fails the null check above.
        this.target = null;

        target.mvMusicView = null;
        target.progressView = null;
        target.bottomTv = null;
        target.checkTv = null;

        checkTvClickView.setOnClickListener(null);
        checkTvClickView = null;
    }
}
