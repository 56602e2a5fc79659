/*
 * Robolectric tests that go from the home screen into the fluids list and the fluid viewer. They
 * check which viewer intent each tile starts, when the viewer's WebView loads its page, and when
 * the optional bottom banner appears. Every activity is built through setup, which records its
 * controller so closeScreens can tear each one down after the test. Taps go through click, which
 * resets the click-time check first. The main looper's clock is moved forward with run or
 * AppHost.idle, so posted delays fire at known points. Ad results are steered through
 * MobileAds.loadError and AppSettings flags.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.torreza.flashlightled.ui.fluid.FluidViewActivity;
import com.torreza.flashlightled.ui.fluid.FluidsActivity;
import com.torreza.flashlightled.ui.home.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.core.AppSettings;
import app.ui.binding.ActivityFluidBinding;
import app.ui.clicks.ClickUtils;

/** The fluids list and the fluid viewer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FluidsTest {
    /**
     * Controllers of every activity built through setup, in build order; closeScreens walks this
     * list after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    // The ad pools are static: screens left started would take the next test's ads.
    @After
    public void closeScreens() {
        // Clears the banner failure that bannerShowsOnSimulationAndEnhancedOnlyWhenItsFlagIsOn
        // sets, since the static field would otherwise make later tests' banners fail too.
        MobileAds.loadError = null;
        for (ActivityController<?> controller : opened) {
            // setup leaves each activity resumed, so it is paused before it is stopped and
            // destroyed.
            controller.pause().stop().destroy();
        }
    }

    /**
     * setup runs the activity through create, start and resume in one call; the controller is kept
     * so the screen can be closed after the test.
     */
    private <T extends Activity> T setup(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void click(View view) {
        // Zeroing the last action time makes every tap count as the first one, so taps made in
        // quick succession by the test are not dropped.
        ClickUtils.lastActionTime = 0;
        view.performClick();
    }

    private static void run(long millis) {
        // idleFor moves the paused main looper's clock forward by the given time and runs every
        // task that falls due, so delayed posts fire deterministically.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * With a null name the "fluid_name" extra is left out;
     * viewerLoadsItsFluidsPageHalfASecondLater expects the simulation page in that case.
     */
    private FluidViewActivity viewer(String fluidName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FluidViewActivity.class);
        if (fluidName != null) intent.putExtra("fluid_name", fluidName);
        return setup(FluidViewActivity.class, intent);
    }

    private static String page(String fluid) {
        return "file:///" + RuntimeEnvironment.getApplication().getFilesDir() + "/" + fluid + "/index.html";
    }

    @Test
    public void fromHomeEachFluidTileOpensTheViewerOnItsPage() throws Exception {
        MainActivity home = setup(MainActivity.class, null);
        click(home.findViewById(R.id.fluid));
        // getNextStartedActivity removes and returns the oldest start intent the activity
        // recorded, so each call moves on to the next one.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FluidsActivity.class.getName(), next.getComponent().getClassName());
        FluidsActivity fluids = setup(FluidsActivity.class, next);

        // tiles and names are matched by index, e.g. fluidSimulator must start the viewer with
        // "fluid_name" set to "simulation".
        int[] tiles = {R.id.fluidEnhanced, R.id.fluidSimulator, R.id.fluidParticles, R.id.fluidOmbre, R.id.fluidSmoke};
        String[] names = {"enhanced", "simulation", "particles", "ombre", "smoke"};
        for (int i = 0; i < tiles.length; i++) {
            click(fluids.findViewById(tiles[i]));
            Intent opened = shadowOf(fluids).getNextStartedActivity();
            assertEquals(FluidViewActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(names[i], opened.getStringExtra("fluid_name"));
        }
        // Empties the activity's queue of started intents so that the null check after the
        // Colorful tap sees only what that tap started.
        while (shadowOf(fluids).getNextStartedActivity() != null) {
            // earlier screens' requests
        }
        click(fluids.findViewById(R.id.fluidColorful));
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
        assertNull("Colorful opens nothing", shadowOf(fluids).getNextStartedActivity());

        View ad = fluids.findViewById(R.id.native_ad_view);
        // The native ad arrives asynchronously, so the check is repeated every 500 ms and stops as
        // soon as the view is visible, for at most 10 s.
        for (int waited = 0; waited < 10000 && ad.getVisibility() != View.VISIBLE; waited += 500) {
            AppHost.idle(500);
        }
        assertEquals("the native ad from nativeFluidListPool", View.VISIBLE, ad.getVisibility());
        AppHost.screenshot(fluids, "fluids_list");

        // The viewer is built directly here because the intents from the tiles above were only
        // recorded, never launched.
        FluidViewActivity viewer = viewer("smoke");
        WebView web = ((ActivityFluidBinding) viewer.getBinding()).fluidView;
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getAllowFileAccess());
        // The page URL is set only after a delay, so half a second is run before the load is
        // checked.
        run(500);
        assertEquals(page("smoke"), shadowOf(web).getLastLoadedUrl());
        AppHost.screenshot(viewer, "fluid_view");
        click(((ActivityFluidBinding) viewer.getBinding()).btnBack);
        // Back closes the viewer only after the back ad has finished, so finishing is polled in
        // 500 ms steps for up to 5 s.
        for (int waited = 0; waited < 5000 && !viewer.isFinishing(); waited += 500) {
            AppHost.idle(500);
        }
        assertTrue("back closes the viewer after the back ad", viewer.isFinishing());
    }

    @Test
    public void viewerLoadsItsFluidsPageHalfASecondLater() {
        // Each row pairs a "fluid_name" extra with the URL expected. Particles carries "?q=Low", a
        // missing name falls back to the simulation page, and "colorful" expects an empty string.
        String[][] cases = {
                {"enhanced", page("enhanced")}, {"simulation", page("simulation")},
                {"particles", page("particles") + "?q=Low"}, {"ombre", page("ombre")},
                {"smoke", page("smoke")}, {null, page("simulation")}, {"colorful", ""}};
        for (String[] c : cases) {
            WebView web = ((ActivityFluidBinding) viewer(c[0]).getBinding()).fluidView;
            // At 400 ms nothing may be loaded yet; another 100 ms brings the total to 500 ms, the
            // point at which the load must have happened.
            run(400);
            assertNull(shadowOf(web).getLastLoadedUrl());
            run(100);
            // String.valueOf turns the null case into the message "null", so a failing row is
            // still named.
            assertEquals(String.valueOf(c[0]), c[1], shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void bannerShowsOnSimulationAndEnhancedOnlyWhenItsFlagIsOn() throws Exception {
        ActivityFluidBinding plain = (ActivityFluidBinding) viewer("simulation").getBinding();
        // With the "fluid_view_banner" preference not set, even the simulation viewer shows no
        // banner.
        assertEquals("off by default", View.GONE, plain.adBottomContainer.getVisibility());

        AppSettings.preferences.edit().putBoolean("fluid_view_banner", true).apply();
        // With the flag on, ombre still hides the banner; only enhanced and simulation show it.
        ActivityFluidBinding ombre = (ActivityFluidBinding) viewer("ombre").getBinding();
        assertEquals(View.GONE, ombre.adBottomContainer.getVisibility());

        FluidViewActivity enhanced = viewer("enhanced");
        ActivityFluidBinding binding = (ActivityFluidBinding) enhanced.getBinding();
        assertEquals(View.VISIBLE, binding.adBottomContainer.getVisibility());
        View row = binding.adContainer.findViewById(R.id.adViewContainer);
        View shimmer = binding.adContainer.findViewById(R.id.shimmerViewContainer);
        // After 300 ms the banner must have loaded: its row is shown, the shimmer placeholder is
        // hidden, and the row's first child is an AdView.
        AppHost.idle(300);
        assertEquals("loaded", View.VISIBLE, row.getVisibility());
        assertEquals(View.GONE, shimmer.getVisibility());
        assertTrue(((android.view.ViewGroup) row).getChildAt(0) instanceof AdView);

        // Makes the next banner load fail. The simulation viewer built after it must then empty
        // its ad container and hide it.
        MobileAds.loadError = new LoadAdError(3, "no fill", "test", null, null);
        binding = (ActivityFluidBinding) viewer("simulation").getBinding();
        AppHost.idle(300);
        assertEquals("a failed banner leaves no slot", 0, binding.adContainer.getChildCount());
        assertEquals(View.GONE, binding.adContainer.getVisibility());
    }
}
