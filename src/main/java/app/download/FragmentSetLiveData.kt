package app.download

import androidx.lifecycle.LiveData
import app.browser.WebViewFragment
import com.google.common.collect.Sets
import java.util.Collections

class FragmentSetLiveData : LiveData<MutableSet<WebViewFragment>>() {
    /**
     * With no stored value, this returns a new empty synchronized set that hasn't been stored yet.
     * Callers must pass it to setValue to keep it.
     */
    override fun getValue(): MutableSet<WebViewFragment> {
        val fragmentSet: MutableSet<WebViewFragment> = super.getValue() ?: Collections.synchronizedSet(Sets.newHashSet())
        return fragmentSet
    }

    fun addFragment(fragment: WebViewFragment) {
        val fragmentSet = getValue()
        // setValue runs only when the set actually changed.
        if (fragmentSet.add(fragment)) setValue(fragmentSet)
    }

    fun removeFragment(fragment: WebViewFragment) {
        val fragmentSet = getValue()
        if (fragmentSet.remove(fragment)) setValue(fragmentSet)
    }

    /**
     * Unlike the single-item methods, setValue is called even when nothing new was added.
     */
    fun addFragments(fragments: List<WebViewFragment>) {
        val fragmentSet = getValue()
        fragmentSet.addAll(fragments)
        setValue(fragmentSet)
    }
}
