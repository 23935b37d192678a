package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.velsazo.mijnstucommapp.ui.screens.splash_screen.SplashScreenActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app from its launcher activity under Robolectric, follows the activities it starts
 * until nothing changes for a while, and reports where it is: activity, destination, texts.
 */
public final class AppRun {
    public Activity activity;
    /** The open activities, the top one last, each with the intent that started it. */
    private final List<Opened> opened = new ArrayList<>();

    private static final class Opened {
        final ActivityController<? extends Activity> controller;
        final Intent intent;

        Opened(ActivityController<? extends Activity> controller, Intent intent) {
            this.controller = controller;
            this.intent = intent;
        }
    }

    private AppRun() {
    }

    public static AppRun start() throws InterruptedException {
        AppRun run = new AppRun();
        run.open(Robolectric.buildActivity(SplashScreenActivity.class), null);
        run.settle();
        return run;
    }

    /**
     * Runs the main looper until 1.5 s pass without a change and with no backend call of the app
     * under way (its answer may change the screen however long it takes), as a phone does: each started
     * activity opens over the one that started it, which pauses (or, finishing, closes); when the
     * top one finishes, the one underneath gets its result, if it asked for one, and resumes.
     */
    public void settle() throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        String last = describe();
        while (System.currentTimeMillis() - quietSince < 1500) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    open(Robolectric.buildActivity(type, next), next);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            } else if (opened.size() > 1 && top().controller.get().isFinishing()) {
                closeTop();
            }
            String now = describe();
            if (!now.equals(last) || backendCallRunning()) {
                last = now;
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(25);
        }
    }

    /** Whether a thread runs an OkHttp call, executed or enqueued, that the app started. */
    private static boolean backendCallRunning() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                String type = frame.getClassName();
                if (type.startsWith("okhttp3.") && (type.endsWith(".RealCall") || type.endsWith(".RealCall$AsyncCall"))) return true;
            }
        }
        return false;
    }

    private Opened top() {
        return opened.get(opened.size() - 1);
    }

    private void open(ActivityController<? extends Activity> controller, Intent intent) {
        boolean clearTask = intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> below = opened.get(i).controller;
            if (clearTask || below.get().isFinishing()) {
                below.pause().stop().destroy();
                opened.remove(i);
            } else if (i == opened.size() - 1) {
                below.pause();
            }
        }
        opened.add(new Opened(controller, intent));
        activity = controller.setup().get();
    }

    /** Turns the phone: the top activity is made again around its view models and saved state. */
    public void rotate() throws InterruptedException {
        top().controller.recreate();
        activity = top().controller.get();
        settle();
    }

    private void closeTop() {
        Opened top = opened.remove(opened.size() - 1);
        Opened under = top();
        top.controller.pause();
        if (requestCode(top.intent) >= 0) {
            shadowOf(under.controller.get()).receiveResult(top.intent, shadowOf(top.controller.get()).getResultCode(), shadowOf(top.controller.get()).getResultIntent());
        }
        under.controller.resume();
        top.controller.stop().destroy();
        activity = under.controller.get();
    }

    /** The request code that the intent was started with, -1 for a plain start. */
    private static int requestCode(Intent intent) {
        try {
            Object instrumentation = Shadow.extract(InstrumentationRegistry.getInstrumentation());
            Method method = ShadowInstrumentation.class.getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
            method.setAccessible(true);
            Object target = method.invoke(instrumentation, intent);
            Field code = target.getClass().getDeclaredField("requestCode");
            code.setAccessible(true);
            return code.getInt(target);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return -1;
        }
    }

    private String describe() {
        return activity.getClass().getName() + "|" + destination() + "|" + texts();
    }

    /** The resource name of the current navigation destination, or "" without a NavHostFragment. */
    public String destination() {
        NavHostFragment host = navHost();
        if (host == null) return "";
        NavDestination destination = host.getNavController().getCurrentDestination();
        return destination == null ? "" : activity.getResources().getResourceEntryName(destination.getId());
    }

    /** Whether the destination is on the back stack, e.g. under a dialog. */
    public boolean onBackStack(int destinationId) {
        try {
            navHost().getNavController().getBackStackEntry(destinationId);
            return true;
        } catch (IllegalArgumentException | NullPointerException e) {
            return false;
        }
    }

    private NavHostFragment navHost() {
        if (!(activity instanceof FragmentActivity)) return null;
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NavHostFragment) return (NavHostFragment) fragment;
        }
        return null;
    }

    /**
     * The activity's window and, on top, the window of each dialog destination that is showing,
     * then of each other dialog of the activity that shows (a selection list, say).
     */
    public List<View> windows() {
        List<View> windows = new ArrayList<>();
        windows.add(activity.getWindow().getDecorView());
        NavHostFragment host = navHost();
        if (host != null) {
            for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
                Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
                if (dialog != null && dialog.isShowing()) windows.add(dialog.getWindow().getDecorView());
            }
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View window = dialog.getWindow().getDecorView();
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && context != activity) context = ((ContextWrapper) context).getBaseContext();
            if (dialog.isShowing() && context == activity && !windows.contains(window)) windows.add(window);
        }
        return windows;
    }

    /** The texts of the visible text views, in layout order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View window : windows()) collect(window, texts);
        return texts;
    }

    /** The shown views of that type, in layout order. */
    public <T extends View> List<T> visible(Class<T> type) {
        List<T> views = new ArrayList<>();
        for (View window : windows()) collect(window, type, views);
        return views;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> views) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (type.isInstance(view)) views.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, views);
        }
    }

    /** Taps the shown view with that id, as a user does, and lets the app settle. */
    public void tap(int id) throws InterruptedException {
        for (View window : windows()) {
            View view = window.findViewById(id);
            if (view != null && view.isShown()) {
                view.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("nothing to tap with id " + activity.getResources().getResourceEntryName(id));
    }

    /** Taps the shown text, or the first clickable view around it (a list row), and lets the app settle. */
    public void tap(String text) throws InterruptedException {
        List<View> windows = windows();
        List<TextView> views = new ArrayList<>();
        for (int i = windows.size() - 1; i >= 0; i--) collect(windows.get(i), TextView.class, views); // the top window first
        View target = null;
        for (TextView view : views) {
            if (!view.getText().toString().equals(text)) continue;
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            if (view.isClickable()) { target = view; break; } // a button before a title of the same text
            if (target == null && clickable.isClickable()) target = clickable;
        }
        if (target != null) {
            target.performClick();
            settle();
            return;
        }
        throw new AssertionError("no text \"" + text + "\" in " + texts());
    }

    /** The system back button, and the app settles. */
    public void back() throws InterruptedException {
        activity.onBackPressed();
        settle();
    }

    /** Whether a view inflated from that layout (data binding tags its root) is on screen. */
    public boolean shows(String layout) {
        for (View window : windows()) {
            if (window.findViewWithTag("layout/" + layout + "_0") != null) return true;
        }
        return false;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Draws the windows into one PNG, dialogs centred over the activity. */
    public void savePng(File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows()) {
            int save = canvas.save();
            canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restoreToCount(save);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
