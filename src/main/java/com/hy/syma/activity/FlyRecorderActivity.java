/*
 * Shows the stored flight records in a list with summary totals, and lets the user select and
 * delete records. onCreate starts a worker thread that loads the records and sums their time,
 * distance, photo and video counts plus peak altitude and speed. The worker also replaces each
 * record's coordinate text with a place name from a web geocode request, then posts message 1 so
 * the main-thread handler fills the summary views and builds the adapter. onResume recomputes
 * totals without network access unless that worker is still running, and a deletion refreshes
 * totals from the adapter's remaining records.
 */
package com.hy.syma.activity;

import org.json.JSONException;
import org.json.JSONArray;
import org.json.JSONObject;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.hy.f11_mini.R;
import com.hy.syma.callback.OnItemClickListener;
import com.hy.syma.adapter.FlyRecorderAdapter;
import com.hy.syma.config2.SoundPlayer;
import com.hy.syma.controller.FlightLinkManager;
import com.hy.syma.database.FlyDBHelper;
import com.hy.syma.database.FlyRecord;
import com.hy.syma.locale.LocaleContextWrapper;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 飞行记录界面
 */
public class FlyRecorderActivity extends BaseActivity implements OnItemClickListener, GeocodeSearch.OnGeocodeSearchListener {
    //飞行记录适配器
    private FlyRecorderAdapter adapter;
    //飞行记录类
    private List<FlyRecord> records;
    //飞行记录数据读写
    private FlyDBHelper repository;

    @BindView(R.id.fly_recorder_rv)
    RecyclerView flyRecorderRv;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_location_count)
    TextView tvLocationCount;
    @BindView(R.id.tv_time_count)
    TextView tvTimeCount;
    @BindView(R.id.tv_distance_count)
    TextView tvDistanceCount;
    @BindView(R.id.tv_altitude_max)
    TextView tvAltitudeMax;
    @BindView(R.id.tv_speed_max)
    TextView tvSpeedMax;
    @BindView(R.id.tv_photo_count)
    TextView tvPhotoCount;
    @BindView(R.id.tv_video_count)
    TextView tvVideoCount;

    /**
     * Shared instance from FlightLinkManager.getInstance(). This activity only calls
     * startListening(null) on it in onResume and startSending in onPause.
     */
    private FlightLinkManager locationHelper;
    /**
     * The base comes from the system property named here when it is set, otherwise from the
     * default. {0} and {1} are MessageFormat slots for latitude and longitude, and a language tag
     * is appended after language= for each request.
     */
    private String geocodeUrlTemplate = System.getProperty("host.maps.google.cn", "https://maps.google.cn/") + "maps/api/geocode/json?latlng={0},{1}&sensor=true&language=";
    /**
     * These totals are rebuilt from zero by updateStats and reloadStats. updateStats may write
     * them from the worker thread; the handler reads them on the main looper. onResume leaves them
     * to the worker while it runs, so two passes never add into them at once.
     */
    private int locationCount = 0;
    private int timeCount = 0;
    private float distanceTotal = 0;
    private float maxAltitude = 0;
    private float maxSpeed = 0;
    private int photoCount = 0;
    private int videoCount = 0;

    /**
     * Handler() binds to the looper of the thread that constructs the activity, which is the main
     * thread, so handleMessage may touch views. It handles only message 1, which updateStats sends
     * once its totals are complete.
     */
    private Handler uiHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1) {
                tvLocationCount.setText("" + locationCount);
                tvTimeCount.setText(timeCount + "min");
                tvDistanceCount.setText(distanceTotal + "m");
                tvAltitudeMax.setText(maxAltitude + "m");
                tvSpeedMax.setText(maxSpeed + "m/s");
                tvPhotoCount.setText("" + photoCount);
                tvVideoCount.setText("" + videoCount);

                // The adapter is created only here, so it stays null until the first pass ends,
                // and until then the select and delete taps do nothing.
                bindAdapter();

            }
        }
    };

    /**
     * Runs on the worker thread started by onCreate. locating is cleared only after updateStats
     * returns, by which time message 1 has already been posted.
     */
    Runnable locationRunnable = new Runnable() {
        @Override
        public void run() {
            updateStats(true);
            locating = false;
        }
    };//end runnable
    /**
     * volatile so that onResume on the main thread sees the worker's final false write. It is set
     * true just before the worker starts.
     */
    private volatile boolean locating;
    /**
     * Recomputes every total from zero over records. With updateLocation true it makes one
     * blocking OkHttp request per record, so that mode must stay off the main thread; onResume
     * passes false, which makes no request. records is read from the database only while it is
     * still null, so later passes reuse the in-memory list, including place names already
     * substituted.
     */
    private void updateStats(boolean updateLocation) { //统计飞行记录
        locationCount = 0;
        timeCount = 0;
        distanceTotal = 0;
        maxAltitude = 0;
        maxSpeed = 0;
        photoCount = 0;
        videoCount = 0;
        OkHttpClient client = new OkHttpClient();
        if(records == null) {
            records = repository.queryData();
        }
        locationCount = records.size();
        for (int i = 0; i < records.size(); i++) {
            FlyRecord record = records.get(i);
            // Only the text before the first colon counts: "12:34" adds 12 to timeCount and "0:45"
            // adds nothing. The sum is shown with a min suffix.
            String stayed = record.getTime();
            if (stayed != null && !stayed.isEmpty()) {
                String[] stayInfos = stayed.split(":");
                int sec = Integer.parseInt(stayInfos[0]);
                if (sec > 0)
                    timeCount += Integer.parseInt(stayInfos[0]);
            }
            distanceTotal += record.getDistance();
            // The maxima start at 0, so records whose altitude or speed are all negative leave
            // them at 0.
            if (record.getAltitude() > maxAltitude){
                maxAltitude = record.getAltitude();
            }
            if (record.getSpeed() > maxSpeed){
                maxSpeed = record.getSpeed();
            }
            photoCount += record.getPhoto();
            videoCount += record.getVideo();
            // A location is looked up only if it splits on a comma into exactly two parts, each
            // longer than two characters: "22.54,113.95" passes and "0,0" is skipped. The continue
            // skips only the lookup, because this record's totals were already added above.
            if (updateLocation) {
                String[] latlon = record.getLocation().split(",");
                if (latlon.length != 2 || latlon[0].length() <= 2 || latlon[1].length() <= 2) {
                    continue;
                }
                String languageUrl;
                // Picks zh-CN when the app locale is Chinese and en-US otherwise.
                if(LocaleContextWrapper.isChinese(FlyRecorderActivity.this)){//中文
                    languageUrl = geocodeUrlTemplate + "zh-CN";
                }else {
                    languageUrl = geocodeUrlTemplate + "en-US";
                }
                String uriStr = MessageFormat.format(languageUrl,
                        new Object[]{latlon[0], latlon[1]});
                Log.i("FlyRecorderActivity", "LOCATION uriStr:" + uriStr);
                Request request = new Request.Builder()
                        .url(uriStr)
                        .build();
                String result = "";
                try {
                    // On IOException, result stays empty, the parse below is skipped and the
                    // record keeps its coordinate text.
                    result = client.newCall(request).execute().body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.v("FlyRecorderActivity", "result:" + result);
                if (result != null && !result.isEmpty()) {
                    try {
                        JSONObject jobj = new JSONObject(result);
                        //让我们解析头
                        JSONArray jarray = jobj.getJSONArray(
                                "results");
                        // The first loop below keeps the first result whose JSON text contains
                        // administrative_area_level_1 anywhere. Because cmp is reset to null on
                        // each miss, it is non-null after the loop only when such a result exists.
                        JSONObject cmp = null;
                        JSONObject admin = null;
                        //循环遍历每一个item，拿到各个对应的数据
                    for (int j = 0; j < jarray.length(); j++) {
                        cmp =  (JSONObject) jarray.get(j);
                        if(cmp.toString().contains("administrative_area_level_1")){
                            break;
                        }
                        cmp = null;
                    }
                        String newLocat = null;
                        if (cmp != null) {
                            jarray = cmp.getJSONArray("address_components");
                            cmp = null;
                            // Within that result, the first component tagged "locality" wins at
                            // once. Otherwise admin ends up as the last component tagged
                            // administrative_area_level_1, which serves as the fallback.
                            for (int j = 0; j < jarray.length(); j++) {
                                cmp = (JSONObject) jarray.get(j);
                                if (cmp.toString().contains("\"locality\"")) {
                                    newLocat = cmp.get("long_name").toString();
                                    break;
                                }
                                if(cmp.toString().contains("\"administrative_area_level_1\"")){
                                    admin = cmp;
                                }
                                cmp = null;
                            }
                            // cmp is non-null here only when the loop broke on a locality, whose
                            // long_name is already in newLocat, so this reads the same value
                            // again.
                            if(cmp != null){
                                newLocat = cmp.get("long_name").toString();
                            }else{
                                if(admin != null){
                                    newLocat = admin.get("long_name").toString();
                                }
                            }
                        }
                        // When neither a locality nor an administrative_area_level_1 component is
                        // found, the record keeps its coordinate text.
                        if(newLocat != null) {
                            Log.i("FlyRecorderActivity", "update newLocat:" + newLocat);
                            record.setLocation(newLocat);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Posted even if every lookup failed, so the summary and list appear once the pass ends.
        uiHandler.sendEmptyMessage(1);
    }
    /**
     * Main-thread counterpart of updateStats for use after a deletion. It takes the adapter's
     * remaining records, recomputes the same totals with no network call, writes the views
     * directly and keeps the existing adapter.
     */
    private void reloadStats(){
        locationCount = 0;
        timeCount = 0;
        distanceTotal = 0;
        maxAltitude = 0;
        maxSpeed = 0;
        photoCount = 0;
        videoCount = 0;
        records = adapter.getRecords();
        locationCount = records.size();
        for (int i = 0; i < records.size(); i++) {
            FlyRecord record = records.get(i);
            String stayed = record.getTime();
            if (stayed != null && !stayed.isEmpty()) {
                String[] stayInfos = stayed.split(":");
                int sec = Integer.parseInt(stayInfos[0]);
                if (sec > 0)
                    timeCount += Integer.parseInt(stayInfos[0]);
            }
            distanceTotal += record.getDistance();
            if (record.getAltitude() > maxAltitude){
                maxAltitude = record.getAltitude();
            }
            if (record.getSpeed() > maxSpeed){
                maxSpeed = record.getSpeed();
            }
            photoCount += record.getPhoto();
            videoCount += record.getVideo();
        }
        tvLocationCount.setText("" + locationCount);
        tvTimeCount.setText(timeCount + "min");
        tvDistanceCount.setText(distanceTotal + "m");
        tvAltitudeMax.setText(maxAltitude + "m");
        tvSpeedMax.setText(maxSpeed + "m/s");
        tvPhotoCount.setText("" + photoCount);
        tvVideoCount.setText("" + videoCount);
    }
    /**
     * 绑定适配器
     */
    private void bindAdapter() {
        adapter = new FlyRecorderAdapter(records, repository);
        adapter.setOnItemClickListener(this);
        flyRecorderRv.setAdapter(adapter);
        // The background follows the parity of the record count: 4 records give low_gray and 3
        // give low_black.
        flyRecorderRv.setBackgroundColor(getResources().getColor(records.size() % 2 == 0 ? R.color.low_gray : R.color.low_black));
    }

    /**
     * Flips one row's selection and then refreshes every row, not just the tapped one.
     */
    @Override
    public void onItemClick(View view, int position) {
        adapter.toggleSelection(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fly_recorder);
        ButterKnife.bind(this);
        //Get application scope data.
        locationHelper = FlightLinkManager.getInstance();
        repository = FlyDBHelper.getInstance(FlyRecorderActivity.this);
        //初始化RecyclerView
        flyRecorderRv.setLayoutManager(new LinearLayoutManager(this));
        flyRecorderRv.setHasFixedSize(true);
        flyRecorderRv.setNestedScrollingEnabled(false);
        //Update all flight records' geocode info.
        locating = true;
        new Thread(locationRunnable).start();

        //Init sounds
        soundPoolHelper = SoundPlayer.getInstance(getApplicationContext());
        // Sounds are loaded here because onViewClicked plays buttonSoundId after each tap it
        // handles.
        soundPoolHelper.loadSounds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationHelper.startSending();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Only logs. This class never starts a GeocodeSearch; place names come from the web request in
     * updateStats.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        Log.i("FlyRecorderActivity", "result:"+i);
        if(regeocodeResult != null) {
            Log.i("FlyRecorderActivity", "regeocodeResult:" + regeocodeResult.getRegeocodeAddress().getCity() + ";" + regeocodeResult.getRegeocodeAddress().getProvince());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while the worker is still running. Otherwise it recomputes the totals from the
        // in-memory records and posts message 1, which builds a new adapter.
        if (!locating) {
            updateStats(false);
        }
        locationHelper.startListening(null);
    }

    @OnClick({R.id.iv_back, R.id.iv_select, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            //全选
            case R.id.iv_select:
                // ivSelect's selected state records which way the last select-all went, and each
                // press inverts it.
                if (adapter != null) {
                    if (!ivSelect.isSelected()) {
                        adapter.selectAll(true);
                        ivSelect.setSelected(true);
                    } else {
                        adapter.selectAll(false);
                        ivSelect.setSelected(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            //删除
            case R.id.iv_delete:
                if (adapter != null) {
                    // Deletion goes through the adapter, then reloadStats reads the adapter's
                    // remaining records so the totals match the list at once.
                    adapter.deleteSelected();
                    reloadStats();
                }
                break;
        }
        // Runs after the switch for every case, including back.
        soundPoolHelper.play(soundPoolHelper.buttonSoundId);
    }


}
