/*
 * Shows an intro carousel of four animated pages, a final start button and a privacy note with a
 * link. Page changes drive button and tab visibility through one shared lambda, and the first move
 * past page 0 shows one swipe interstitial. The start button hands control back to the host
 * through IntroCallback.showIntroStep(2), so the host must implement that interface.
 */
package app.album

import ads.nativead.NativeAdManager
import ads.nativead.NativeAdManager2
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.AnimatedRowBinding
import app.binding.TabPagerBinding
import utils.AppUtils
import app.cloud.drive.HtmlFormatter
import app.res.ResourceIdsPrimary
import app.res.ResourceIdsTertiary
import app.vault.ui.ViewListAdapter
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import com.google.android.material.tabs.TabLayoutMediator
import java.util.concurrent.atomic.AtomicBoolean
import size.IntroItem
import intro.IntroCallback

class IntroFragment : Fragment(ResourceIdsPrimary.fragment_intro) {

    lateinit var binding: TabPagerBinding
    private lateinit var introCallback: IntroCallback

    override fun onAttach(context: Context) {
        // The cast runs before super, so a host that isn't an IntroCallback fails here with
        // ClassCastException rather than later on a tap.
        introCallback = context as IntroCallback
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = TabPagerBinding.bind(view)
        val context = requireContext()
        setupIntroPager(context)
        binding.secondButton.setOnClickListener {
            introCallback.showIntroStep(2)
            NativeAdManager.showInterstitial(requireActivity(), "startUseButtonClick")
            NativeAdManager2.logEvent("intro_screen_finish")
        }
        // The privacy message is a string resource with the policy link filled in, then rendered
        // as HTML.
        binding.titleText.text = HtmlFormatter.format(
            getString(ResourceIdsTertiary.privacy_policy_msg, "https://docs.example/privacy-policy.html")
        )
        // Link taps open the URL through AppUtils; returning true marks the click handled, so the
        // movement method does nothing more with it.
        BetterLinkMovementMethod.linkifyHtml(binding.titleText).setOnLinkClickListener { _, href ->
            AppUtils.openUrl(context, href)
            true
        }
        // Loading the native ad waits until the ad config is ready, with the wait tied to this
        // fragment.
        NativeAdManager2.runWhenConfigReady(this) {
            NativeAdManager.loadNativeInFragment(this, binding.containerFrame, "introScreen")
        }
        NativeAdManager2.logEvent("intro_screen_init")
    }

    private fun setupIntroPager(context: Context) {
        val adapter = ViewListAdapter.factory.create<Any>(context, ResourceIdsPrimary.item_intro_page) { item, holder ->
            item as IntroItem
            bindIntroItem(item, holder)
        }

        // Pages show in list order, so the title4 page comes before the title3 page.
        val items = arrayListOf<Any>(
            IntroItem(
                ResourceIdsTertiary.intro_title1, ResourceIdsTertiary.intro_desc1, "intro_welcome.json"
            ),
            IntroItem(
                ResourceIdsTertiary.intro_title2, ResourceIdsTertiary.intro_desc2, "intro_hide_apps.json"
            ),
            IntroItem(
                ResourceIdsTertiary.intro_title4, ResourceIdsTertiary.intro_desc4, "intro_cloud.json"
            ),
            IntroItem(
                ResourceIdsTertiary.intro_title3, ResourceIdsTertiary.intro_desc3, "intro_browser.json"
            ),
        )

        val numItems = items.size
        // The flag is local to this setup call, so a view created again after recreation can show
        // the swipe interstitial again.
        val swiped = AtomicBoolean()
        // With four items the last index is 3. Pages 0 to 2 show the next button and the tab dots;
        // page 3 shows only the start button.
        val onPageChange: (Int) -> Unit = {
            binding.firstButton.isVisible = it != numItems - 1
            binding.tabLayout.isVisible = it != numItems - 1
            binding.secondButton.isVisible = it == numItems - 1
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getAndSet(true) lets only the first selection of a page past the first in this
                // view show the swipe interstitial. Other selections just update visibility.
                if (position != 0 && !swiped.getAndSet(true)) {
                    NativeAdManager.showInterstitial(requireActivity(), "welcomeIntroSwipe")
                }
                onPageChange(position)
            }
        })
        binding.viewPager.adapter = adapter
        // Sets the buttons for the starting page at once rather than waiting for a selection
        // event.
        onPageChange(binding.viewPager.currentItem)
        binding.firstButton.setOnClickListener {
            // Moves to the next page; the modulo would wrap 3 back to 0, though this button is
            // hidden on the last page.
            binding.viewPager.currentItem = (binding.viewPager.currentItem + 1) % numItems
        }
        // The empty tab config leaves tabs without text, so the tab row serves only as page
        // indicators.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
        // The list is submitted after the mediator is attached, and the tabs follow the adapter's
        // item count as it changes.
        adapter.submitList(items)
    }

    /**
     * Binds one page by wrapping the recycled holder's view each time; the animation is loaded by
     * name from an asset JSON.
     */
    private fun bindIntroItem(item: IntroItem, holder: RecyclerView.ViewHolder) {
        val binding = AnimatedRowBinding.bind(holder.itemView)
        binding.animationView.setAnimation(item.assetsJson)
        binding.subtitleText.setText(item.subtitleResId)
        binding.titleText.setText(item.titleResId)
    }
}
