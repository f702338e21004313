/*
 * Layout container whose overridden setPadding discards the requested values, so any padding set
 * from code or XML never takes effect.
 */
package piano.vault.hide.photos.videos.privacy.home.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class MALAdCellParent(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    // Padding is always forced to zero.
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(0, 0, 0, 0)
    }

}
