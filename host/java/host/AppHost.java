package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the app on Robolectric as its Android host: launches the manifest's MAIN/LAUNCHER activity,
 * runs the main looper, brings up every activity and service the app starts, and plays a script of
 * user input (see README). Run through Maven: ./run.sh [script].
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land", shadows = {RealTabHost.class, RealTabHost.Spec.class, HostMicrophone.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppHost {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();
    private Application app;
    private final java.util.Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private View finger; // the window the finger is down on, null while it is lifted
    private float fingerX, fingerY;
    private long downTime;
    private final Map<SurfaceView, String> surfaces = new IdentityHashMap<>(); // each with its size
    private int toasts; // toasts printed
    private final Map<Activity, Intent> requests = new IdentityHashMap<>(); // screens started for a result
    private Intent outside; // the request for a result that left the app, answered by pick

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Stand.startAll();
        // the host's media player knows no file: every sound and video plays as 100 ms
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // the phone's H.264 decoder (the host's codec only copies bytes)
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(
                HostVideoDecoder.MAX_FRAME + 65536, HostVideoDecoder.MAX_FRAME, new HostVideoDecoder()));
        // the AAC encoder, with the 1 MB input buffers the app configures (the host's are 512 bytes)
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(
                1 << 20, 1 << 20, (in, out) -> out.put(in)));
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the app's storage on the phone: 8 GB free
        ShadowStatFs.registerStats(app.getExternalFilesDir(""), 4_000_000, 2_000_000, 2_000_000);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setComponent(new ComponentName(app, info.activityInfo.name));
        launch(main, -1);
        step(300);
        String script = System.getProperty("host.script", "");
        List<String> lines = script.isEmpty() ? List.of("wait 3000", "show")
                : Files.readAllLines(new File(script).toPath(), StandardCharsets.UTF_8);
        try {
            for (String line : lines) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                try {
                    play(line);
                } catch (Refused e) {
                    System.out.println("  (refused: " + e.getMessage() + ")");
                }
                step(100);
            }
        } finally {
            surfaces(null);
            boolean top = true; // only the screen on top is resumed
            for (ActivityController<? extends Activity> c : stack) {
                (top ? c.pause().stop() : c).destroy();
                top = false;
            }
            Stand.stopAll();
        }
    }

    private void play(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "tap": click(view(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1)); break;
            case "longpress": view(w[1], 1).performLongClick(); break;
            case "touch": down(line.split("\\s+")); up(); break;
            case "down": down(line.split("\\s+")); break;
            case "move": move(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
            case "up": up(); break;
            case "locate": locate(Double.parseDouble(w[1]), Double.parseDouble(w[2])); break;
            case "type": ((EditText) view(w[1], 1)).setText(w.length > 2 ? typed(w[2]) : ""); break;
            case "back": back(); break;
            case "pick": pick(new File(w[1])); break;
            case "open": open(line.substring(4).trim().split("\\s+(?=[^\\s=]+=)")); break;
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
            if (fix != null && System.currentTimeMillis() - fix.getTime() >= 1000) locate(fix.getLatitude(), fix.getLongitude());
            follow();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** Brings up what the app started and drops what it finished. */
    private void follow() {
        List<Toast> shown = shadowOf(app).getShownToasts();
        while (toasts < shown.size()) {
            System.out.println("  (toast: " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts++)), "text") + ")");
        }
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            ShadowActivity.IntentForResult r = stack.isEmpty() ? null : shadowOf(current()).getNextStartedActivityForResult();
            launch(next, r != null && r.intent == next ? r.requestCode : -1);
        }
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) startService(service);
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            surfaces(null);
            Activity done = stack.pop().pause().stop().destroy().get();
            Intent request = requests.remove(done);
            if (stack.isEmpty()) continue;
            if (request != null) {
                shadowOf(current()).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            stack.peek().restart().resume();
        }
        while ((service = shadowOf(app).getNextStoppedService()) != null) stopService(service);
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
        if (!stack.isEmpty()) surfaces(stack.peek().get().getWindow().getDecorView());
    }

    /**
     * As the phone's window does: each SurfaceView shown in that window (null: none) has its surface
     * created and sized; the others' surfaces are destroyed.
     */
    private void surfaces(View window) {
        List<SurfaceView> shown = new ArrayList<>();
        if (window != null) {
            find(window, v -> v instanceof SurfaceView && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0, shown);
        }
        for (SurfaceView v : new ArrayList<>(surfaces.keySet())) {
            if (shown.contains(v)) continue;
            surfaces.remove(v);
            for (SurfaceHolder.Callback c : new ArrayList<>(holder(v).getCallbacks())) c.surfaceDestroyed(v.getHolder());
        }
        for (SurfaceView v : shown) {
            String size = v.getWidth() + "x" + v.getHeight();
            if (!surfaces.containsKey(v)) {
                for (SurfaceHolder.Callback c : new ArrayList<>(holder(v).getCallbacks())) c.surfaceCreated(v.getHolder());
            }
            if (!size.equals(surfaces.put(v, size))) {
                holder(v).emitSurfaceChanged(holder(v).getRequestedFormat(), v.getWidth(), v.getHeight());
            }
        }
    }

    private static ShadowSurfaceView.FakeSurfaceHolder holder(SurfaceView v) {
        return ((ShadowSurfaceView) Shadow.extract(v)).getFakeSurfaceHolder();
    }

    /** Each view under v (v too) that matches, in drawing order. */
    @SuppressWarnings("unchecked")
    private static <T extends View> void find(View v, java.util.function.Predicate<View> match, List<T> found) {
        if (match.test(v)) found.add((T) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), match, found);
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) {
        Intent request = intent;
        if (intent.getComponent() == null) {
            List<ResolveInfo> own = app.getPackageManager().queryIntentActivities(intent, 0);
            if (own.isEmpty()) {
                // the permission dialog is answered in follow(); other intents leave the app
                if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                    System.out.println("  (outside the app: " + intent + ")");
                    if (requestCode >= 0) outside = intent;
                }
                return;
            }
            intent = new Intent(intent).setComponent(new ComponentName(app, own.get(0).activityInfo.name));
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            int flags = intent.getFlags();
            boolean clearTask = (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
            boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && stack.stream().anyMatch(c -> c.get().getClass() == cls);
            boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            boolean resumed = true; // the screen on top is resumed, those under it stopped
            // the screens above the one CLEAR_TOP finds (all of them with CLEAR_TASK) finish; the one
            // found takes the intent with SINGLE_TOP, else it finishes too and a new one starts
            while (!stack.isEmpty() && (clearTask || clearTop && stack.peek().get().getClass() != cls)) {
                finishTop(resumed);
                resumed = false;
            }
            if (clearTop && !singleTop) {
                finishTop(resumed);
                resumed = false;
            }
            if (singleTop && !stack.isEmpty() && stack.peek().get().getClass() == cls) {
                if (!resumed) stack.peek().restart();
                stack.peek().newIntent(intent);
                if (!resumed) stack.peek().resume();
                System.out.println("  (new intent to " + cls.getSimpleName() + ")");
                return;
            }
            if (resumed && !stack.isEmpty() && !stack.peek().get().isFinishing()) {
                surfaces(null);
                stack.peek().pause().stop();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            stack.push(c);
            if (requestCode >= 0) requests.put(c.get(), request);
            System.out.println("  (started " + cls.getSimpleName() + ")");
        } catch (ClassNotFoundException e) {
            System.out.println("  (no such activity: " + intent.getComponent() + ")");
        }
    }

    /** The screen on top finishes, as one cleared by an intent's flags. */
    private void finishTop(boolean resumed) {
        surfaces(null);
        ActivityController<? extends Activity> c = stack.pop();
        requests.remove(c.get());
        c.get().finish();
        (resumed ? c.pause().stop() : c).destroy();
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            if (intent.getComponent() == null) return;
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            services.add(Robolectric.buildService(cls, intent).create().startCommand(0, 0));
            System.out.println("  (service " + cls.getSimpleName() + ")");
        } catch (ClassNotFoundException e) {
            System.out.println("  (no such service: " + intent.getComponent() + ")");
        }
    }

    /** A service the app stops is destroyed, as the framework does it. */
    private void stopService(Intent intent) {
        if (intent.getComponent() == null) return;
        for (ServiceController<? extends Service> c : new ArrayList<>(services)) {
            if (!c.get().getClass().getName().equals(intent.getComponent().getClassName())) continue;
            services.remove(c);
            c.destroy();
            System.out.println("  (service " + c.get().getClass().getSimpleName() + " stopped)");
        }
    }

    /**
     * open NAME [KEY=VALUE ...]: starts a screen of the app by its class name with those string extras
     * (a VALUE runs to the next KEY=), as a shortcut or adb's am start -e would.
     */
    private void open(String[] w) {
        String cls = w[0].contains(".") ? w[0] : null;
        for (android.content.pm.ActivityInfo a : activities()) {
            if (a.name.endsWith("." + w[0])) cls = a.name;
        }
        Intent intent = new Intent().setComponent(new ComponentName(app, cls));
        for (int i = 1; i < w.length; i++) intent.putExtra(w[i].substring(0, w[i].indexOf('=')), w[i].substring(w[i].indexOf('=') + 1));
        launch(intent, -1);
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

    /**
     * The N-th (from 1) shown view with that id name: in the dialog on top first, then in the current
     * activity. A user can't touch a view that isn't shown: refused.
     */
    private View view(String name, int n) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id named " + name);
        List<View> found = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            find(dialog.getWindow().getDecorView(), v -> v.getId() == id, found);
        }
        if (found.isEmpty()) find(current().getWindow().getDecorView(), v -> v.getId() == id, found);
        if (found.isEmpty()) throw new IllegalArgumentException("no view " + name + " on " + current().getClass().getSimpleName());
        found.removeIf(v -> !v.isShown());
        if (found.size() < n) throw new Refused(name + (n > 1 ? " " + n : "") + " is not shown");
        return found.get(n - 1);
    }

    private static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    /** A tap on a view that takes no clicks reaches the nearest parent that does, as on a phone. */
    private static void click(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** down ID [DX DY]: a finger goes down on the view's centre, or DX DY pixels from it. */
    private void down(String[] w) {
        View v = view(w[1], 1);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // as on a phone, the window gets the touch and hands it to the view on top there
        finger = v.getRootView();
        fingerX = at[0] + v.getWidth() / 2f + (w.length > 3 ? Float.parseFloat(w[2]) : 0);
        fingerY = at[1] + v.getHeight() / 2f + (w.length > 3 ? Float.parseFloat(w[3]) : 0);
        downTime = android.os.SystemClock.uptimeMillis();
        send(MotionEvent.ACTION_DOWN);
    }

    /** move DX DY: the held finger slides DX DY pixels, reported once a frame over ten frames. */
    private void move(float dx, float dy) throws Exception {
        for (int i = 0; i < 10; i++) {
            fingerX += dx / 10;
            fingerY += dy / 10;
            send(MotionEvent.ACTION_MOVE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(16);
        }
    }

    private void up() {
        send(MotionEvent.ACTION_UP);
        finger = null;
    }

    private void send(int action) {
        if (finger == null) throw new IllegalStateException("no finger is down");
        MotionEvent event = MotionEvent.obtain(downTime, android.os.SystemClock.uptimeMillis(), action, fingerX, fingerY, 0);
        finger.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * pick FILE: the user picks that file in the outside app (gallery, camera, document picker) that
     * the app asked for a result: a camera writes it where it was asked to, the others answer with
     * the address of that file in the phone's media store.
     */
    private void pick(File file) throws Exception {
        if (outside == null) throw new IllegalStateException("no outside app waits for a pick");
        Intent data = null;
        Uri uri = outside.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (uri == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            uri = app.getContentResolver().insert(outside.getData() != null ? outside.getData() : MediaStore.Files.getContentUri("external"), values);
            data = new Intent().setData(uri);
        }
        try (java.io.OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            Files.copy(file.toPath(), out);
        }
        Intent request = outside;
        outside = null;
        shadowOf(current()).receiveResult(request, Activity.RESULT_OK, data);
    }

    /** The phone's last fix; its GPS reports it again each second, as a phone that stays there. */
    private Location fix;

    /** locate LAT LON: the phone's GPS reports this fix. */
    private void locate(double lat, double lon) {
        fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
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
            System.out.println(indent + id + ": " + ((TextView) v).getText() + (v.isSelected() ? " (selected)" : ""));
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
