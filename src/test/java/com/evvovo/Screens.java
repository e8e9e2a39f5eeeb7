package com.evvovo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belranex.nydaily.App;
import com.belranex.nydaily.responbean.SetMemberLoginRsp;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Drives screens the way the system would: starts what an activity starts, lets time and replies pass. */
public final class Screens {

    private Screens() {
    }

    /** Creates, starts and resumes the activity for the intent, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the given one started, launched; null if it started none. */
    public static Activity next(Activity from) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        return i == null ? null : launch(i);
    }

    /** Lets simulated time run in steps of 100 ms (and real time for network replies) until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Visible texts of a view tree, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Taps the shown view whose text is exactly the given one, in a shown dialog or the activity. */
    public static boolean tap(Activity a, String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && tap(d.getWindow().getDecorView(), text)) return true;
        }
        return tap(a.getWindow().getDecorView(), text);
    }

    public static boolean tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
                return v.performClick() || ((View) v.getParent()).performClick();
            }
        }
        return false;
    }

    /** Texts of the dialogs now showing. */
    public static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) out.addAll(texts(d.getWindow().getDecorView()));
        }
        return out;
    }

    /** Lets simulated time run in steps of 10 ms, close to real time, until the condition holds. */
    public static boolean settle(BooleanSupplier condition, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    public static boolean shows(Activity a, String text) {
        for (String t : texts(a)) if (t.contains(text)) return true;
        return false;
    }

    /** Waits until the activity shows the text; fails the test when it does not. */
    public static <T extends Activity> T waitShows(T a, String text) {
        Assert.assertTrue(a.getClass().getSimpleName() + " shows " + text + ": " + texts(a),
                waitFor(() -> shows(a, text), 10000));
        return a;
    }

    /** Clicks the nearest shown view with a click listener around the text, or its list row. */
    public static void click(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners() && p.isShown()) {
                    p.performClick();
                    return;
                }
                if (p.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) p.getParent();
                    list.performItemClick(p, list.getPositionForView(p), 0);
                    return;
                }
            }
        }
        throw new AssertionError("no clickable " + text + " in " + texts(a));
    }

    /** Logs in the seeded user 1 through the app's own login store. */
    public static void login() {
        SetMemberLoginRsp u = new SetMemberLoginRsp();
        u.userid = 1;
        u.userName = "13800000001";
        u.Locke = "小南";
        App.getInstance().updateUser(u);
    }

    /** Logs in a new account of the stand-in's (userid, no gold earned yet) through the app's own login store. */
    public static void loginNew(int userid) {
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("userid", userid);
        account.put("userName", "139" + userid);
        account.put("password", "123456");
        account.put("Locke", "用户" + userid);
        backend.BackendStub.insert("accounts", account);
        SetMemberLoginRsp u = new SetMemberLoginRsp();
        u.userid = userid;
        u.userName = "139" + userid;
        u.Locke = "用户" + userid;
        App.getInstance().updateUser(u);
    }
}
