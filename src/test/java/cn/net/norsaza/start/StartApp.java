/*
 * Starts the app's launcher activity under Robolectric and records what it shows. The launch
 * intent comes from the package manager for the app's own package, the activity is taken through
 * setup, and the looper runs for three seconds so that answers from the test backend can arrive.
 * The window's text is then printed depth first, and the window is drawn into a bitmap that is
 * saved as PNG. Native graphics mode and the fixed screen qualifiers give the drawing real pixels
 * and a known size.
 */
package cn.net.norsaza.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start command (see the README): Robolectric, the app's host, creates the application that the manifest
 * names and starts the manifest's launcher activity against the backend stand-in; this prints the text the screen
 * shows and saves a picture of it as target/start-screen.png. Run it with {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestBackend.start();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // The class name is read from the intent and loaded by reflection, so the test follows
        // whatever activity the manifest marks as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // A fixed idle instead of a condition, since no single screen state marks the start as
        // done.
        AsyncWait.idle(3000);

        View screen = activity.getWindow().getDecorView();
        System.out.println("Launcher: " + launcher.getName());
        System.out.println("Screen text:");
        printText(screen);

        // With the configured qualifiers the screen is 360 by 640 dp at xhdpi, a scale of 2. The
        // bitmap is therefore 720 by 1280 pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target", "start-screen.png");
        // Creates the target directory if it is missing, so the write below cannot fail for lack
        // of it.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void printText(View view) {
        // A hidden view ends the walk for its whole subtree, so text inside hidden groups is never
        // printed.
        if (!view.isShown()) {
            return;
        }
        // Text views with empty text print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }
}
