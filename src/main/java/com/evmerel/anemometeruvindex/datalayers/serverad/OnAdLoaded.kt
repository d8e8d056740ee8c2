/*
 * Implementers get one boolean per request; true means an ad is ready.
 */
package com.evmerel.anemometeruvindex.datalayers.serverad

/**
 * Told whether an ad request ended with an ad to show.
 */
interface OnAdLoaded {
    fun adLoad(isLoaded: Boolean)
}
