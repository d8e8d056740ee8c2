/*
 * Plain holder of four mutable strings: a title, an icon name, and sea and land descriptions.
 */
package com.evmerel.anemometeruvindex.datalayers.model

class WindInfoModel(var sTitle:String, var sIconName: String,var sSeaDesc:String,var sLandDesc:String) {
}
