package app.utils

import android.content.Context
import android.view.LayoutInflater

/**
 * The layout inflater of any context (an Activity has its own layoutInflater member).
 */
val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)
