/*
 * Drives the onboarding screen as the pager changes page. It logs a screen view and swaps the next
 * and start buttons on the last page. It can begin loading the welcome interstitial on the second
 * page, and it switches which native ad container and ad coroutine belong to the selected page. It
 * works through state kept on the host activity: binding, pages, nativeOnboard and adJob1 to
 * adJob3.
 */
package app.onboard

import ads.AdLoadCoordinator
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads6.AdUnits
import app.core.AppSettings
import app.onboard2.OnBoardPageOneFragment
import app.onboard2.OnBoardPageTwoFragment
import app.onboard2.OnBoardPageThreeFragment
import app.onboard2.OnBoardPageFourFragment
import app.onboard2.OnBoardPagerAdapter
import app.onboard2.onBoardFirstCoroutine
import app.onboard2.onBoardSecondCoroutine
import app.onboard2.onBoardThirdCoroutine
import app.ui.binding.ActivityOnboardBinding
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.torreza.flashlightled.R
import com.torreza.flashlightled.ui.onboard.OnBoardActivity
import kotlinx.coroutines.launch
import analytics.AppAnalytics

/**
 * source supplies the page count, and host owns the views, fragments and ad jobs that this
 * callback changes.
 */
class OnBoardPageListener(
    private val source: OnBoardPagerAdapter,
    private val host: OnBoardActivity,
) : OnPageChangeCallback() {

    /**
     * position is zero-based while the logged name is one-based, so position 0 logs
     * "onboard_1_scr".
     */
    override fun onPageSelected(position: Int) {
        host.apply {
            AppAnalytics.logScreenView("onboard_${position + 1}_scr", "OnBoardActivity")
            val totalPages = source.itemCount

            // With four pages, position 3 shows the start button. The next button is made
            // INVISIBLE rather than GONE, so its layout space is kept.
            if (position == totalPages - 1) {
                (binding as ActivityOnboardBinding).startButton.visibility = View.VISIBLE
                (binding as ActivityOnboardBinding).nextButton.visibility = View.INVISIBLE
                (binding as ActivityOnboardBinding).buttonLabel.text = resources.getString(R.string.btn_start)
            } else {
                (binding as ActivityOnboardBinding).startButton.visibility = View.INVISIBLE
                (binding as ActivityOnboardBinding).nextButton.visibility = View.VISIBLE
                (binding as ActivityOnboardBinding).buttonLabel.text = resources.getString(R.string.btn_next)
            }

            // nativeOnboard is cleared on every page change, before the per-page ad setup below.
            nativeOnboard = null

            // The load call is made each time page 1 is selected while the flag is on. What a
            // repeat call does is left to AdLoadCoordinator.
            if (position == 1 && AppSettings.isIntersWelcome()) {
                AdLoadCoordinator.loadWithDefaults(
                    AdUnits.intersWelcomePool,
                    this,
                    30_000L,
                    2, null, 8,
                )
            }

            // Pages 0 and 3 each have their own native ad flag; pages 1 and 2 share isNativeObAds23.
            // The casts assume pages holds four fragments in this exact order.
            when (position) {
                // The first page uses the left container and a small page layout. The jobs for
                // pages 1 to 3 are cancelled before adJob1 starts onBoardFirstCoroutine.
                0 -> {
                    if (AppSettings.isNativeObAds1()) {
                        (binding as ActivityOnboardBinding).adContainer.visibility = View.VISIBLE
                        (binding as ActivityOnboardBinding).adContainerLeft.visibility = View.VISIBLE
                        (binding as ActivityOnboardBinding).adContainerRight.visibility = View.GONE
                        (pages!![0] as OnBoardPageOneFragment).setSmall(true)
                        adJob3?.cancel()
                        adJob2?.cancel()
                        adJob1 = lifecycleScope.launch { onBoardFirstCoroutine(host) }
                    } else {
                        (binding as ActivityOnboardBinding).adContainer.visibility = View.GONE
                        (pages!![0] as OnBoardPageOneFragment).setSmall(false)
                    }
                }
                // Mirrors page 0 but uses the right container, and leaves adJob3 running
                // onBoardThirdCoroutine.
                3 -> {
                    if (AppSettings.isNativeObAds4()) {
                        (binding as ActivityOnboardBinding).adContainer.visibility = View.VISIBLE
                        (binding as ActivityOnboardBinding).adContainerLeft.visibility = View.GONE
                        (binding as ActivityOnboardBinding).adContainerRight.visibility = View.VISIBLE
                        (pages!![3] as OnBoardPageFourFragment).setSmall(true)
                        adJob1?.cancel()
                        adJob2?.cancel()
                        adJob3 = lifecycleScope.launch { onBoardThirdCoroutine(host) }
                    } else {
                        (binding as ActivityOnboardBinding).adContainer.visibility = View.GONE
                        (pages!![3] as OnBoardPageFourFragment).setSmall(false)
                    }
                }
                else -> {
                    // Every position other than 0 and 3 lands here. Pages 1 and 2 share the left
                    // container and adJob2. For any other position the inner when matches nothing,
                    // so only the container visibility changes.
                    if (AppSettings.isNativeObAds23()) {
                        (binding as ActivityOnboardBinding).adContainer.visibility = View.VISIBLE
                        (binding as ActivityOnboardBinding).adContainerLeft.visibility = View.VISIBLE
                        (binding as ActivityOnboardBinding).adContainerRight.visibility = View.GONE
                        when (position) {
                            1 -> (pages!![1] as OnBoardPageTwoFragment).setSmall(true)
                            2 -> (pages!![2] as OnBoardPageThreeFragment).setSmall(true)
                        }
                        adJob3?.cancel()
                        adJob1?.cancel()
                        adJob2 = lifecycleScope.launch { onBoardSecondCoroutine(host) }
                    } else {
                        (binding as ActivityOnboardBinding).adContainer.visibility = View.GONE
                        when (position) {
                            1 -> (pages!![1] as OnBoardPageTwoFragment).setSmall(false)
                            2 -> (pages!![2] as OnBoardPageThreeFragment).setSmall(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Scroll progress is ignored; all updates happen only when a page becomes selected.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
