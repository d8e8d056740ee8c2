// Stand-in for the maker's common-module consent model (not served): only the fields the app reads.
package com.common.module.model

import com.google.gson.annotations.SerializedName

data class Consent(
    @SerializedName("data") var data: ConsentData? = null
)

data class ConsentData(
    @SerializedName("account") var account: ConsentAccount? = null
)

data class ConsentAccount(
    /** Address of the privacy policy page. */
    @SerializedName("urlPp") var urlPp: String? = null
)
