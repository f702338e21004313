package base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/**
 * The app's activity base on top of AppCompatActivity; BaseActivity and the ad-aware activities
 * build on it. A layout given here is set as the content view in onCreate.
 */
open class HostActivity(@LayoutRes contentLayoutId: Int = 0) : AppCompatActivity(contentLayoutId)
