package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Runs the app on Robolectric as its Android host: launches the manifest's MAIN/LAUNCHER activity,
 * runs the main looper, brings up every activity and service the app starts, and plays a script of
 * user input (see README). Run through Maven: ./run.sh [script].
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppHost {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final List<Service> services = new ArrayList<>();
    private Application app;
    private final java.util.Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Stand.startAll();
        // the host's media player knows no file: every sound and video plays as 100 ms
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // the phone's H.264 decoder (the host's codec only copies bytes)
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(
                HostVideoDecoder.MAX_FRAME + 65536, HostVideoDecoder.MAX_FRAME, new HostVideoDecoder()));
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setComponent(new ComponentName(app, info.activityInfo.name));
        launch(main);
        step(300);
        String script = System.getProperty("host.script", "");
        List<String> lines = script.isEmpty() ? List.of("wait 3000", "show")
                : Files.readAllLines(new File(script).toPath(), StandardCharsets.UTF_8);
        try {
            for (String line : lines) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                play(line);
                step(100);
            }
        } finally {
            for (ActivityController<? extends Activity> c : stack) c.pause().stop().destroy();
            Stand.stopAll();
        }
    }

    private void play(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "tap": view(w[1]).performClick(); break;
            case "longpress": view(w[1]).performLongClick(); break;
            case "touch": touch(line.split("\\s+")); break;
            case "locate": locate(Double.parseDouble(w[1]), Double.parseDouble(w[2])); break;
            case "type": ((EditText) view(w[1])).setText(w.length > 2 ? typed(w[2]) : ""); break;
            case "back": back(); break;
            case "open": open(w[1]); break;
            case "wait": step(Long.parseLong(w[1])); break;
            case "show": show(); break;
            case "screenshot": screenshot(w[1]); break;
            default: throw new IllegalArgumentException("unknown command: " + line);
        }
    }

    /** Advances the main looper by ms, in real time too, so the app's own threads and sockets run. */
    private void step(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** Brings up what the app started and drops what it finished. */
    private void follow() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) launch(next);
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) startService(service);
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty()) stack.peek().restart().resume();
        }
        for (ActivityController<? extends Activity> c : stack) {
            ShadowActivity.PermissionsRequest request = shadowOf(c.get()).getLastRequestedPermission();
            if (request != null && answered.add(request)) {
                String[] perms = request.requestedPermissions;
                int code = request.requestCode;
                shadowOf(app).grantPermissions(perms);
                int[] granted = new int[perms.length];
                java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                System.out.println("  (permissions granted: " + String.join(", ", perms) + ")");
                c.get().onRequestPermissionsResult(code, perms, granted);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        if (intent.getComponent() == null) {
            List<ResolveInfo> own = app.getPackageManager().queryIntentActivities(intent, 0);
            if (own.isEmpty()) {
                // the permission dialog is answered in follow(); other intents leave the app
                if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                    System.out.println("  (outside the app: " + intent + ")");
                }
                return;
            }
            intent.setComponent(new ComponentName(app, own.get(0).activityInfo.name));
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty() && !stack.peek().get().isFinishing()) stack.peek().pause().stop();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            stack.push(c);
            System.out.println("  (started " + cls.getSimpleName() + ")");
        } catch (ClassNotFoundException e) {
            System.out.println("  (no such activity: " + intent.getComponent() + ")");
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            if (intent.getComponent() == null) return;
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Service s = Robolectric.buildService(cls, intent).create().startCommand(0, 0).get();
            services.add(s);
            System.out.println("  (service " + cls.getSimpleName() + ")");
        } catch (ClassNotFoundException e) {
            System.out.println("  (no such service: " + intent.getComponent() + ")");
        }
    }

    /** Starts a screen of the app by its class name, as a shortcut or adb's am start would. */
    private void open(String name) {
        String cls = name.contains(".") ? name : null;
        for (android.content.pm.ActivityInfo a : activities()) {
            if (a.name.endsWith("." + name)) cls = a.name;
        }
        launch(new Intent().setComponent(new ComponentName(app, cls)));
    }

    private android.content.pm.ActivityInfo[] activities() {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** TEXT as the user types it: {mail:ADDRESS} is the code of the last mail to that address. */
    private static String typed(String text) {
        return text.startsWith("{mail:") ? stubs.server.VendorServer.mail(text.substring(6, text.length() - 1)) : text;
    }

    private void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else if (!stack.isEmpty()) {
            stack.peek().get().onBackPressed();
        }
    }

    private Activity current() {
        if (stack.isEmpty()) throw new IllegalStateException("no activity");
        return stack.peek().get();
    }

    /** The view with that id name: in the dialog on top first, then in the current activity. */
    private View view(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id named " + name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            View v = dialog.getWindow().getDecorView().findViewById(id);
            if (v != null) return v;
        }
        View v = current().getWindow().getDecorView().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + name + " on " + current().getClass().getSimpleName());
        return v;
    }

    /** touch ID [DX DY]: a finger down and up on the view's centre, or DX DY pixels from it. */
    private void touch(String[] w) {
        View v = view(w[1]);
        float x = v.getWidth() / 2f + (w.length > 3 ? Float.parseFloat(w[2]) : 0);
        float y = v.getHeight() / 2f + (w.length > 3 ? Float.parseFloat(w[3]) : 0);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            v.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** locate LAT LON: the phone's GPS reports this fix. */
    private void locate(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private void show() {
        Activity a = current();
        System.out.println("screen: " + a.getClass().getSimpleName());
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                System.out.println("  fragment: " + f.getClass().getSimpleName() + (f.isVisible() ? "" : " (hidden)"));
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            System.out.println("  dialog:");
            texts(dialog.getWindow().getDecorView(), "    ");
        }
        texts(a.getWindow().getDecorView(), "  ");
    }

    private void texts(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = v.getId() > 0 ? app.getResources().getResourceEntryName(v.getId()) : "";
            System.out.println(indent + id + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), indent);
        }
    }

    private void screenshot(String path) throws Exception {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (saved " + file.getAbsolutePath() + ")");
    }
}
