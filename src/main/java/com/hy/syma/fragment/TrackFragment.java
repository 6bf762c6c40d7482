/*
 * Displays aggregate flight statistics read from the flight database, and links to the
 * flight-record list, the system log and a find-drone callback. onCreateView binds the views and
 * obtains the sound player, the preferences and the database helper. Each onResume then reruns
 * loadRecords, which needs those helpers to exist already. loadRecords computes the count, the
 * summed minutes, the total distance and the maxima of altitude, single-flight distance and speed,
 * then sends message 1 to the handler. The handler formats these values with the unit from
 * preferences and writes them to the text views.
 */
package com.hy.syma.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hy.f11_mini.R;
import com.hy.syma.activity.FlyRecorderActivity;
import com.hy.syma.activity.SystemLogActivity;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.config2.SoundPlayer;
import com.hy.syma.database.FlyDBHelper;
import com.hy.syma.database.FlyRecord;
import com.hy.syma.util.Utils2;

import java.util.List;

public class TrackFragment extends Fragment {


    @BindView(R.id.line_50)
    Guideline line50;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.all_flight_records)
    TextView allFlightRecords;
    @BindView(R.id.flight_time_tv)
    TextView flightTimeTv;
    @BindView(R.id.flight_time)
    TextView flightTime;
    @BindView(R.id.flight_distance_tv)
    TextView flightDistanceTv;
    @BindView(R.id.flight_distance)
    TextView flightDistance;
    @BindView(R.id.flights_tv)
    TextView flightsTv;
    @BindView(R.id.flights)
    TextView flights;
    @BindView(R.id.max_mileage_iv)
    ImageView maxMileageIv;
    @BindView(R.id.max_mileage_tv)
    TextView maxMileageTv;
    @BindView(R.id.max_altitude_iv)
    ImageView maxAltitudeIv;
    @BindView(R.id.max_altitude_tv)
    TextView maxAltitudeTv;
    @BindView(R.id.max_speed_iv)
    ImageView maxSpeedIv;
    @BindView(R.id.max_speed_tv)
    TextView maxSpeedTv;
    @BindView(R.id.max_mileage_data_tv)
    TextView maxMileageDataTv;
    @BindView(R.id.max_altitude_data_tv)
    TextView maxAltitudeDataTv;
    @BindView(R.id.max_speed_data_tv)
    TextView maxSpeedDataTv;
    @BindView(R.id.find_drone)
    TextView findDrone;

    private SoundPlayer droneManager;
    private AppPreferences recordManager;
    private FlyDBHelper recordRepository;


    private List<FlyRecord> records;

    private int flightCount = 0;
    private int flightMinutes = 0;
    private float totalDistance = 0;
    private float maxAltitude = 0;
    private float maxMileage = 0;
    private float maxSpeed = 0;

    int unit;

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the fragment. Message 1 is processed after the current onResume callback
     * returns, and any other message code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The unit is reread on every refresh, so a unit change in preferences shows on
                // the next resume.
                unit = recordManager.getUnitId();
                flightsTv.setText("" + flightCount);
                flightTimeTv.setText(flightMinutes + " min");
                maxMileageDataTv.setText(Utils2.formatDistance(unit, maxMileage));
                flightDistanceTv.setText(Utils2.formatDistance(unit, totalDistance));
                maxAltitudeDataTv.setText(Utils2.formatDistance(unit, maxAltitude));
                maxSpeedDataTv.setText(Utils2.formatSpeed(unit, maxSpeed));
            }
        }
    };

    /**
     * Called from onResume, so the query and the loop run on the main thread before the handler
     * updates the screen.
     */
    private void loadRecords() {
        // The database is queried on every call, so flights recorded or deleted since the last
        // resume are counted.
        records = recordRepository.queryData();
        flightCount = records.size();
        // Totals and maximums are recomputed from the records on every call
        flightMinutes = 0;
        totalDistance = 0;
        maxAltitude = 0;
        maxMileage = 0;
        maxSpeed = 0;
        for (int i = 0; i < records.size(); i++) {
            FlyRecord record = records.get(i);
            String timeStr = record.getTime();
            if (timeStr != null && !timeStr.isEmpty()) {
                // Only the text before the first colon counts and the seconds are dropped; for
                // example, times "12:40" and "3:05" add 12 + 3 = 15 minutes.
                String strMinute = timeStr.split(":")[0];
                // A zero or negative minute value adds nothing.
                if (Integer.parseInt(strMinute) > 0) {
                    flightMinutes = flightMinutes + Integer.parseInt(strMinute);
                }

            }
            // totalDistance sums all flights, while maxMileage keeps only the longest single
            // flight; distances 120 and 80 end as 200 and 120.
            totalDistance += record.getDistance();
            if (record.getAltitude() > maxAltitude) {
                maxAltitude = record.getAltitude();
            }
            if (record.getDistance() > maxMileage) {
                maxMileage = record.getDistance();
            }

            if (record.getSpeed() > maxSpeed) {
                maxSpeed = record.getSpeed();
            }
        }
        handler.sendEmptyMessage(1);
    }

    SettingDialogFragment.SettingDialogCallback findDroneListener;

    /**
     * The host must set this before a find-drone tap has any effect; with no listener the tap is
     * ignored.
     */
    public void setFindDroneListener(SettingDialogFragment.SettingDialogCallback findDroneListener) {
        this.findDroneListener = findDroneListener;
    }

    @OnClick({R.id.all_flight_records, R.id.find_drone, R.id.system_log})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.all_flight_records:
                intent = new Intent(TrackFragment.this.getContext(), FlyRecorderActivity.class);
                startActivity(intent);
                break;
            case R.id.find_drone:
                if (findDroneListener != null) {
                    findDroneListener.confirm();
                }
                break;
            case R.id.system_log:
                intent = new Intent(TrackFragment.this.getContext(), SystemLogActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_fly_track, container, false);
        unbinder = ButterKnife.bind(this, view);


        droneManager = SoundPlayer.getInstance(getContext());
        droneManager.loadSounds();

        recordManager = AppPreferences.getInstance(getContext());

        recordRepository = FlyDBHelper.getInstance(getContext());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    Unbinder unbinder;


    @Override
    public void onResume() {
        super.onResume();
        // Recounting on each resume picks up records added or removed while another activity was
        // in front, such as the record list opened from here.
        loadRecords();
    }


}
