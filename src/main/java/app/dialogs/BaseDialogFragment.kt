package app.dialogs

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment

/**
 * Base of the app's dialog fragments. A layout given here is inflated as the content view;
 * without one (0) the subclass creates its view itself.
 */
open class BaseDialogFragment(@LayoutRes contentLayoutId: Int = 0) : AppCompatDialogFragment(contentLayoutId)
