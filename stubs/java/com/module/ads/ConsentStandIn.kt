// Stand-in for the ads consent service, which is not rebuilt: it answers every request with a
// consent record whose privacy policy address is the app's own privacy_policy_url string.
package com.module.ads

import android.content.Context
import com.common.module.model.Consent
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.module.R

object ConsentStandIn {
    fun requestConsent(context: Context, onResult: (Consent) -> Unit) {
        val account = JsonObject()
        account.addProperty("urlPp", context.getString(R.string.privacy_policy_url))
        val data = JsonObject()
        data.add("account", account)
        val root = JsonObject()
        root.add("data", data)
        onResult(Gson().fromJson(root, Consent::class.java))
    }
}
