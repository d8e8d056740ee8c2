// Stand-in for the maker's common-module screen-size helpers (not served).
package com.common.module.utils

import android.content.Context

/** Screen width in pixels, set by [setBaseWindowDimensions]. */
var SCREEN_WIDTH: Int = 0

/** Screen height in pixels, set by [setBaseWindowDimensions]. */
var SCREEN_HEIGHT: Int = 0

/** Reads the display metrics of [context] into [SCREEN_WIDTH] and [SCREEN_HEIGHT]. */
fun setBaseWindowDimensions(context: Context) {
    val metrics = context.resources.displayMetrics
    SCREEN_WIDTH = metrics.widthPixels
    SCREEN_HEIGHT = metrics.heightPixels
}
