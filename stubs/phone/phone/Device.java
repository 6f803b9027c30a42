// The phone: the app running on Robolectric as its device, with the backend stand-in as its server. It acts as the
// system too: it starts the activities the app starts, returns results, answers permission requests and presses back.
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.iflytek.cloud.SpeechRecognizer;
import com.lzy.okgo.OkGo;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.bean.PublicClassB;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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
        if (singleTask(type, intent)) return;
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (!stack.isEmpty()) stack.get(stack.size() - 1).stop();
        stack.add(controller);
        requestCodes.add(requestCode);
    }

    /** A singleTask activity already running comes to the front: the activities above it close, it gets the intent. */
    private boolean singleTask(Class<? extends Activity> type, Intent intent) {
        int at = stack.size() - 1;
        while (at >= 0 && stack.get(at).get().getClass() != type) at--;
        try {
            if (at < 0 || RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) return false;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        while (stack.size() > at + 1) {
            requestCodes.remove(stack.size() - 1);
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
        stack.get(at).restart().newIntent(intent).resume();
        return true;
    }

    /** Lets time pass as it does on a phone: runs the main thread, waits for the network, follows activities. */
    public void settle() {
        long end = System.currentTimeMillis() + 20000;
        for (int quiet = 0; quiet < 4 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            boolean busy = follow() | OkGo.getOkHttpClient().dispatcher().runningCallsCount() > 0;
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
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

    /** The windows on screen, bottom first: the top activity's and the dialogs and popups above it. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
        int base = top() == null ? -1 : roots.indexOf(top().getWindow().getDecorView());
        List<View> shown = new ArrayList<>();
        for (int i = Math.max(base, 0); i < roots.size(); i++) {
            View root = roots.get(i);
            if (root.isAttachedToWindow() && root.getVisibility() == View.VISIBLE) shown.add(root);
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
        if (toast != null) out.append("toast: ").append(toast).append('\n');
        return out.toString();
    }

    private void describe(View view, StringBuilder out) {
        if (!view.isShown()) return;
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

    private View find(View view, String key, int pass) {
        if (!view.isShown()) return null;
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

    /** Taps a view: the click goes to it or to the nearest clickable view around it. */
    public void tap(String key) {
        View view = find(key);
        View target = view;
        while (target != null && !target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target != null && target.isClickable() ? target : view).performClick();
        settle();
    }

    /** Types text into an edit box; a trailing "\n" presses the Enter key after it. */
    public void type(String key, String text) {
        boolean enter = text.endsWith("\\n");
        EditText edit = (EditText) find(key);
        edit.requestFocus();
        edit.setText(enter ? text.substring(0, text.length() - 2) : text);
        if (enter) edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_NULL);
        settle();
    }

    /** The back key goes to the topmost window: a dialog or popup closes, an activity goes back. */
    public void back() {
        List<View> windows = windows();
        View root = windows.get(windows.size() - 1);
        if (windows.size() == 1 && top() != null) {
            top().onBackPressed();
        } else {
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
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
