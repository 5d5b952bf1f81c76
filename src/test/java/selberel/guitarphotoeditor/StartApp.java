/*
 * A launcher rather than a check: it starts the home screen with promoted apps read from the local
 * JSON, waits for the grid to appear and draws the window's decor view into a bitmap. It writes
 * that bitmap as a PNG under target and prints the file's path. Native graphics mode is what makes
 * the drawing produce real pixels.
 */
package selberel.guitarphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import bokehphotoeditor.View.AdPlacements;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import selberel.guitarphotoeditor.Activity.MainActivity;

/** Starts the app in its host and saves a picture of the home screen: mvn -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Unlike HomeScreenTest, nothing here resets this static URL afterwards.
        AdPlacements.gridAdsUrl = new File("stubs/more_apps.json").toURI().toString();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits up to 100 rounds of 50 ms, about 5 seconds, and takes the picture even if the grid
        // never showed.
        for (int i = 0; i < 100 && activity.adsGridView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen: " + file.getAbsolutePath());
    }
}
