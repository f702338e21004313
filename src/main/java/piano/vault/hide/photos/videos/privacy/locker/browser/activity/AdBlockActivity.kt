/*
 * Shows an ad-blocking settings screen with three parts: a switch that turns blocking on or off
 * and saves the choice, a header with the total blocked-ad count, and a list of blocked counts per
 * entry. Both counts come from LiveData queries on the browser DAO. They are observed with this
 * activity as lifecycle owner, so the views update only while the activity is alive and whenever
 * those queries emit. The clear dialog only deletes rows and never touches views directly.
 */
package piano.vault.hide.photos.videos.privacy.locker.browser.activity

import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adblock.AdBlockSettings
import app.binding.SwitchListBinding
import app.binding.TwoTextBinding
import utils.AppUtils
import logging.AppLogger
import app.res.ResourceIdsPrimary
import app.res.ResourceIdsTertiary
import app.res.ViewIds
import app.vault.ui.BaseActivity
import app.vault.ui.ViewListAdapter
import com.google.common.collect.Lists
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.divider.MaterialDividerItemDecoration
import piano.vault.hide.photos.videos.privacy.locker.browser.database.BrowserDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

class AdBlockActivity : BaseActivity() {

	private fun showClearDialog() {
		MaterialAlertDialogBuilder(this)
			.setTitle(ResourceIdsTertiary.clearStatsTitle)
			.setMessage(ResourceIdsTertiary.clearStatsMessage)
			.setPositiveButton(ResourceIdsTertiary.confirm) { dialog, _ ->
				val dao = BrowserDatabase.getBrowserDao()
				// The header and list are not touched here; they change only through their
				// observed queries.
				dao.deleteAllBlockedAds()
			}
			.setNegativeButton(ResourceIdsTertiary.cancel, null)
			.show()
	}

	/**
	 * Inflated on first use. NONE skips locking, which holds because it is reached only from
	 * onCreate and UI callbacks on the main thread.
	 */
	private val binding by lazy(LazyThreadSafetyMode.NONE) {
		SwitchListBinding.inflate(layoutInflater)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
		binding.toolbar.setOnMenuItemClickListener { menuItem ->
			if (menuItem.itemId == ViewIds.actionClear) {
				showClearDialog()
			}
			// Returning false leaves the menu click unconsumed, so it is not marked as handled
			// even after the dialog opens.
			false
		}

		// Blocking counts as on when this preference has never been written; the switch listener
		// below writes back to the same key.
		val isAdBlock = PreferenceStore.getBoolean("isAdBlockOn", true)
		// The checked state is set before the listener is attached, so this initial value neither
		// re-saves the preference nor calls AdBlockSettings.
		binding.materialSwitch.isChecked = isAdBlock
		binding.materialSwitch.setOnCheckedChangeListener { _, isChecked ->
			AdBlockSettings.setEnabled(isChecked)
			PreferenceStore.putBoolean("isAdBlockOn", isChecked)
			AppLogger.log("Ad block enabled -> %s", isChecked)
		}

		BrowserDatabase.getBrowserDao().getBlockedAdCount().observe(this) {
			// Shows the raw count as text, for example 42 rows gives "42".
			binding.headerText.text = "$it"
		}

		setupList()
		// Toggles the statistics panel
		binding.bottomText.setOnClickListener {
			binding.frame.isVisible = !binding.frame.isVisible
		}
	}

	private fun setupList() {
		// Each row is one map entry. The key must be a String for the cast to succeed, and the
		// value is printed through a string template.
		val adapter = ViewListAdapter.create(this, ResourceIdsPrimary.twoTextItem) { item: Map.Entry<Any, Any>, holder: RecyclerView.ViewHolder ->
			TwoTextBinding.bind(holder.itemView).apply {
				firstText.text = item.key as String
				secondText.text = "${item.value}"
			}
		}
		binding.recyclerView.apply {
			layoutManager = LinearLayoutManager(this@AdBlockActivity)
			val divider = MaterialDividerItemDecoration(this@AdBlockActivity, RecyclerView.VERTICAL)
			// Half a dp is converted to pixels and truncated by toInt. At a density of 1.5 this
			// gives 0.75, so the thickness becomes 0.
			divider.setDividerThickness(AppUtils.dpToPixels(0.5f, this@AdBlockActivity).toInt())
			addItemDecoration(divider)
			this.adapter = adapter
		}
		// The map from the query becomes a list of its entries, since the adapter takes lists. For
		// example, {a=3, b=1} becomes two rows in the map's iteration order.
		BrowserDatabase.getBrowserDao().getBlockedHostCounts().map { input -> Lists.newArrayList<Map.Entry<Any, Any>>(input.entries) }.observe(this) {
			adapter.submitList(it)
			// The empty-state caption shows only when there are no entries.
			binding.captionText.isGone = it.isNotEmpty()
		}
	}
}
