/*
 * Static screen with no logic beyond setup: onCreate sets the layout, fills the shared toolbar and
 * puts the licence text from resources into a text view.
 */
package com.evmerel.anemometeruvindex.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.evmerel.anemometeruvindex.R
import viewbinding.CustomToolbarBinding

/**
 * Lists the open-source licences of the libraries the app uses.
 */
class LicenseDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_license_detail)
        // The toolbar is an included layout, so it is bound from its own root view found by id.
        val toolbar = CustomToolbarBinding.bind(findViewById(R.id.tbCustomeMain))
        toolbar.tvHeader.text = getString(R.string.licenses)
        // The shared toolbar's delete-all icon has no use on this screen and is removed from the
        // layout.
        toolbar.ivAllDelete.visibility = android.view.View.GONE
        // Routed through the back dispatcher, so the arrow behaves like the system back action.
        toolbar.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        findViewById<AppCompatTextView>(R.id.tvLicenses).text = getString(R.string.licenses_text)
    }
}
