/*
 * Shows a grid of section titles and apps, lets the user tick apps, and saves the ticked keys. The
 * view model's state drives the screen: a success carries a pair of the starting selection and a
 * mixed list of title strings and AppItem rows. The selection lives in one local set, which row
 * binds, row clicks and the save button read when they run, so the loaded set replaces the empty
 * one. Saving stores the set in HiddenAppsRepository, asks the home launcher to rebind, then
 * either closes or opens SetDefaultLauncherActivity.
 */
package piano.vault.hide.photos.videos.privacy.locker.launcher

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.nativead.NativeAdManager
import apps.AppItem
import hiddenapps.HiddenAppsRepository
import app.binding.CardItemBinding2
import app.binding.ListScreenBinding
import app.binding.TextViewBinding
import kotlinx.coroutines.launch
import piano.vault.hide.photos.videos.privacy.home.activity.MALHomeLauncher
import app.res.DrawableRes
import app.res.IntegerRes
import app.res.ResourceIdsPrimary
import app.vault.ui.BaseActivity
import app.vault.ui.MultiTypeAdapter
import app.vault.ui.UiState
import utils.AppUtils
import app.hidden.list.AppListViewModel

class HideNewAppListActivity : BaseActivity() {

    private val viewModel by viewModels<AppListViewModel>()

    private lateinit var binding: ListScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val adLayout = binding.frame
        NativeAdManager.loadNativeInternal(this, adLayout, "hiddenAppsList")
        binding.toolbar.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        setupList()
    }

    private fun setupList() {
        // A var because the observer swaps in the loaded set; the lambdas below capture the
        // variable itself, not its first value.
        var selectedApps = mutableSetOf<String>()
        val adapter = MultiTypeAdapter.create(this)
        adapter.register(String::class.java, ResourceIdsPrimary.titleLayout) { item, h ->
            bindTitle(item as String, h)
        }
        // The set is looked up on every bind and click, as it is replaced once the apps are loaded.
        adapter.register(AppItem::class.java, ResourceIdsPrimary.appLayout) { item, h ->
            bindAppItem({ selectedApps }, item as AppItem, h)
        }
        binding.button.setOnClickListener {
            // Reads the variable at click time, so it saves the loaded selection plus any toggles,
            // not the empty starting set.
            saveSelectedApps(selectedApps)
        }

        // With a span of 3, a title row fills all 3 columns and each app takes 1, giving 3 apps
        // per row.
        val span = resources.getInteger(IntegerRes.column_count)
        val lm = GridLayoutManager(this, span)
        // Section titles take up the whole row.
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val list = adapter.currentList
                // getOrNull makes a position outside the current list count as one column instead
                // of throwing.
                return if (list.getOrNull(position) is String) span else 1
            }
        }
        binding.recyclerView.layoutManager = lm
        binding.recyclerView.adapter = adapter

        viewModel.state.observe(this) { state ->
            val empty = adapter.itemCount <= 0
            when (state) {
                is UiState.SuccessState -> {
                    val holder = state.data as Pair<MutableSet<String>, List<Any>>
                    // Replaced before submitList so the rows bound from the new list already see the
                    // loaded selection.
                    selectedApps = holder.first
                    // The empty-state text shows only when the loaded list has no rows.
                    binding.titleText.visibility = if (holder.second.isNotEmpty()) View.GONE else View.VISIBLE
                    binding.progress.visibility = View.GONE
                    adapter.submitList(holder.second)
                    binding.button.isEnabled = true
                }
                UiState.LoadingState -> {
                    binding.titleText.visibility = View.GONE
                    // A reload over existing rows keeps them and the save button usable; the
                    // spinner appears only while nothing is shown yet.
                    binding.progress.visibility = if (empty) View.VISIBLE else View.GONE
                    binding.button.isEnabled = !empty
                }
                is UiState.ErrorState -> {
                    binding.titleText.visibility = if (empty) View.VISIBLE else View.GONE
                    binding.progress.visibility = View.GONE
                    // After an error, saving stays off until a later success.
                    binding.button.isEnabled = false
                }
            }
        }
    }

    private fun bindTitle(item: String, h: RecyclerView.ViewHolder) {
        TextViewBinding.bind(h.itemView)
            .run {
                root.text = item
            }
    }

    /**
     * Takes a getter rather than the set so a row always checks the set that is current when it
     * binds or is clicked.
     */
    private fun bindAppItem(selectedApps: () -> MutableSet<String>, item: AppItem, h: RecyclerView.ViewHolder) {
        CardItemBinding2.bind(h.itemView)
            .run {
                val key = item.key
                titleText.text = item.label
                iconTwo.setImageBitmap(item.icon)
                iconOne.setImageResource(
                    if (selectedApps().contains(key)) DrawableRes.iconSelected
                    else DrawableRes.iconUnselected
                )

                // Set again on each bind, so a recycled view toggles the key of the app it now
                // shows.
                root.setOnClickListener {
                    toggleSelection(selectedApps(), key, this)
                }
            }
    }

    private fun toggleSelection(selectedApps: MutableSet<String>, key: String, item: CardItemBinding2) {
        // remove reports whether the key was present, so one call picks the direction; the icon is
        // changed in place without rebinding the row.
        if (selectedApps.remove(key)) {
            item.iconOne.setImageResource(DrawableRes.iconUnselected)
        } else {
            selectedApps.add(key)
            item.iconOne.setImageResource(DrawableRes.iconSelected)
        }
    }

    private fun saveSelectedApps(selectedApps: MutableSet<String>) {
        lifecycleScope.launch {
            HiddenAppsRepository.setHiddenApps(this@HideNewAppListActivity, selectedApps)
            try {
                // Any Exception from the rebind is caught, so the job still ends normally and the
                // navigation below runs.
                MALHomeLauncher.getLauncher().rebindModel()
            } catch (e: Exception) {
            }
        }.invokeOnCompletion {
            // Runs once the job ends; when this app is not the default launcher, this screen stays
            // open beneath the one that asks for it.
            if (AppUtils.isDefaultLauncher(this@HideNewAppListActivity)) {
                this@HideNewAppListActivity.finish()
            } else {
                val intent =
                    Intent(this@HideNewAppListActivity, SetDefaultLauncherActivity::class.java)
                this@HideNewAppListActivity.startActivity(intent)
            }
        }
    }
}
