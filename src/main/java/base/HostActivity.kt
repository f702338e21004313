package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's activity base on top of AppCompatActivity; BaseActivity and the ad-aware activities
 * build on it.
 */
open class HostActivity : AppCompatActivity()
