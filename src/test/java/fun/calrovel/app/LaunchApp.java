package fun.calrovel.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.SharedStubServer;

/**
 * The README's start command: not part of the test run (its name is not a test's), run on its own
 * with {@code mvn -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false}. It starts the
 * stand-in server, points the app at it, starts the app as Android does (the manifest's startup
 * provider, then MainActivity from the launcher intent) and writes what shows to
 * target/launch-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws IOException {
        System.out.println("stand-in server: " + SharedStubServer.get().getBaseUrl());
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "fun.calrovel.app.androidx-startup");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // Dialog destinations (the agreement) are windows of their own, drawn centred on top.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        for (Fragment shown : host.getChildFragmentManager().getFragments()) {
            if (shown instanceof DialogFragment && ((DialogFragment) shown).getDialog() != null) {
                View dialog = ((DialogFragment) shown).getDialog().getWindow().getDecorView();
                canvas.drawARGB(0x99, 0, 0, 0);
                canvas.save();
                canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
                dialog.draw(canvas);
                canvas.restore();
            }
        }
        File out = new File("target/launch-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + out.getAbsolutePath());
    }
}
