/*
 * Runs the app's launcher activity in a JVM, outside any device, by starting a JUnit run of the
 * single method Host.launch from a plain main method. main sets the system properties, starts the
 * backend and then runs the test; Host.launch reads those properties inside Robolectric. launch
 * resolves and builds the launcher activity, drains the main looper, walks the view tree to print
 * texts, then copies the window's pixels into a bitmap written as PNG. Any exception or failed
 * call inside launch becomes a JUnit failure, whose trace main prints before choosing the exit
 * code.
 */
package com.lormetia.beautysalons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): hosts the app in Robolectric as a phone would. Starts the replacement backend on
 * 127.0.0.1 and points the app at it, launches the manifest's launcher activity in MyApplication, prints the
 * texts of the visible views and saves a screenshot (-Dstart.screenshot, default target/start.png).
 * Exits 0, or 1 when the app did not start.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        // Set before the runner is created so Robolectric sees it when it loads its Android
        // classes.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The configured application below is MyApplication, not TestMyApplication, so this
        // setting from that class's onCreate has to be made here.
        System.setProperty("java.vm.name", "Dalvik");
        // Port 0 is passed; the returned string becomes api.base.url, which must exist before the
        // application is created inside the run.
        System.setProperty("api.base.url", backend.BackendServer.start(0));
        // Request.method runs only launch, under Host's own RunWith runner and Config.
        Result result = new JUnitCore().run(Request.method(Host.class, "launch"));
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Exits 1 on any failure, whether from an exception such as a missing launcher intent or
        // an unwritable screenshot path.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes Robolectric draw real pixels, which the PixelCopy screenshot
     * depends on; the default mode would leave the bitmap without the drawn screen.
     */
    @RunWith(RobolectricTestRunner.class)
    @Config(application = MyApplication.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Host {
        @Test
        public void launch() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            // Returns null when the manifest declares no launcher activity; the next line then
            // throws and the run exits 1.
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(launcher.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible, so views are
            // measured and laid out before printing.
            Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
            // Runs main-looper tasks due within one simulated second, giving delayed posts and
            // callbacks posted to the main thread a chance to update the screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            printTexts(activity.getWindow().getDecorView());

            View root = activity.getWindow().getDecorView();
            // Sized from the laid-out decor view; a zero width or height makes createBitmap throw
            // and fails the run.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // The result callback is empty because the copy fills the bitmap in place; its
            // completion is posted to the main looper.
            PixelCopy.request(activity.getWindow(), bitmap, copyResult -> { }, new Handler(Looper.getMainLooper()));
            // Drains the main looper so the posted copy finishes before the bitmap is compressed.
            shadowOf(Looper.getMainLooper()).idle();
            String path = System.getProperty("start.screenshot", "target/start.png");
            try (OutputStream out = new FileOutputStream(path)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + path);
        }

        /**
         * Depth-first, pre-order walk: a parent's text prints before its children's, and a hidden
         * view skips its whole subtree.
         */
        private static void printTexts(View view) {
            if (!view.isShown()) return;
            // Buttons and EditTexts are TextViews too, so their labels print; empty texts are
            // skipped.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
