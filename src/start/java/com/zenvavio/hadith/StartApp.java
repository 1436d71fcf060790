package com.zenvavio.hadith;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric, which stands in for the phone: `mvn -q -Pstart test`. The
 * launcher activity starts as Android starts it; the services it starts are run here, the part of
 * Android that Robolectric leaves undone. It prints what each screen shows and saves a screenshot
 * of the last one under target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> screen = show(intent);
        Set<String> running = new HashSet<String>();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            // Robolectric lists a bind as a start too: a service runs once, on its first one.
            if (!running.add(service.getComponent().getClassName())) {
                continue;
            }
            Robolectric.buildService(classOf(service).asSubclass(Service.class), service).create().startCommand(0, 1);
            // The service works on its own thread and then opens the next screen.
            for (int i = 0; i < 600 && shadowOf(app).peekNextStartedActivity() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            if ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                    // The screen that is opened again replaces the one below it. Robolectric
                    // reports the unbinding of its stop as a lost connection before it goes.
                    screen.pause().stop();
                    shadowOf(Looper.getMainLooper()).idle();
                    screen.destroy();
                }
                screen = show(intent);
            }
        }
        View decor = screen.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/home.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static Class<?> classOf(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName());
    }

    private static ActivityController<? extends Activity> show(Intent intent) throws Exception {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(classOf(intent).asSubclass(Activity.class), intent).setup();
        Activity activity = screen.get();
        System.out.println("== " + intent.getComponent().getShortClassName() + ": " + activity.getActionBar().getTitle());
        print(activity.findViewById(android.R.id.content), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog: " + shadowOf(dialog).getTitle());
            print(dialog.getWindow().getDecorView(), "    ");
        }
        return screen;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
