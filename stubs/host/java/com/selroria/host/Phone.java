// Stand-in for the phone, for running the app under Robolectric: starts the replacement server and the app's
// launcher activity, then drives the app with commands read from standard input, one per line.
package com.selroria.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Run with {@link #main} (standard input attached); prints one line per event and ends each command with
 * "ok" or "error ...". Commands: screen, tap, type, scroll, back, grant, deny, location, wait, network, shot, fill,
 * follow, submit, drag, marker, open, start, push, notification, config, server, logcat, quit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp-port-xhdpi", shadows = PhoneGeocoder.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Phone.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** An activity on the back stack: who started it, with which request code (-1 without one). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen caller;
        final int requestCode;
        final List<Object[]> results = new ArrayList<>();
        boolean resumed = true, stopped;

        Screen(ActivityController<? extends Activity> controller, Screen caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }

        Activity activity() { return controller.get(); }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final PhoneWeb web = new PhoneWeb();
    private Application app;
    private ShadowActivity.PermissionsRequest asked, pending;
    private int toasts, startId, broadcasts;
    private final java.util.Set<Long> downloaded = new java.util.HashSet<>();
    private ReplacementServer server;
    private final Map<String, Integer> logSeen = new HashMap<>();
    private android.net.NetworkInfo network; // the device's network while it is switched off

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = ReplacementServer.start(ReplacementServer.DEFAULT_PORT);
        PhoneGeocoder.cities = server.data.cities;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        try {
            step(() -> start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1));
            for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
                String[] words = line.trim().split("\\s+", 2);
                if (!words[0].isEmpty()) step(() -> command(words[0], words.length > 1 ? words[1] : ""));
            }
        } finally {
            server.stop();
        }
    }

    private interface Step { void run() throws Exception; }

    /** A command the phone cannot carry out on the screen as it is. */
    static final class Refused extends RuntimeException {
        Refused(String message) { super(message); }
    }

    /** Runs one command, lets the phone catch up with what the app did, and ends with ok or error. */
    private void step(Step command) {
        String status = "ok";
        try {
            command.run();
        } catch (Refused e) {
            status = "error " + e.getMessage();
        } catch (Throwable e) {
            status = "error " + e;
            e.printStackTrace();
        }
        try {
            settle();
        } catch (Throwable e) {
            if (status.equals("ok")) status = "error " + e;
            e.printStackTrace();
        }
        System.out.println(status);
        System.out.flush();
    }

    private void command(String name, String args) throws Exception {
        String[] two = args.split("\\s+", 2);
        String rest = two.length > 1 ? two[1] : "";
        switch (name) {
            case "screen": screen(); break;
            case "tap": tap(args); break;
            case "type": type(two[0], rest); break;
            case "scroll": scroll(two[0], rest); break;
            case "back": back(); break;
            case "grant": answer(true); break;
            case "deny": answer(false); break;
            case "location": location(Double.parseDouble(two[0]), Double.parseDouble(rest)); break;
            case "wait": waitFor(args.isEmpty() ? 1000 : Long.parseLong(args)); break;
            case "network": network(args.equals("on")); break;
            case "shot": shot(args); break;
            case "fill": web.fill(webView(), two[0], rest); break;
            case "follow": web.follow(webView(), args); break;
            case "submit": web.submit(webView(), args); break;
            case "marker": map().clickMarker(marker(args)); break;
            case "drag": map().dragCameraTo(new com.google.android.gms.maps.model.LatLng(Double.parseDouble(two[0]), Double.parseDouble(rest))); break;
            case "open": start(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(args)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1); break;
            case "start": start(new Intent().setClassName(app.getPackageName(), args.startsWith(".") ? app.getPackageName() + args : args), -1); break;
            case "push": push(args); break;
            case "notification": if (!tapNotification(args)) throw new Refused("no notification " + args); break;
            case "config": configure(args); break;
            case "server": server.down = args.equals("off"); break;
            case "logcat": logcat(args); break;
            default: throw new Refused("unknown command " + name);
        }
    }

    // ---- following the app: activities, services, permission requests, toasts, web pages ----

    private Activity current() {
        if (stack.isEmpty()) throw new Refused("no activity is showing");
        return stack.peek().activity();
    }

    /** Idles the main looper and handles what the app started or finished, until nothing more happens. */
    private boolean settle() throws Exception {
        boolean any = false;
        // Settling stops after 50 rounds even if the app keeps starting or finishing things, so
        // work can still be pending when a command ends; a device has no such limit.
        for (int round = 0; round < 50; round++) {
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            boolean changed = !main.isIdle();
            main.idle();
            changed |= startServices() | startActivities() | finishActivities() | permissionRequest() | downloads();
            changed |= !stack.isEmpty() && web.update(webViews(current()));
            if (!changed) break;
            any = true;
        }
        List<?> shown = shadowOf(app).getShownToasts();
        if (shown.size() > toasts) System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        toasts = shown.size();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (Intent b : sent.subList(Math.min(broadcasts, sent.size()), sent.size())) {
            java.util.Set<String> to = new java.util.LinkedHashSet<>();
            for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
                String owner = w.broadcastReceiver.getClass().getName(); // the class that registered it, by its inner class
                if (w.intentFilter.matchAction(b.getAction())) to.add(owner.substring(owner.lastIndexOf('.') + 1).replaceAll("\\$.*", ""));
            }
            System.out.println("broadcast " + b.getAction() + " -> " + (to.isEmpty() ? "nobody" : String.join(", ", to)));
        }
        broadcasts = sent.size();
        return any;
    }

    /** The system's download service: fetches each request the app enqueued, then broadcasts that it is complete. */
    private boolean downloads() {
        android.app.DownloadManager manager = (android.app.DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        boolean any = false;
        // Each request enqueued so far is fetched here, synchronously with java.net.URL, and
        // marked failed at once on any IOException. The system's download manager instead
        // downloads in the background, waits for a network and can pause and retry. This one also
        // ignores the network command.
        for (long id = 0; id <= shadowOf(manager).getRequestCount(); id++) {
            android.app.DownloadManager.Request request = shadowOf(manager).getRequest(id);
            if (request == null || !downloaded.add(id)) continue;
            org.robolectric.shadows.ShadowDownloadManager.ShadowRequest r = shadowOf(request);
            int status = android.app.DownloadManager.STATUS_SUCCESSFUL;
            try (java.io.InputStream in = new java.net.URL(r.getUri().toString()).openStream()) {
                byte[] bytes = in.readAllBytes();
                if (r.getDestination() != null) java.nio.file.Files.write(new java.io.File(r.getDestination().getPath()).toPath(), bytes);
                r.setTotalSize(bytes.length);
                r.setBytesSoFar(bytes.length);
            } catch (java.io.IOException e) {
                status = android.app.DownloadManager.STATUS_FAILED;
            }
            r.setStatus(status);
            System.out.println("download " + r.getUri() + (status == android.app.DownloadManager.STATUS_SUCCESSFUL ? " done" : " failed"));
            app.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id));
            any = true;
        }
        return any;
    }

    private boolean startServices() throws Exception {
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) started.add(0, i);
        for (Intent intent : started) {
            ComponentName cn = intent.getComponent();
            if (cn == null || !cn.getPackageName().equals(app.getPackageName())) {
                System.out.println("outside service " + intent.toUri(0));
                continue;
            }
            ServiceController<? extends Service> c = services.get(cn.getClassName());
            if (c == null) {
                c = Robolectric.buildService(Class.forName(cn.getClassName()).asSubclass(Service.class), intent).create();
                services.put(cn.getClassName(), c);
                System.out.println("service " + cn.getClassName());
            }
            c.withIntent(intent).startCommand(0, ++startId);
        }
        boolean stopped = false;
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) stopped |= stopService(i.getComponent().getClassName());
        for (String name : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) stopped |= stopService(name);
        }
        return !started.isEmpty() || stopped;
    }

    private boolean stopService(String name) {
        ServiceController<? extends Service> c = services.remove(name);
        if (c != null) c.destroy();
        return c != null;
    }

    /** Starts the activities the app asked for, in order, including those started while starting them. */
    private boolean startActivities() throws Exception {
        boolean any = false;
        for (List<ShadowActivity.IntentForResult> started = new ArrayList<>(); ; started.clear()) {
            if (stack.isEmpty()) {
                for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(0, new ShadowActivity.IntentForResult(i, -1));
            } else {
                ShadowActivity top = shadowOf(current());
                for (ShadowActivity.IntentForResult i; (i = top.getNextStartedActivityForResult()) != null; ) started.add(0, i);
                while (top.getNextStartedActivity() != null) { /* the same starts, listed without request codes */ }
            }
            if (started.isEmpty()) return any;
            for (ShadowActivity.IntentForResult i : started) start(i.intent, i.requestCode);
            any = true;
        }
    }

    /** Starts an activity of the app the way the system would, honouring the task flags and launch modes. */
    private void start(Intent intent, int requestCode) throws Exception {
        PackageManager pm = app.getPackageManager();
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo info = pm.resolveActivity(intent, 0);
            if (info != null) cn = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) return;
        if (cn == null || !cn.getPackageName().equals(app.getPackageName())) {
            System.out.println("outside " + intent.toUri(0));
            return;
        }
        intent = new Intent(intent).setComponent(cn);
        Class<? extends Activity> cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
        int mode = pm.getActivityInfo(cn, 0).launchMode, flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            while (!stack.isEmpty()) close(stack.pop());
        }
        Screen existing = null;
        // ArrayDeque iterates from the head, where push puts new screens, so the topmost screen of
        // the class is the one reused.
        for (Screen s : stack) if (existing == null && s.activity().getClass() == cls) existing = s;
        // Only the singleTop and singleTask launch modes and the CLEAR_TASK, CLEAR_TOP and
        // SINGLE_TOP flags are honoured, all on one back stack. Unlike a device, NEW_TASK alone
        // opens no separate task, and singleInstance activities are stacked like standard ones.
        boolean singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clearTop = mode == ActivityInfo.LAUNCH_SINGLE_TASK || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        if (existing != null && (clearTop || singleTop && existing == stack.peek())) {
            while (stack.peek() != existing) close(stack.pop());
            if (mode == ActivityInfo.LAUNCH_MULTIPLE && !singleTop) {
                close(stack.pop());
            } else {
                pause(existing);
                existing.controller.newIntent(intent);
                resume(existing);
                System.out.println("activity " + cls.getName());
                return;
            }
        }
        Screen below = stack.peek();
        if (below != null) pause(below);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        if (below != null) stop(below);
        stack.push(new Screen(c, below, requestCode));
        System.out.println("activity " + cls.getName());
    }

    /** Takes finished activities off the back stack, hands their results back and resumes the one below. */
    private boolean finishActivities() {
        boolean changed = false;
        for (Screen s : new ArrayList<>(stack)) {
            if (!s.activity().isFinishing() && !s.activity().isDestroyed()) continue;
            boolean top = s == stack.peek();
            stack.remove(s);
            pause(s);
            ShadowActivity shadow = shadowOf(s.activity());
            System.out.println("finished " + s.activity().getClass().getName() + " result=" + shadow.getResultCode());
            if (s.requestCode >= 0 && s.caller != null && stack.contains(s.caller)) {
                s.caller.results.add(new Object[]{s.requestCode, shadow.getResultCode(), shadow.getResultIntent()});
            }
            if (top && !stack.isEmpty()) {
                resume(stack.peek());
                System.out.println("activity " + current().getClass().getName());
            } else if (stack.isEmpty()) {
                System.out.println("activity none");
            }
            close(s);
            changed = true;
        }
        return changed;
    }

    private void pause(Screen s) {
        if (s.resumed) s.controller.topActivityResumed(false).pause();
        s.resumed = false;
    }

    private void stop(Screen s) {
        pause(s);
        if (!s.stopped) s.controller.stop().saveInstanceState(new Bundle());
        s.stopped = true;
    }

    private void close(Screen s) {
        stop(s);
        if (!s.activity().isDestroyed()) s.controller.destroy();
    }

    /** Brings an activity back to the front, delivering the results waiting for it first. */
    private void resume(Screen s) {
        if (s.stopped) s.controller.restart();
        s.stopped = false;
        for (Object[] r : s.results) shadowOf(s.activity()).callOnActivityResult((int) r[0], (int) r[1], (Intent) r[2]);
        s.results.clear();
        if (!s.resumed) s.controller.resume().topActivityResumed(true);
        s.resumed = true;
    }

    /** A new permission request shows the system dialog over the activity, which pauses it. */
    private boolean permissionRequest() {
        if (stack.isEmpty()) return false;
        ShadowActivity.PermissionsRequest r = shadowOf(current()).getLastRequestedPermission();
        if (r == null || r == asked) return false;
        asked = r;
        pending = r;
        boolean granted = true;
        for (String p : r.requestedPermissions) granted &= app.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            answer(true);
        } else {
            System.out.println("permission " + String.join(",", r.requestedPermissions) + " code=" + r.requestCode);
            pause(stack.peek());
        }
        return true;
    }

    private void answer(boolean grant) {
        ShadowActivity.PermissionsRequest r = pending;
        if (r == null) throw new Refused("no permission request is showing");
        pending = null;
        if (grant) shadowOf(app).grantPermissions(r.requestedPermissions);
        else shadowOf(app).denyPermissions(r.requestedPermissions);
        int[] results = new int[r.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        current().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        resume(stack.peek());
    }

    // ---- the device ----

    private void location(double latitude, double longitude) {
        ShadowLocationManager shadow = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        shadow.setLocationEnabled(true);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadow.setProviderEnabled(provider, true);
            Location fix = new Location(provider);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            // Both providers get the same point at the same moment, with fixed accuracies of 5 and
            // 30 metres; a device's providers report independently and at their own times.
            fix.setAccuracy(LocationManager.GPS_PROVIDER.equals(provider) ? 5 : 30);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            fix.setExtras(providerExtras(provider));
            shadow.simulateLocation(fix);
        }
    }

    /** The extras a platform provider puts on its fixes: the satellite count for GPS, the source for network. */
    public static Bundle providerExtras(String provider) {
        Bundle extras = new Bundle();
        // The satellite count is always 9 and the network source always wifi, unlike a device's
        // providers, whose values vary with reception.
        if (LocationManager.GPS_PROVIDER.equals(provider)) extras.putInt("satellites", 9);
        else extras.putString("networkLocationType", "wifi");
        return extras;
    }

    /** Lets time pass on the main looper, then waits for the app's background threads to go quiet. */
    /** Switches the device's network off or back on, as the app's connectivity checks see it. */
    private void network(boolean on) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the connectivity manager's active network changes, so sockets to the replacement
        // server and downloads still work, unlike a device without a network. The info saved when
        // switching off is put back when switching on.
        if (on == (cm.getActiveNetworkInfo() != null)) return;
        if (!on) network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }

    private void waitFor(long millis) throws Exception {
        // the time passes on the device's clock and in real time alike, for the app's timers and its Rx threads
        for (long passed = 0; passed < millis; passed += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            settle();
        }
        long deadline = System.currentTimeMillis() + 15000, quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - quietSince < 400) {
            Thread.sleep(50);
            if (settle() | backgroundBusy()) quietSince = System.currentTimeMillis();
        }
    }

    /** Whether a thread of the app (or of the server it talks to) is running, not just waiting for work. */
    private static boolean backgroundBusy() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            StackTraceElement[] stack = e.getValue();
            if (t == Thread.currentThread() || t.getState() != Thread.State.RUNNABLE || stack.length == 0
                    || t.getThreadGroup() == null || t.getThreadGroup().getName().equals("system")) continue;
            String top = stack[0].getClassName() + "." + stack[0].getMethodName();
            if (!top.equals("sun.nio.ch.EPoll.wait") && !top.equals("sun.nio.ch.Net.accept")) return true;
        }
        return false;
    }

    // ---- the screen ----

    /** The activity's window first, then the dialogs and popups shown over it. */
    private List<View> windows(Activity a) {
        List<View> roots = new ArrayList<>();
        View decor = a.getWindow().getDecorView();
        roots.add(decor);
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v != decor && v.isShown() && activityOf(v.getContext()) == a) roots.add(v);
        }
        return roots;
    }

    private static Activity activityOf(Context c) {
        for (; c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
            if (c instanceof Activity) return (Activity) c;
            if (c.getClass().getName().equals("com.android.internal.policy.DecorContext")) { // an activity's decor view
                return activityOf(org.robolectric.util.ReflectionHelpers.<java.lang.ref.WeakReference<Context>>getField(c, "mContext").get());
            }
        }
        return null;
    }

    private Dialog dialogOf(View root) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && d.getWindow().peekDecorView() == root) return d;
        }
        return null;
    }

    private void screen() {
        Activity a = current();
        System.out.println("activity " + a.getClass().getName());
        for (View root : windows(a)) {
            if (root != a.getWindow().getDecorView()) System.out.println("window " + (dialogOf(root) != null ? "dialog" : "popup"));
            dump(root, "  ");
        }
        if (pending != null) System.out.println("permission " + String.join(",", pending.requestedPermissions) + " code=" + pending.requestCode);
        for (android.service.notification.StatusBarNotification n : notifications().getActiveNotifications()) describe(n.getNotification());
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        CharSequence desc = v.getContentDescription();
        if (v.getId() != View.NO_ID || !text.isEmpty() || desc != null || v.isClickable() || v instanceof WebView) {
            StringBuilder line = new StringBuilder(indent).append(idName(v.getId())).append(' ').append(className(v));
            if (!text.isEmpty()) line.append(" \"").append(escape(text)).append('"');
            if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) {
                line.append(" hint=\"").append(escape(((EditText) v).getHint().toString())).append('"');
            }
            if (desc != null) line.append(" desc=\"").append(escape(desc.toString())).append('"');
            if (v instanceof CompoundButton) line.append(((CompoundButton) v).isChecked() ? " checked" : " unchecked");
            if (v.isSelected() && !(v.getParent() instanceof View && ((View) v.getParent()).isSelected())) line.append(" selected");
            if (v.isClickable()) line.append(" clickable");
            if (!v.isEnabled()) line.append(" disabled");
            System.out.println(line);
            indent += "  ";
        }
        if (v instanceof com.google.android.gms.maps.MapView) describeMap(mapOf(v), indent);
        Menu menu = menuOf(v);
        for (int i = 0; menu != null && i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) System.out.println(indent + "menu " + idName(item.getItemId()) + " \"" + escape(String.valueOf(item.getTitle())) + '"');
        }
        if (v instanceof WebView) {
            web.describe((WebView) v, indent);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent);
        }
    }

    private String idName(int id) {
        if (id == View.NO_ID) return "-";
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "-";
        }
    }

    private static String className(View v) {
        Class<?> c = v.getClass();
        while (c.getSimpleName().isEmpty()) c = c.getSuperclass();
        return c.getSimpleName();
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\n", "\\n").replace("\"", "\\\"");
    }

    private static Menu menuOf(View v) {
        if (v instanceof androidx.appcompat.widget.Toolbar) return ((androidx.appcompat.widget.Toolbar) v).getMenu();
        if (v instanceof android.widget.Toolbar) return ((android.widget.Toolbar) v).getMenu();
        return null;
    }

    /** All shown views of the windows, the topmost window first. */
    private List<View> shownViews() {
        List<View> out = new ArrayList<>();
        List<View> roots = windows(current());
        Collections.reverse(roots);
        for (View root : roots) collect(root, out);
        return out;
    }

    private static void collect(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        out.add(v);
        if (v instanceof ViewGroup && !(v instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The shown views, those on the screen first: a pager's other pages are laid out beside it, out of sight. */
    private List<View> onScreenFirst() {
        List<View> views = shownViews();
        views.sort(java.util.Comparator.comparing(v -> !onShownPage(v)));
        return views;
    }

    /** Whether each pager around the view shows the page that holds it (the page's position is the pager's current item). */
    private static boolean onShownPage(View v) {
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            if (c.getParent() instanceof androidx.viewpager.widget.ViewPager
                    && (int) org.robolectric.util.ReflectionHelpers.getField(c.getLayoutParams(), "position")
                    != ((androidx.viewpager.widget.ViewPager) c.getParent()).getCurrentItem()) return false;
        }
        return true;
    }

    private View byId(String name) {
        for (View v : onScreenFirst()) if (v.getId() != View.NO_ID && idName(v.getId()).equals(name)) return v;
        return null;
    }

    private View byText(String text) {
        List<View> views = onScreenFirst();
        for (boolean exact : new boolean[]{true, false}) {
            for (View v : views) {
                String t = v instanceof TextView ? ((TextView) v).getText().toString() : "";
                String d = v.getContentDescription() == null ? "" : v.getContentDescription().toString();
                if (exact ? t.equals(text) || d.equals(text)
                        : t.toLowerCase().contains(text.toLowerCase()) || d.toLowerCase().contains(text.toLowerCase())) {
                    return v;
                }
            }
        }
        return null;
    }

    private List<WebView> webViews(Activity a) {
        List<View> all = new ArrayList<>();
        for (View root : windows(a)) allViews(root, all);
        List<WebView> out = new ArrayList<>();
        for (View v : all) if (v instanceof WebView) out.add((WebView) v);
        return out;
    }

    private static void allViews(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) allViews(((ViewGroup) v).getChildAt(i), out);
    }

    private WebView webView() {
        for (View v : shownViews()) if (v instanceof WebView) return (WebView) v;
        throw new Refused("no web view is showing");
    }

    // ---- the map: its camera and markers, a drag of the camera, a tap on a marker ----

    private static com.google.android.gms.maps.GoogleMap mapOf(View v) {
        try {
            java.lang.reflect.Field f = com.google.android.gms.maps.MapView.class.getDeclaredField("map");
            f.setAccessible(true);
            return (com.google.android.gms.maps.GoogleMap) f.get(v);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void describeMap(com.google.android.gms.maps.GoogleMap map, String indent) {
        com.google.android.gms.maps.model.LatLng target = map.getCameraPosition().target;
        System.out.println(indent + "camera " + target.latitude + "," + target.longitude + " zoom=" + map.getCameraPosition().zoom);
        for (com.google.android.gms.maps.model.Marker m : map.getMarkers()) {
            System.out.println(indent + "marker \"" + escape(String.valueOf(m.getTitle())) + "\" #" + m.getSnippet() + " " + m.getPosition().latitude + "," + m.getPosition().longitude
                    + (m.isInfoWindowShown() ? " selected" : ""));
        }
    }

    private com.google.android.gms.maps.GoogleMap map() {
        for (View v : shownViews()) if (v instanceof com.google.android.gms.maps.MapView) return mapOf(v);
        throw new Refused("no map is showing");
    }

    private com.google.android.gms.maps.model.Marker marker(String title) {
        for (com.google.android.gms.maps.model.Marker m : map().getMarkers()) if (title.equals(m.getTitle())) return m;
        throw new Refused("no marker " + title);
    }

    // ---- the device: installing the app, settings, push messages and notifications, the log ----

    /**
     * What the device does when it installs and starts the app, before the application's onCreate, which Robolectric
     * leaves out: it grants the normal permissions the manifest asks for and creates the manifest's content providers
     * (Firebase's init provider). TestBATApplication calls it.
     */
    public static void install(Application app) throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
        android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (android.content.pm.ProviderInfo p : info.providers == null ? new android.content.pm.ProviderInfo[0] : info.providers) {
            Class.forName(p.name).asSubclass(android.content.ContentProvider.class).getDeclaredConstructor().newInstance().attachInfo(app, p);
        }
        org.robolectric.shadows.ShadowLog.setLoggable("FA", android.util.Log.VERBOSE); // adb shell setprop log.tag.FA VERBOSE
    }

    /**
     * The system's settings change ("fr-rFR" for the language, "land" for the orientation): the application hears of
     * it first, then the activity on top is relaunched, as on a device.
     */
    private void configure(String qualifiers) throws Exception {
        RuntimeEnvironment.setQualifiers("+" + qualifiers);
        android.content.res.Configuration config = new android.content.res.Configuration(app.getResources().getConfiguration());
        app.onConfigurationChanged(config);
        settle();
        if (!stack.isEmpty()) relaunch(stack.peek().controller, config);
    }

    /**
     * The activity takes the new configuration as a device gives it: relaunched unless its manifest entry handles the
     * change. Robolectric's relaunch leaves the new activity's window unattached, so nothing in it is laid out; a device
     * shows it, and so does the phone.
     */
    public static void relaunch(ActivityController<? extends Activity> controller, android.content.res.Configuration config) {
        Activity before = controller.get();
        controller.configurationChange(config);
        if (controller.get() != before) controller.visible();
    }

    /**
     * A push message with this payload (m=5&r=101&title=...) arrives: as Firebase does, the phone hands a RemoteMessage
     * with that data to the app's registered messaging service, off the main thread.
     */
    private void push(String payload) throws Exception {
        android.net.Uri data = android.net.Uri.parse("push://message?" + payload);
        com.google.firebase.messaging.RemoteMessage.Builder message = new com.google.firebase.messaging.RemoteMessage.Builder(app.getPackageName() + "@fcm.googleapis.com");
        for (String key : data.getQueryParameterNames()) message.addData(key, data.getQueryParameter(key));
        android.content.pm.ResolveInfo registered = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        if (registered == null) throw new Refused("no messaging service is registered");
        com.google.firebase.messaging.FirebaseMessagingService service = Robolectric.buildService(Class.forName(registered.serviceInfo.name)
                .asSubclass(com.google.firebase.messaging.FirebaseMessagingService.class)).create().get();
        Thread receiver = new Thread(() -> service.onMessageReceived(message.build()));
        receiver.start();
        receiver.join();
        for (android.service.notification.StatusBarNotification n : notifications().getActiveNotifications()) describe(n.getNotification());
    }

    private android.app.NotificationManager notifications() {
        return (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void describe(android.app.Notification n) {
        System.out.println("notification \"" + escape(String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)))
                + "\" \"" + escape(String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT))) + '"');
    }

    /** A tap on a notification, by its title: its intent fires, and it goes away if it cancels itself. */
    private boolean tapNotification(String title) {
        for (android.service.notification.StatusBarNotification n : notifications().getActiveNotifications()) {
            android.app.Notification note = n.getNotification();
            if (!title.equals(String.valueOf(note.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)))) continue;
            if ((note.flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) notifications().cancel(n.getTag(), n.getId());
            try {
                note.contentIntent.send();
            } catch (android.app.PendingIntent.CanceledException e) {
                throw new Refused("the notification's intent was cancelled");
            }
            return true;
        }
        return false;
    }

    /** The log lines of a tag written since the last look at it, as adb logcat -s TAG shows them. */
    private void logcat(String tag) {
        List<org.robolectric.shadows.ShadowLog.LogItem> items = org.robolectric.shadows.ShadowLog.getLogsForTag(tag);
        for (org.robolectric.shadows.ShadowLog.LogItem item : items.subList(Math.min(logSeen.getOrDefault(tag, 0), items.size()), items.size())) {
            System.out.println("log " + tag + " " + item.msg);
        }
        logSeen.put(tag, items.size());
    }

    // ---- touch ----

    private void tap(String target) {
        View v = byId(target);
        if (v == null && menuTap(target)) return;
        if (v == null) v = byText(target);
        if (v == null && target.equals("nav")) v = navButton();
        if (v == null) throw new Refused("nothing to tap: " + target);
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            ViewParent parent = c.getParent();
            if (c.isClickable()) {
                if (!c.isEnabled()) throw new Refused(target + " is disabled");
                // The tap is a direct performClick on the first clickable view up from the target.
                // No touch events are dispatched, so touch listeners never run, unlike a finger on
                // a device.
                c.performClick();
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(c);
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new Refused(target + " is not clickable");
    }

    /** A menu item of a toolbar (the action bar's too), by id name or title. */
    private boolean menuTap(String target) {
        for (View v : shownViews()) {
            Menu menu = menuOf(v);
            for (int i = 0; menu != null && i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.isVisible() && (idName(item.getItemId()).equals(target) || target.equals(String.valueOf(item.getTitle())))) {
                    if (!item.isEnabled()) throw new Refused(target + " is disabled");
                    return menu.performIdentifierAction(item.getItemId(), 0);
                }
            }
        }
        return false;
    }

    private View navButton() {
        for (View v : shownViews()) {
            Object icon = v instanceof androidx.appcompat.widget.Toolbar ? ((androidx.appcompat.widget.Toolbar) v).getNavigationIcon()
                    : v instanceof android.widget.Toolbar ? ((android.widget.Toolbar) v).getNavigationIcon() : null;
            for (int i = 0; icon != null && i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == icon) return child;
            }
        }
        return null;
    }

    private void type(String target, String text) {
        View v = byId(target);
        // Text arrives in one setText or setQuery, not keystroke by keystroke as a keyboard sends
        // it, so text watchers see a single change; a search view's query is set without being
        // submitted.
        if (v instanceof androidx.appcompat.widget.SearchView) {
            ((androidx.appcompat.widget.SearchView) v).setQuery(text, false);
        } else if (v instanceof android.widget.SearchView) {
            ((android.widget.SearchView) v).setQuery(text, false);
        } else if (v instanceof EditText) {
            v.requestFocus();
            shadowOf(current()).setCurrentFocus(v.findFocus()); // Robolectric's activity doesn't track it
            ((EditText) v).setText(text);
            ((EditText) v).setSelection(text.length());
        } else {
            throw new Refused("no text field " + target);
        }
    }

    /** Scrolls a list or scrolling view by one screenful, down unless told "up". */
    private void scroll(String target, String direction) {
        View v = byId(target);
        if (v == null) throw new Refused("no view " + target);
        int dy = (direction.equals("up") ? -1 : 1) * v.getHeight();
        if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(dy);
        else v.scrollBy(0, dy);
    }

    private void back() {
        List<View> roots = windows(current());
        // Only a dialog on the topmost window gets the back press; a popup there is passed over
        // and the activity gets it, whereas on a device a focusable popup is dismissed first.
        Dialog dialog = dialogOf(roots.get(roots.size() - 1));
        if (dialog != null) dialog.onBackPressed();
        else current().onBackPressed();
    }

    /** Draws the activity's window, and any dialog centred over it on a dimmed screen, into a PNG file. */
    private void shot(String file) throws Exception {
        List<View> roots = windows(current());
        View decor = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (View root : roots.subList(1, roots.size())) {
            // Every dialog or popup is drawn centred over a dimmed screen, whatever its gravity or
            // anchor, so an anchored popup appears elsewhere than it would on a device.
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("shot " + file + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}
