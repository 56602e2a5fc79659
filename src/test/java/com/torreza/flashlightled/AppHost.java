/*
 * Test-side helpers that play the platform's part so tests can drive the app as a user would.
 * launch and start build real activities through Robolectric. waitForNextScreen and idle advance
 * the main looper in 100 ms steps while also sleeping in real time, so the app's other threads
 * progress too. addCameraWithFlash gives tests a torch whose state can be read, and screenshot
 * saves what a screen draws.
 */
package com.torreza.flashlightled;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/**
 * The host's part, as Android does it before and around the app: the startup provider, the
 * launcher activity, the main looper running while a user waits, the next screen coming to the front.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Creates the startup provider and starts the manifest's launcher activity. */
    public static Activity launch() {
        // Runs the androidx.startup initializers under the app's provider authority, as process
        // start would, before any activity exists.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.torreza.flashlightled.androidx-startup");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves through the manifest's launcher filter, so the activity launched is whichever
        // one the manifest declares.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        return start(main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static Activity start(Intent intent) {
        try {
            // A missing component or an unknown class fails here. The checked exception is
            // rethrown unchecked, so callers need no handler.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper (and the app's background work) run for up to maxMillis, until a screen is started; returns its intent or null. */
    public static Intent waitForNextScreen(long maxMillis) throws InterruptedException {
        // Each round first checks for a started activity, then sleeps 50 ms of real time and
        // advances the looper 100 ms. waited counts looper time, so 1000 gives ten rounds and
        // about half a second of real time.
        for (long waited = 0; waited < maxMillis; waited += 100) {
            // getNextStartedActivity pops the intent, so each started screen is returned only
            // once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    /** Lets the main looper run for millis. */
    public static void idle(long millis) throws InterruptedException {
        // The loop runs in whole 100 ms steps: idle(300) is three rounds, idle(50) is still one,
        // and idle(0) is none.
        for (long waited = 0; waited < millis; waited += 100) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Gives the device a back camera with a flash (camera "0"), so the torch can be switched and read. */
    public static CameraManager addCameraWithFlash() {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Setting FLASH_INFO_AVAILABLE lets code that looks for a camera with a flash find camera
        // 0.
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", characteristics);
        return cameras;
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Measures and lays out the window at a fixed 720 by 1280 pixels, so every screenshot has
        // the same size whatever the device configuration.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory. Parent folders are created, and an
        // existing file of that name is overwritten.
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
