/*
 * Walks the app from launch to home under Robolectric, one screen at a time. Each pass idles,
 * saves a screenshot, then chooses actions by the screen's simple class name. A screen not named
 * in the switch gets no taps, and the loop only waits for what it starts on its own. After the
 * taps it waits up to 30 s for the next started intent and starts that activity through AppHost.
 * The walk ends when nothing starts in time, or when the home tiles are done.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ui.binding.ActivityMainBinding;
import app.ui.clicks.ClickUtils;

/**
 * Starts the app under Robolectric (README: the start command) and goes through the first run as a
 * user would: it prints each screen that comes to the front, writes a PNG of each under
 * target/screens/, and where a screen waits for the user it taps what a first-run user taps
 * (a language and Apply, Next through the pages and Start, Start) until the home screen; there it
 * taps each home tile in turn and shows the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Resets the click time, clicks the view found by id, and idles 500 ms so the tap's effects
     * run before the caller goes on.
     */
    private static void tap(Activity screen, int id, String what) throws Exception {
        System.out.println("tap: " + what);
        ClickUtils.lastActionTime = 0;
        screen.findViewById(id).performClick();
        AppHost.idle(500);
    }

    @Test
    public void start() throws Exception {
        Activity screen = AppHost.launch();
        assertNotNull(screen);
        while (screen != null) {
            AppHost.idle(500);
            System.out.println("screen: " + screen.getClass().getName() + " -> " + AppHost.screenshot(screen, screen.getClass().getSimpleName()));
            switch (screen.getClass().getSimpleName()) {
                case "LanguageActivity":
                    RecyclerView list = screen.findViewById(R.id.rv_language_list);
                    // Uses the first row the RecyclerView has laid out, which the idle at the top
                    // of the loop gives time for.
                    View first = list.getChildAt(0).findViewById(R.id.btn_select_lang);
                    System.out.println("tap: the first language shown");
                    ClickUtils.lastActionTime = 0;
                    first.performClick();
                    tap(screen, R.id.btn_apply, "Apply");
                    break;
                case "OnBoardActivity":
                    // Three Next taps come before Start, as many pages as this walk expects.
                    for (int page = 0; page < 3; page++) {
                        tap(screen, R.id.btn_next_ob, "Next");
                    }
                    tap(screen, R.id.btn_start_ob, "Start");
                    break;
                case "WelcomeActivity":
                    tap(screen, R.id.btnStart, "Start");
                    break;
                case "MainActivity":
                    ActivityMainBinding home = (ActivityMainBinding) ((com.torreza.flashlightled.ui.home.MainActivity) screen).getBinding();
                    View[] tiles = {home.textLight, home.layoutCompass, home.morse, home.advance, home.obmeFen, home.btnSetting, home.fluid, home.btnLightPro};
                    for (int kind = 0; kind < tiles.length; kind++) {
                        System.out.println("tap: home tile " + kind);
                        ClickUtils.lastActionTime = 0;
                        tiles[kind].performClick();
                        // Each tile must start a screen within 5 s; that screen is started, shot
                        // and finished, so the next tile is tapped from home.
                        Activity tile = AppHost.start(AppHost.waitForNextScreen(5000));
                        AppHost.idle(500);
                        System.out.println("screen: " + tile.getClass().getName() + " -> " + AppHost.screenshot(tile, tile.getClass().getSimpleName()));
                        tile.finish();
                    }
                    return;
                default:
                    break;
            }
            Intent next = AppHost.waitForNextScreen(30000);
            // Intents without a component, such as system actions, are only printed and skipped.
            while (next != null && next.getComponent() == null) {
                System.out.println("system: " + next.getAction());
                next = AppHost.waitForNextScreen(30000);
            }
            screen = next == null ? null : AppHost.start(next);
        }
    }
}
