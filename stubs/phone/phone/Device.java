// The phone: the app running on Robolectric as its device, with the backend stand-in as its server. It acts as the
// system too: it starts the activities the app starts, returns results, answers permission requests and presses back.
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.iflytek.cloud.SpeechRecognizer;
import com.luck.picture.lib.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.bean.PublicClassB;
import com.xy.NetKao.common.ThemeManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Device {
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static BackendServer server;
    private static String url;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private Gallery gallery;

    /** The backend stand-in, started once per process (Define keeps the first address it reads). */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = new BackendServer();
            url = server.start(0);
        }
        return server;
    }

    /** Points the app's settings at the backend stand-in, then starts the manifest's launcher activity. */
    public Device launch() {
        server();
        PublicClassB.DataBean settings = MyApplication.publicClass;
        settings.setDomainname(url);
        settings.setStb_domainname(url);
        MyApplication.setPublicClass(settings);
        // A launch is a new process: no screen from an earlier run listens for theme changes, and the picker's
        // double-tap guard has seen no tap (an earlier run's tap, on a clock that starts again, would block it).
        ReflectionHelpers.<List<?>>getStaticField(ThemeManager.class, "mThemeChangeListenerList").clear();
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        ThemeManager.setThemeMode(ThemeManager.ThemeMode.DAY);
        // As on a phone, the app's external storage lies under Android/data/: the picker takes compressed pictures only from there.
        File external = new File(RuntimeEnvironment.getTempDirectory().createIfNotExists("storage").toFile(), "Android/data");
        external.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(external.toPath());
        gallery = Robolectric.setupContentProvider(Gallery.class, "media");
        Context app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle();
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The system starting an activity by intent. */
    public void start(Intent intent, int requestCode) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        // Only the manifest launch mode decides reuse; intent flags such as
        // FLAG_ACTIVITY_CLEAR_TOP are ignored here, though Android honours them.
        if (reuse(type, intent)) return;
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (!stack.isEmpty()) stack.get(stack.size() - 1).stop();
        stack.add(controller);
        requestCodes.add(requestCode);
    }

    /** A singleTask activity already in the stack, or a singleTop one on top, gets the intent as a new one. */
    private boolean reuse(Class<? extends Activity> type, Intent intent) {
        int mode;
        try {
            mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().getClass() != type) continue;
            boolean top = i == stack.size() - 1;
            // A singleInstance activity gets a new instance here, where Android would bring the
            // running one forward.
            if (mode != ActivityInfo.LAUNCH_SINGLE_TASK && !(mode == ActivityInfo.LAUNCH_SINGLE_TOP && top)) return false;
            List<ActivityController<? extends Activity>> above = new ArrayList<>(stack.subList(i + 1, stack.size()));
            stack.subList(i + 1, stack.size()).clear();
            requestCodes.subList(i + 1, requestCodes.size()).clear();
            (top ? stack.get(i) : above.get(above.size() - 1)).pause();
            stack.get(i).newIntent(intent);
            if (!top) stack.get(i).restart();
            stack.get(i).resume();
            if (!top) above.get(above.size() - 1).stop();
            for (ActivityController<? extends Activity> gone : above) gone.destroy();
            return true;
        }
        return false;
    }

    /**
     * Lets time pass as on a phone: 300 ms of the app's clock in 50 ms ticks. Each tick runs what is due, waits for
     * the network and follows the activities, so the same steps show the same screens in every run.
     */
    public void settle() {
        for (int tick = 0; tick < 6; tick++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            for (View root : windows()) frame(root);
            long end = System.currentTimeMillis() + 20000;
            for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
                ShadowLooper.idleMainLooper();
                boolean busy = follow() | OkGo.getOkHttpClient().dispatcher().runningCallsCount() > 0;
                quiet = busy ? 0 : quiet + 1;
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /** A frame on the display: views that scroll by themselves (pagers turning) move on, as when drawn. */
    private static void frame(View view) {
        view.computeScroll();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) frame(((ViewGroup) view).getChildAt(i));
    }

    public void waitFor(double seconds) {
        ShadowLooper.idleMainLooper((long) (seconds * 1000), TimeUnit.MILLISECONDS);
        settle();
    }

    private boolean follow() {
        boolean changed = false;
        Activity top = top();
        if (top == null) return false;
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult next; (next = shadowOf(top).getNextStartedActivityForResult()) != null; ) {
            started.add(next);
        }
        Collections.reverse(started);
        for (ShadowActivity.IntentForResult next : started) {
            // Intents with no component or for another package (camera, share) are taken off the
            // queue but never started, where Android would open that app.
            if (REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                grant(next);
            } else if (next.intent.getComponent() != null
                    && next.intent.getComponent().getPackageName().equals(top.getPackageName())) {
                start(next.intent, next.requestCode);
            }
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isFinishing()) continue;
            ActivityController<? extends Activity> done = stack.remove(i);
            int code = requestCodes.remove(i);
            changed = true;
            if (i < stack.size()) {
                done.pause().stop().destroy();
                continue;
            }
            done.pause();
            if (!stack.isEmpty()) {
                ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                if (code != -1) {
                    ShadowActivity finished = shadowOf(done.get());
                    shadowOf(below.get()).callOnActivityResult(code, finished.getResultCode(), finished.getResultIntent());
                }
                below.restart().resume();
            }
            done.stop().destroy();
        }
        return changed;
    }

    /** The user allows every permission the app asks for. */
    private void grant(ShadowActivity.IntentForResult request) {
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        int[] results = new int[names.length];
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(top()).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    /** The windows on screen, bottom first: the top activity's and its dialogs and popups. */
    public List<View> windows() {
        List<View> shown = new ArrayList<>();
        for (View root : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
            Context context = root.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            boolean mine = context == top() || top() != null && root == top().getWindow().getDecorView();
            if (mine && root.isAttachedToWindow() && root.getVisibility() == View.VISIBLE) shown.add(root);
        }
        return shown;
    }

    public String screen() {
        StringBuilder out = new StringBuilder();
        List<View> windows = windows();
        for (View root : windows) {
            out.append(root == windows.get(0) && top() != null ? "== " + top().getClass().getSimpleName() + " ==" : "-- window --").append('\n');
            describe(root, out);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        Toast last = ShadowToast.getLatestToast();
        if (toast == null && last != null && last.getView() != null) toast = texts(last.getView()).trim();
        if (toast != null) out.append("toast: ").append(toast).append('\n');
        return out.toString();
    }

    private void describe(View view, StringBuilder out) {
        if (!view.isShown() || offPage(view)) return;
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        boolean hint = text != null && text.isEmpty() && view instanceof EditText && ((EditText) view).getHint() != null;
        if (id != null || (text != null && !text.isEmpty()) || view instanceof EditText) {
            out.append(view.getClass().getSimpleName());
            if (id != null) out.append(" #").append(id);
            if (text != null) out.append(" \"").append(text.replace('\n', ' ')).append('"');
            if (hint) out.append(" hint \"").append(((EditText) view).getHint()).append('"');
            if (view instanceof Checkable) out.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
            if (!view.isEnabled()) out.append(" [disabled]");
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), out);
        }
    }

    /** The texts of a view that is not on screen (a custom toast's), one after another. */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().replace('\n', ' ') + " ";
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Finds a shown view by id name, else by its text (exact first, then contained), in the topmost window first. */
    public View find(String key) {
        List<View> windows = windows();
        for (int pass = 0; pass < 3; pass++) {
            for (int i = windows.size() - 1; i >= 0; i--) {
                View found = find(windows.get(i), key, pass);
                if (found != null) return found;
            }
        }
        throw new IllegalArgumentException("no view \"" + key + "\" on screen");
    }

    /** Of a pager's pages only its current one is on screen (a page change scrolls only when drawn, so the current item decides). */
    private static boolean offPage(View view) {
        if (!(view.getParent() instanceof ViewPager) || ((ViewPager.LayoutParams) view.getLayoutParams()).isDecor) return false;
        return ReflectionHelpers.<Integer>getField(view.getLayoutParams(), "position") != ((ViewPager) view.getParent()).getCurrentItem();
    }

    private View find(View view, String key, int pass) {
        if (!view.isShown() || offPage(view)) return null;
        if (pass == 0 && key.equals(idName(view))) return view;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            if (pass == 1 && text.equals(key) || pass == 2 && text.contains(key)) return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), key, pass);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a view as a finger does: a press and a release at its middle. */
    public void tap(String key) {
        hold(key, 0);
    }

    /** Presses the middle of a view, lets the time pass and releases it. */
    public void hold(String key, double seconds) {
        View view = find(key);
        // Out of the window, it is first scrolled into it, as the user would.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        drag(view.getRootView(), seconds, x, y, x, y);
    }

    /** A finger drawn across the top window: left and right turn pages, up and down scroll. */
    public void swipe(String direction) {
        List<View> windows = windows();
        View root = windows.get(windows.size() - 1);
        float w = root.getWidth();
        float h = root.getHeight();
        switch (direction) {
            case "left": drag(root, 0, w * 0.8f, h / 2, w * 0.2f, h / 2); break;
            case "right": drag(root, 0, w * 0.2f, h / 2, w * 0.8f, h / 2); break;
            case "up": drag(root, 0, w / 2, h * 0.8f, w / 2, h * 0.2f); break;
            case "down": drag(root, 0, w / 2, h * 0.2f, w / 2, h * 0.8f); break;
            default: throw new IllegalArgumentException("swipe left, right, up or down");
        }
    }

    /** Touches down at one point, stays the given time, moves to the other in 10 steps of 10 ms and lifts. */
    private void drag(View root, double seconds, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        if (seconds > 0) waitFor(seconds);
        for (int step = 1; step <= 10 && (fromX != toX || fromY != toY); step++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
        settle();
    }

    /** Types text into an edit box; a trailing "\n" presses the Enter key after it. */
    public void type(String key, String text) {
        boolean enter = text.endsWith("\\n");
        EditText edit = (EditText) find(key);
        edit.requestFocus();
        // The whole text is set in one change, so a TextWatcher sees a single edit, not one per
        // key as from a keyboard.
        edit.setText(enter ? text.substring(0, text.length() - 2) : text);
        if (enter) edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_NULL);
        settle();
    }

    /** The back key goes to the topmost window: a dialog or popup closes, an activity goes back. */
    public void back() {
        List<View> windows = windows();
        View root = windows.get(windows.size() - 1);
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Puts a picture file into the phone's gallery, where the app's picture picker lists it. */
    public void picture(String file) throws IOException {
        gallery.add(new File(file));
    }

    /** What the stand-in microphone hears. */
    public void say(String text) {
        SpeechRecognizer.hear(text);
        settle();
    }

    /** Draws the screen (the activity and the windows above it) into a PNG file. */
    public void shot(String file) throws IOException {
        View base = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : windows()) {
            int gravity = root.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? ((WindowManager.LayoutParams) root.getLayoutParams()).gravity : Gravity.CENTER;
            // Windows are always centred across and placed by vertical gravity only; the window
            // manager also applies horizontal gravity and the x and y offsets.
            int x = (base.getWidth() - root.getWidth()) / 2;
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int y = vertical == Gravity.TOP ? 0 : vertical == Gravity.BOTTOM ? base.getHeight() - root.getHeight()
                    : (base.getHeight() - root.getHeight()) / 2;
            canvas.save();
            canvas.translate(root == base ? 0 : x, root == base ? 0 : y);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
