package app.download

import androidx.lifecycle.LiveData
import app.browser.WebViewFragment
import gh.l1_2
import java.util.Collections

class FragmentSetLiveData : LiveData<MutableSet<WebViewFragment>>() {
    /**
     * With no stored value, this returns a new empty synchronized set that hasn't been stored yet.
     * Callers must pass it to p to keep it.
     */
    override fun getValue(): MutableSet<WebViewFragment> {
        val fragmentSet: MutableSet<WebViewFragment> = super.getValue() ?: Collections.synchronizedSet(l1_2.j())
        return fragmentSet
    }

    fun addFragment(fragment: WebViewFragment) {
        val fragmentSet = getValue()
        // p runs only when the set actually changed.
        if (fragmentSet.add(fragment)) p(fragmentSet)
    }

    fun removeFragment(fragment: WebViewFragment) {
        val fragmentSet = getValue()
        if (fragmentSet.remove(fragment)) p(fragmentSet)
    }

    /**
     * Unlike the single-item methods, p is called even when nothing new was added.
     */
    fun addFragments(fragments: List<WebViewFragment>) {
        val fragmentSet = getValue()
        fragmentSet.addAll(fragments)
        p(fragmentSet)
    }
}
