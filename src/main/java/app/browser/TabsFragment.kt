/*
 * Shows the host's open browser tabs as a vertical list of cards and lets the user switch, close
 * or add tabs. The host context must be a WebHost. onAttach stores it, and onViewCreated maps its
 * tabs LiveData into list copies and then calls setupTabs, which builds the adapter and swipe
 * handler and observes that mapped list. Tapping a card shows its tab, the close icon or a swipe
 * removes it, and the new-tab and background views call back to the host.
 */
package app.browser

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import utils.AppUtils
import com.google.common.collect.Lists as ListUtils
import app.download.WebHost
import androidx.core.content.ContextCompat as ServiceLocator
import androidx.core.graphics.drawable.DrawableCompat as DrawableTinting
import app.res.DrawableRes
import app.res.ResourceIdsPrimary
import app.res.ResourceIdsTertiary
import app.binding.CardIconBinding
import app.binding.CardRecyclerBinding
import theme.ThemeAttrs
import app.util.AnimationBuilder
import app.vault.ui.ViewListAdapter

class TabsFragment : Fragment(ResourceIdsPrimary.fragmentTabs) {

    /**
     * Holds a copy of the host's tab list made on each emission. openTabAt indexes into its
     * current value, so positions refer to the last submitted snapshot.
     */
    private lateinit var tabLiveList: LiveData<List<WebViewFragment>>
    private lateinit var binding: CardRecyclerBinding
    private lateinit var callback: WebHost

    private fun setupTabs() {
        val context = requireContext()
        // One default favicon is loaded and tinted once, then shared by every row whose page has
        // no favicon.
        val drawable = ServiceLocator.getDrawable(context, DrawableRes.defaultFavicon)
        val tint = AppUtils.getThemeAttrData(context, ThemeAttrs.iconTint)
        if (drawable != null) {
            DrawableTinting.setTintList(drawable, ColorStateList.valueOf(tint))
        }
        val strokeWidthPx = AppUtils.dpToPixels(2f, context).toInt()
        val adapter = ViewListAdapter.create(
            context,
            ResourceIdsPrimary.itemTab
        ) { item: WebViewFragment, holder: RecyclerView.ViewHolder ->
            bindTabItem(drawable, strokeWidthPx, item, holder)
        }
        val layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter

        // Swiping a tab left or right closes it
        val helper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        ) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Both swipe directions remove the tab at the swiped position through openTabAt.
                openTabAt(viewHolder.absoluteAdapterPosition)
            }
        })
        helper.attachToRecyclerView(binding.recyclerView)
        // The adapter is emptied before each new list is submitted, so rows are bound again from
        // the new list as a whole.
        tabLiveList.observe(viewLifecycleOwner) { items ->
            adapter.submitList(null)
            adapter.submitList(items)
        }
    }

    companion object {
    }

    private fun bindTabItem(
        drawable: Drawable?,
        strokeWidthPx: Int,
        item: WebViewFragment,
        holder: RecyclerView.ViewHolder
    ) {
        val binder = CardIconBinding.bind(holder.itemView)
        val stateHolder = item.getPageStateHolder()
        binder.label.text = stateHolder.title
            ?: getString(ResourceIdsTertiary.newTab)
        if (stateHolder.favicon == null) {
            binder.rightIcon.setImageDrawable(drawable)
        } else {
            binder.rightIcon.setImageBitmap(stateHolder.favicon)
        }
        // Only the visible tab gets the 2 dp stroke, which sets it apart; all other tabs get 0.
        binder.root.strokeWidth = if (item.isVisible) strokeWidthPx else 0
        binder.root.setOnClickListener { onTabClick(item) }
        binder.leftIcon.setOnClickListener { onCloseButtonClick(holder) }
    }

    private fun onTabClick(
        item: WebViewFragment
    ) {
        callback.showHomePage()
        callback.showTab(item)
    }

    private fun onCloseButtonClick(
        holder: RecyclerView.ViewHolder
    ) {
        openTabAt(holder.absoluteAdapterPosition)
    }

    private fun onBackClick(
        view: View
    ) {
        callback.showHomePage()
    }

    private fun onNewTabClick(
        view: View
    ) {
        callback.openNewTab(null, null, false)
        callback.showHomePage()
    }

    /**
     * Removes the tab at position through the host. A size of 1 or less before removal means the
     * last tab is going, so the home page is shown. A null list value or a NO_POSITION index of -1
     * throws, and the exception is silently ignored.
     */
    private fun openTabAt(position: Int) {
        try {
            val items = tabLiveList.value!!
            val item = items[position]
            callback.removeTab(item)
            if (items.size <= 1) {
                callback.showHomePage()
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onAttach(context: Context) {
        // The cast runs before super.onAttach; a host that is not a WebHost throws
        // ClassCastException here.
        callback = context as WebHost
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CardRecyclerBinding.bind(view)
        val context = requireContext()
        // Must be set before setupTabs, which observes it. Lists.newArrayList gives each emission
        // a new ArrayList copy.
        tabLiveList = callback.tabs.map { elements -> ListUtils.newArrayList(elements) }
        val layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, true)
        binding.recyclerView.layoutManager = layoutManager
        setupTabs()
        val translateAnimation = AnimationBuilder.create(1, true, 200L)
        binding.cardView.startAnimation(translateAnimation)
        binding.imageView.setOnClickListener(::onNewTabClick)
        binding.rootView.setOnClickListener(::onBackClick)
    }
}
