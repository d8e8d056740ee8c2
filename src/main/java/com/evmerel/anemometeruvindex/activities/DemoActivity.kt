/*
 * Shows nothing itself: onCreate starts the home screen with comeFromDemo set to true and finishes
 * at once, so this screen never stays on the back stack.
 */
package com.evmerel.anemometeruvindex.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Opened by the home screen when the stored isStatusChanged flag is set: it returns to the home
 * screen marked with comeFromDemo, so that the home screen does not send the user here again.
 */
class DemoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, MainActivity::class.java).putExtra("comeFromDemo", true))
        finish()
    }
}
