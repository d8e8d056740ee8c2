// Stand-in for the maker's start-up module (analytics and ads SDK set-up), which is not rebuilt:
// it initialises no SDK.
package appbase

import android.app.Application

object AppInitializer {
    @Suppress("UNUSED_PARAMETER")
    fun initialize(app: Application) {
    }
}
