package stubs.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the device that the app runs on: Robolectric hosts the app's launcher activity
 * while the backend stand-in serves, lets the app follow its own flow (each activity it starts is
 * started in turn), then prints the screen it reached and writes a PNG of it.
 * Run by the README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    @Test
    public void start() throws Exception {
        Backend.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = launch(intent);
            long quietSince = System.currentTimeMillis();
            while (System.currentTimeMillis() - quietSince < 4000) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(100);
                Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
                if (next != null) {
                    activity = launch(next);
                    quietSince = System.currentTimeMillis();
                }
            }
            File png = new File(System.getProperty("host.screenshot", "target/screen.png")).getAbsoluteFile();
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen reached: " + activity.getClass().getSimpleName());
            System.out.println("Picture written: " + png);
        } finally {
            Backend.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Started: " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
