/*
 * Builds the chosen activity into a visible 411 by 820 dp portrait window, runs pending
 * main-looper work, then walks and draws its decor view; native graphics mode is what makes draw
 * produce real pixels.
 */
package start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): opens the screen named by -Dstart.screen under Robolectric with
 * the app's own AppInstance, prints the texts it shows and writes its window to target/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp-port")
public class Start {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.screen", "DriverMainActivity");
        // A name without a dot is taken as a class in the driver view package.
        if (!name.contains(".")) name = "com.lanviren.taxi.newdriver.view." + name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(name);
        // visible() attaches and lays out the window; without a size, createBitmap would reject
        // the zero width or height.
        Activity activity = Robolectric.buildActivity(screen).setup().visible().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // A screen that finished itself is still printed and drawn.
        System.out.println(screen.getSimpleName() + (activity.isFinishing() ? " finished itself: the state it needs is absent" : " shows:"));
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "target/" + screen.getSimpleName() + ".png";
        // The target folder must already exist, or opening the file throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window written to " + file);
    }

    private static void printTexts(View view) {
        // A hidden view skips its whole subtree, and empty texts are not printed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
