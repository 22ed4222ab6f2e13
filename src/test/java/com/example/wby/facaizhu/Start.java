/*
 * Runs the app as a device would, showing at most five screens in a row. The static block starts
 * the local server before any app code asks for its address. run() follows one chain: it launches
 * the splash, lets the main thread and the server catch up, takes the activity the current screen
 * started, and shows it. It stops early when a screen starts nothing. show() needs the activity
 * already created and resumed, because it reads the window's decor view and the display size from
 * it.
 */
package com.example.wby.facaizhu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (README): starts the local server replacement, gives its address to the app,
 * then runs the app in Robolectric as a device would — the manifest's application, the manifest's
 * permissions granted as on install, Welcome_Activity through its fade to the screen it opens —
 * printing each screen's visible text and writing a PNG of it to target/screens/.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    static {
        // Runs when the class loads, so the base URL property is set before the app makes its
        // first request.
        TestApp.server();
    }

    @Test
    public void run() throws Exception {
        TestApp.installed();
        Activity screen = TestApp.launch(null);
        show(screen, 1);
        // n is the screen number: the launch screen is 1, so this loop shows at most screens 2 to
        // 5.
        for (int n = 2; n < 6; n++) {
            // The first wait lets the splash's timer and fade run out before the started activity
            // is looked up. The second lets the new screen's own requests come back before it is
            // drawn.
            TestApp.settle(2500);
            Activity next = TestApp.next(screen);
            if (next == null) break;
            screen = next;
            TestApp.settle(2500);
            show(screen, n);
        }
    }

    static void show(Activity activity, int n) throws Exception {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        Screens.layOut(activity);
        String name = activity.getClass().getSimpleName();
        System.out.println("== screen " + n + ": " + name);
        for (String text : Screens.texts(root)) {
            if (text.trim().length() > 0) System.out.println("   " + text);
        }
        // The bitmap takes the display's size. Erasing it to white first gives any transparent
        // area a white background in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Names start with the screen number, e.g. 2-MainActivity.png, so the files sort in the
        // order shown. A rerun overwrites the files of the earlier run.
        File png = new File(dir, n + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + png.getPath());
    }
}
