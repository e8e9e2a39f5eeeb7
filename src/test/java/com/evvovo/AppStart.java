package com.evvovo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): runs the app from the manifest's launcher, or from the screen named by
 * -Dscreen= with -Dextras=k=v,... and -Ddata=uri as an intent would carry them, against the backend
 * stand-in; taps the texts named by -Dclick=a,b as a user would when they show; follows every screen
 * the app opens, and prints what each shows. Not part of the test run (surefire excludes it).
 */
@RunWith(AppRunner.class)
public class AppStart {

    @Test
    public void start() {
        Intent intent;
        String screen = System.getProperty("screen", "");
        if (screen.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), screen);
        }
        String data = System.getProperty("data", "");
        if (!data.isEmpty()) intent.setData(Uri.parse(data));
        for (String kv : System.getProperty("extras", "").split(",")) {
            int eq = kv.indexOf('=');
            if (eq <= 0) continue;
            String k = kv.substring(0, eq), v = kv.substring(eq + 1);
            if (v.matches("-?\\d{1,9}")) intent.putExtra(k, Integer.parseInt(v));
            else if (v.equals("true") || v.equals("false")) intent.putExtra(k, Boolean.parseBoolean(v));
            else intent.putExtra(k, v);
        }
        String[] clicks = System.getProperty("click", "").isEmpty() ? new String[0] : System.getProperty("click").split(",");
        int click = 0;
        long settle = Long.getLong("settle", 6000);
        // the user has granted what the launcher asks for
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity a = Screens.launch(intent);
        for (int screens = 0; a != null && screens < 10; screens++) {
            final Activity cur = a;
            Screens.waitFor(() -> false, settle);
            print(cur);
            while (click < clicks.length && tap(cur, clicks[click])) {
                System.out.println("-- tapped " + clicks[click]);
                click++;
                Screens.waitFor(() -> false, settle);
                print(cur);
            }
            a = Screens.next(cur);
        }
    }

    /**
     * Taps "text@n", the n-th shown view of exactly that text, or "text": the first one, else the list row
     * or clickable view around the text.
     */
    private static boolean tap(Activity a, String click) {
        int at = click.lastIndexOf('@');
        if (at > 0) {
            String text = click.substring(0, at);
            int n = Integer.parseInt(click.substring(at + 1));
            ArrayList<View> found = new ArrayList<>();
            a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString().trim()) && --n == 0) {
                    return Screens.tap(v, text);
                }
            }
            return false;
        }
        if (Screens.tap(a, click)) return true;
        try {
            Screens.click(a, click);
            return true;
        } catch (AssertionError none) {
            return false;
        }
    }

    private static void print(Activity a) {
        System.out.println("== " + a.getClass().getName() + (a.isFinishing() ? " (finished)" : ""));
        System.out.println(String.join(" | ", Screens.texts(a)));
        List<String> d = Screens.dialogTexts();
        if (!d.isEmpty()) System.out.println("  [dialog] " + String.join(" | ", d));
    }
}
