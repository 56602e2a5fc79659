package com.torreza.flashlightled;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as a user would (README: the start command): prints each screen
 * that comes to the front and writes a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity screen = AppHost.launch();
        assertNotNull(screen);
        while (screen != null) {
            System.out.println("screen: " + screen.getClass().getName() + " -> " + AppHost.screenshot(screen, screen.getClass().getSimpleName()));
            Intent next = AppHost.waitForNextScreen(30000);
            screen = next == null ? null : AppHost.start(next);
        }
    }
}
