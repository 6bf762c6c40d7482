/*
 * Shows the launcher screen and prepares the app's resources before opening StartUpActivity. Each
 * onResume checks GPS (on API 23 and up) and the permissions. Once PermissionUtils reports them in
 * place, startInit runs once and starts a worker thread. That thread saves the location, copies
 * asset folders and model files to device storage, then turns a Notifier event tag into a message
 * for the main-thread handler. Message 1 schedules message 0 so the screen stays up long enough,
 * and message 0 opens StartUpActivity and finishes. The startPending flag makes sure the resource
 * thread is started only once, whichever path gets there first.
 */
package com.hy.syma.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.hy.f11_mini.R;
import com.hy.syma.Notifier;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.util.DeviceStorage;
import com.hy.syma.util.LocationHelper;
import com.hy.syma.util.PermissionUtils;

import org.libsdl.app.SDLActivity;

public class LauncherActivity extends BaseActivity {
    /**
     * True until the first startInit call. Every caller tests and clears it first, so onResume,
     * the GPS dialog and the permission result cannot start the resource thread twice. All of
     * those callers run on the main thread.
     */
    private boolean startPending = true;

    /**
     * faceModelName, svmModelName, addFaceModelName and objectModelName are copied by
     * findOrCopyAsset. The pe, pa and pg names are only passed to Notifier.loadString, and the
     * results are logged in message 1.
     */
    protected String faceModelName = "face2.xml";
    protected String svmModelName = "SVM_HOG_6.txt";
    protected String addFaceModelName = "addface.xml";
    protected String objectModelName = "5objs.prototxt";
    protected String peModelName = "hy_pe_e.caffemodel";
    protected String paModelName = "hy_pa_e.caffemodel";
    protected String pgModelName = "hy_pg_e.caffemodel";

    Notifier resourceHelper;

    /**
     * startTimeMillis is set on the worker thread when initialisation begins. elapsedMillis is
     * computed from it when message 1 arrives.
     */
    long startTimeMillis, elapsedMillis;

    /**
     * Created with no Looper argument while the activity is constructed, so it runs on the main
     * thread. What codes 0 to 3 do: 0 opens StartUpActivity, 1 means resources are ready, and 2
     * and 3 show a toast each.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {// MSG_START_UP_ACTIVITY
                    Log.i("LauncherActivity", "MSG_START_UP_ACTIVITY");

                    Intent intent = new Intent(LauncherActivity.this, StartUpActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
                case 1: {//HelperMSG_CHECK_OK
                    // The three loaded strings are only logged; nothing else here uses them.
                    String peModelPath = Notifier.loadString(LauncherActivity.this, peModelName);
                    String paModelPath = Notifier.loadString(LauncherActivity.this, paModelName);
                    String pgModelPath = Notifier.loadString(LauncherActivity.this, pgModelName);
                    Log.e("LauncherActivity", "HelperMSG_CHECK_OK:" + peModelPath+",  "+paModelPath+",  "+pgModelPath);

                    elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                    Log.v("LauncherActivity", "start:" + startTimeMillis + " / " + elapsedMillis);
                    // keep the launcher visible for at least 1250 ms
                    if (elapsedMillis < 1250) {
                        // For example, a check that finishes 400 ms after start delays message 0
                        // by 850 ms, while one that finishes after 1300 ms sends it at once.
                        handler.sendEmptyMessageDelayed(0, 1250 - elapsedMillis);
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                }
                break;
                case 2: {
                    Toast.makeText(LauncherActivity.this, R.string.down_obb_error, Toast.LENGTH_LONG).show();
                }
                break;
                case 3: {
                    Toast.makeText(LauncherActivity.this, R.string.down_obb, Toast.LENGTH_LONG).show();
                }
                break;
                case 4: {
                    // Posted from onRequestPermissionsResult. The flag check keeps a late
                    // permission answer from starting initialisation again.
                    if (startPending) {
                        startPending = false;
                        startInit();
                    }
                }
                break;
            }
        }
    };

    /**
     * Runs on every onResume. On API 23 and up with GPS off, a dialog appears. Its Settings button
     * only opens location settings; the next onResume, after the user comes back, checks GPS
     * again. Its Cancel button dismisses the dialog and goes on to the permission request, as
     * happens when GPS is on. Below API 23 only the permission step runs. startInit is called here
     * only when requestPermissionsIfNeeded returns true.
     */
    private void checkLocationAndPermissions(LocationManager manager) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.open_gps);
                builder.setMessage(R.string.open_gps_tips);
                builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (PermissionUtils.requestPermissionsIfNeeded(LauncherActivity.this, permissions) && startPending) {
                            startPending = false;
                            startInit();
                        }
                    }
                });
                builder.show();
            } else {
                if (PermissionUtils.requestPermissionsIfNeeded(this, permissions) && startPending) {
                    startPending = false;
                    startInit();
                }
            }
        } else {
            if (PermissionUtils.requestPermissionsIfNeeded(this, permissions) && startPending) {
                startPending = false;
                startInit();
            }
        }
    }

    /**
     * All the work runs off the main thread, in this order: record the start time, read the
     * location, copy assets, then hand the Notifier result back through handler. Copying files
     * before the Notifier is created means the resources are on device storage before the check
     * reports.
     */
    private void initResourcesInBackground(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                startTimeMillis = System.currentTimeMillis();

                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

                Location location = LocationHelper.getLocation(LauncherActivity.this, manager);
                // Saving happens on a separate thread so that writing preferences does not hold up
                // the asset copying. A null location skips the save.
                if (null != location) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            AppPreferences appPreferences = AppPreferences.getInstance(context);
                            LocationHelper.saveLocation(appPreferences, location.getLatitude(), location.getLongitude());
                        }
                    }).start();
                }

                // AppPreferences here feeds SDLActivity.setNetType at the end of the thread.
                AppPreferences appPreferences = AppPreferences.getInstance(LauncherActivity.this);
                final DeviceStorage storage = DeviceStorage.getInstance(LauncherActivity.this);
                storage.copyAssetsFolder("StartVideo");
                storage.copyAssetsFolder("sound");
                storage.copyAssetsFolder("help");

                storage.findOrCopyAsset(faceModelName);

                storage.findOrCopyAsset(svmModelName);

                storage.findOrCopyAsset(addFaceModelName);

                storage.findOrCopyAsset(objectModelName);

                storage.copyAacFromAssets();

                storage.copyAssetsFolder("MVModel");
                storage.copyAssetsFolder("ARModel");


                // Created on the worker thread. The listener only posts messages, so all UI work
                // goes back to the main-thread handler. Tag -1 maps to message 2, tag 1 to message
                // 3 and tag 0 to message 1; any other tag is logged and ignored.
                resourceHelper = new Notifier(LauncherActivity.this);
                resourceHelper.setListener(new Notifier.OnEventListener() {
                    @Override
                    public void onEvent(int tag) {
                        Log.e("LauncherActivity", "Helper ResourcesCallBack result:" + tag);
                        switch (tag) {
                            case -1:
                                handler.sendEmptyMessage(2);
                                break;
                            case 1:
                                handler.sendEmptyMessage(3);
                                break;
                            case 0:
                                handler.sendEmptyMessage(1);
                                break;
                        }
                    }
                });

                resourceHelper.notifyListener();

                // Runs after notifyListener, still on the worker thread.
                SDLActivity.setNetType(appPreferences.isNetFirst(), appPreferences.getNetType());
            }
        }).start();
    }

    public void startInit() {
        initResourcesInBackground(LauncherActivity.this);
    }

    /**
     * Field initialisers run before onCreate, so the API 33 replacement in onCreate changes this
     * same array in place. The change is then seen by checkLocationAndPermissions and
     * onRequestPermissionsResult.
     */
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.VIBRATE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 33 and up the two storage permissions at index 0 and 1 are swapped for
        // READ_MEDIA_IMAGES and READ_MEDIA_VIDEO. The other four entries stay as they are.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions[0] = Manifest.permission.READ_MEDIA_IMAGES;
            permissions[1] = Manifest.permission.READ_MEDIA_VIDEO;
        }
        setContentView(R.layout.activity_launcher);
    }

    /**
     * Only requestCode 1 is handled. A granted entry posts message 4 once nothing is denied. The
     * hasMessages check keeps several granted entries from queueing more than one start. A denied
     * entry is requested again on its own, also with code 1, while the system may still ask; one
     * denied for good is not, or each answer would request it again at once.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // The parameter permissions hides the field. Index i pairs each requested
                // permission with its own result.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    Log.i("LauncherActivity", "onRequestPermissionsResult:" + permission + "  " + grantResults[i] + " ");
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        // this.permissions is the full field list, not this answer's subset. So
                        // message 4 waits until every listed permission is granted, even when this
                        // answer covers only one re-requested entry.
                        if(!PermissionUtils.anyPermissionDenied(this, this.permissions) && !handler.hasMessages(4)){
                            handler.sendEmptyMessage(4);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(permission)) {
                            requestPermissions(new String[]{permission}, 1);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on each resume, coming back from the location settings screen repeats
        // the GPS check and the permission request.
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        checkLocationAndPermissions(manager);
    }
}
