/*
 * Runs one Robolectric test from a plain main method, so the app can be started from the command
 * line. main forwards to JUnitCore, prints failure traces and exits 0 on success, 1 otherwise.
 * Run.start picks the first activity and opens it with the local server running. For each tap it
 * clicks the view and follows any activity the click started. Finally it prints the texts and
 * draws the decor view into a PNG. open and idle settle the main looper after every step, so later
 * lookups see the finished screen.
 */
package com.eltefen.translate.englishtogujarati;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: runs the app in Robolectric as a phone would (the Application of the
 * manifest, then the launcher activity or -Dapp.activity), taps the views named in -Dapp.taps
 * (view id names, comma separated, following any screen a tap opens), prints the visible texts
 * and writes a screenshot to -Dapp.out.
 */
public class AppStart {

    public static void main(String[] args) {
        System.setProperty("java.vm.name", "Dalvik");
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w380dp-h760dp-mdpi")
    public static class Run {

        @Test
        public void start() throws Exception {
            LocalServer.start();
            String name = System.getProperty("app.activity", "");
            Intent intent;
            // An empty name, or one beginning with "$", counts as unset, and the launcher activity
            // of the app's package is used instead.
            if (name.isEmpty() || name.startsWith("$")) {
                intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
                ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                name = launcher.activityInfo.name;
            } else {
                intent = new Intent();
                // A name without a dot is taken as a simple class name and matched against the
                // package's declared activities.
                if (!name.contains(".")) name = findActivity(name);
            }
            Activity activity = open(Class.forName(name), intent);
            for (String tap : System.getProperty("app.taps", "").split(",")) {
                // Blank entries and entries beginning with "$" are skipped, so an empty app.taps
                // taps nothing.
                if (tap.trim().isEmpty() || tap.startsWith("$")) continue;
                int id = activity.getResources().getIdentifier(tap.trim(), "id", activity.getPackageName());
                View view = activity.getWindow().getDecorView().findViewById(id);
                System.out.println("tap " + tap + (view == null ? ": no such view" : ""));
                // An unknown id name prints "no such view", and the run carries on with the next
                // tap.
                if (view != null) view.performClick();
                idle();
                // getNextStartedActivity returns and removes the next intent the current activity
                // started. If that intent names a class, its activity becomes the screen for the
                // remaining taps and the output.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    activity = open(Class.forName(next.getComponent().getClassName()), next);
                }
            }
            System.out.println("screen: " + activity.getClass().getSimpleName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // The decor view already has a size, because open built the activity visible and idled
            // the looper.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String out = System.getProperty("app.out", "screen.png");
            try (FileOutputStream file = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
            }
            System.out.println("screenshot: " + out);
        }

        private static String findActivity(String simpleName) throws Exception {
            for (android.content.pm.ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
                // Matching on "." plus the simple name keeps "HomeActivity" from matching a class
                // named init_MainHomeActivity. If two declared activities share a simple name, the
                // first one listed wins.
                if (info.name.endsWith("." + simpleName)) return info.name;
            }
            throw new IllegalArgumentException("no activity " + simpleName);
        }

        @SuppressWarnings("unchecked")
        private static Activity open(Class<?> cls, Intent intent) {
            intent.setClass(RuntimeEnvironment.getApplication(), cls);
            // setup drives the activity through its start-up lifecycle, and visible attaches its
            // window so the views get measured and laid out.
            Activity activity = Robolectric.buildActivity((Class<Activity>) cls, intent).setup().visible().get();
            idle();
            return activity;
        }

        private static void idle() {
            // Real time for the replies of the stand-in server, the host's clock for animations.
            for (int i = 0; i < 20; i++) {
                // Twenty rounds move the looper clock 2 s ahead while about 1 s of real time
                // passes.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                try { Thread.sleep(50); } catch (InterruptedException ignored) { }
            }
            // The final idle runs whatever tasks are already due.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }

        private static void printTexts(View view) {
            // Hidden or gone views are skipped along with their whole subtree, so only visible
            // views are printed, depth-first in child order.
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView) {
                // EditText is a TextView, so input fields print both their text and their hint.
                String hint = ((TextView) view).getHint() == null ? "" : " (hint: " + ((TextView) view).getHint() + ")";
                System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText() + hint);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
