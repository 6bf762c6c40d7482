/*
 * Shows a dialog with a single selectable list of record modes. The list and its starting position
 * arrive as arguments in onCreate, and onCreateView binds the views and builds the list. Each item
 * click plays the button sound and asks the RecordSelectListener, whose boolean is returned to the
 * adapter. Tapping the root layout closes the dialog.
 */
package com.hy.syma.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;
import com.hy.syma.adapter.DropDownAdapter;
import com.hy.syma.config2.SoundPlayer;
import com.hy.syma.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FlyRecordParamFragment extends BaseDialogFragment {
    private SoundPlayer cameraSession;
    /**
     * Start position only; it is not updated when items are clicked.
     */
    private int recordIndex;//录制序列
    private List<String> recordData = new ArrayList<>();//录制数据序列
    private RecordSelectListener listener;

    public void setListener(RecordSelectListener listener) {
        this.listener = listener;
    }
    private DropDownAdapter adapter;

    /**
     * The return value decides whether the selection is accepted. With no listener set, every
     * click returns true.
     */
    public interface RecordSelectListener {
        boolean onRecordSelected(int index, String value);
    }

    @BindView(R.id.recording_parameter_select_rv)
    RecyclerView recordingParameterSelectRv;
    @BindView(R.id.constraint_layout)
    ConstraintLayout constraintLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraSession = SoundPlayer.getInstance(getContext());
        // requireNonNull throws if no arguments were given. A missing index reads as 0, and a
        // missing list as null.
        recordIndex = Objects.requireNonNull(getArguments()).getInt("extra_dialog_record_index");
        recordData = getArguments().getStringArrayList("extra_dialog_record_data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mMainView = inflater.inflate(R.layout.dialog_fly_record_param, container, false);
        ButterKnife.bind(this, mMainView);
        applyWindowStyle();
        initRecordList();
        return mMainView;
    }

    @OnClick(R.id.constraint_layout)
    public void onViewClicked() {
        dismiss();
    }

    private void initRecordList() {
        // Requires recordData to be non-null, with recordIndex within its range, before the list
        // is shown.
        adapter = new DropDownAdapter(recordData, getActivity(), (view, position) -> {
            cameraSession.play(cameraSession.buttonSoundId);
            if (listener != null) return listener.onRecordSelected(position, recordData.get(position));
            return true;
        });
        adapter.setSelectedPosition(recordIndex);
        recordingParameterSelectRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        recordingParameterSelectRv.setAdapter(adapter);
    }
}
