/*
 * Lets the user pick an app language from a radio-button list and saves the choice. setupList
 * first resolves the initially checked code, then binds each item through a ViewListAdapter. A tap
 * on an item updates a shared local selectedCode and refreshes the list. The done image stores
 * that code, closes the screen and reapplies the language. onViewCreated binds the view, loads a
 * native ad once ad config is ready, and builds the list.
 */
package piano.vault.hide.photos.videos.privacy.locker.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import ads.nativead.NativeAdManager
import ads.nativead.NativeAdManager2
import app.binding.ListWithImagesBinding
import app.binding.RadioButtonBinding
import piano.vault.hide.photos.videos.privacy.locker.setting.activity.ChangeLanguageActivity
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import app.res.ResourceIdsPrimary
import androidx.core.os.LocaleListCompat
import app.vault.ui.TitledCode
import app.vault.ui.ViewListAdapter
import utils.AppUtils

class LanguagePickerFragment : Fragment(ResourceIdsPrimary.list_with_images) {
    private lateinit var binding: ListWithImagesBinding

    private fun setupList(context: Context) {
        val items = AppUtils.getLanguageList()
        val activity = requireActivity()
        // The saved "language" value defaults to the device locale's language. Any failure lands
        // in the catch, such as an empty locale list or a code absent from items. The fallback's
        // !! requires "en" to be in items.
        val selectedItem = try {
            val appLanguage = LocaleListCompat.getDefault().get(0)!!
            val selectedCode =
                PreferenceStore.getString("language", appLanguage.language)
            items.find { it.code == selectedCode }!!
        } catch (_: Exception) {
            // Fall back to English when the saved language is not in the list
            items.find { it.code == "en" }!!
        }

        // Captured and changed by the item click lambdas, so it holds the current choice across
        // rebinds until the done image saves it.
        var selectedCode = selectedItem.code
        // Declared lateinit so the bind lambda can call refresh() on the very adapter it is passed
        // to create.
        lateinit var adapter: ViewListAdapter<app.vault.ui.TitledCode>

        adapter = ViewListAdapter.create(
            context,
            ResourceIdsPrimary.radio_button
        ) { item, holder ->
            item as TitledCode
            val viewBinding = RadioButtonBinding.bind(holder.itemView)
            // Shows both names only when they differ. For example, translatedTitle "Deutsch" with
            // title "German" gives "Deutsch (German)".
            viewBinding.root.text = if (item.translatedTitle == item.title) item.title
            else String.format("%s (%s)", item.translatedTitle, item.title)
            // The checked state is recomputed on every bind, so a refresh after a click moves the
            // check to the tapped row and clears the rest.
            viewBinding.root.isChecked = item.code == selectedCode
            viewBinding.root.setOnClickListener {
                selectedCode = item.code
                adapter.refresh()
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        if (activity is ChangeLanguageActivity) {
            binding.firstImage.visibility = View.VISIBLE
            binding.firstImage.setOnClickListener { activity.finish() }
        }
        binding.secondImage.setOnClickListener {
            NativeAdManager.logAdEvent(activity,"languageDoneClick")
            // Saved before the screen closes or the fragment is removed. applyLanguage then runs
            // in both cases.
            PreferenceStore.putString("language", selectedCode)
            if (activity is ChangeLanguageActivity) {
                activity.finish()
            } else {
                // When this fragment is not hosted by ChangeLanguageActivity, it removes itself
                // from the activity's fragment manager instead of finishing the activity.
                activity.supportFragmentManager
                    .beginTransaction()
                    .remove(this)
                    .commit()
            }
            NativeAdManager2.logEvent("language_screen_finish")
            MyApplication.instance.applyLanguage()
        }
        adapter.submitList(items)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ListWithImagesBinding.bind(view)
        // The ad is loaded into binding.frame, so binding must already be assigned, as it is on
        // the line above.
        NativeAdManager2.runWhenConfigReady(this) {
            NativeAdManager.loadNativeInFragment(this, binding.frame, "languagePicker")
        }
        val context = requireContext()
        setupList(context)
        NativeAdManager2.logEvent("language_screen_init")
    }
}
