// Stand-in for the maker's base Application module (not served). It supplies WorkManager's
// configuration, so WorkManager initialises on demand (no manifest start-up provider runs here).
package appbase

import android.app.Application
import androidx.work.Configuration

open class CoreApplication : Application(), Configuration.Provider {
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().build()
}
