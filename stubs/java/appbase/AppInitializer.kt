// Stand-in for the maker's start-up module (analytics and ads SDK set-up), which is not rebuilt:
// it initialises no SDK and only records that start-up ran, and for which Application.
package appbase

import android.app.Application

object AppInitializer {
    @Volatile
    var initialized: Boolean = false
        private set

    @Volatile
    var application: Application? = null
        private set

    fun initialize(app: Application) {
        application = app
        initialized = true
    }
}
