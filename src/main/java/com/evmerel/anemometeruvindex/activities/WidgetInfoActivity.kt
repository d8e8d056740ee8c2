/*
 * A four-page ViewPager2 walkthrough. The single page callback keeps the markers, arrows and
 * finish or skip labels in step with the current page, and the arrow buttons only move the pager,
 * so every page change, swiped or tapped, goes through that one callback. Finish, skip and back
 * all just close the screen.
 */
package com.evmerel.anemometeruvindex.activities

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ui.adapter.FrameAdapter
import base.BaseActivity
import com.evmerel.anemometeruvindex.R
import listeners.AppSettingView
import viewbinding.WidgetInfoBinding

/**
 * Guide to adding the home-screen widget: four pages with a marker for the current one.
 */
class WidgetInfoActivity : BaseActivity<WidgetInfoBinding>(WidgetInfoBinding::inflate), AppSettingView {

    /**
     * The screen answers its own flow callbacks.
     */
    override fun getView(): AppSettingView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = FrameAdapter(this)
        // List order matches page index: marker i stands for page i.
        val markers = listOf(binding.firstCircle, binding.secondCircle, binding.thirdCircle, binding.fourthCircle)
        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only the marker at the current position gets the filled drawable; every other
                // one is reset, so exactly one is filled.
                markers.forEachIndexed { index, marker ->
                    marker.setImageResource(
                        if (index == position) R.drawable.circle_selecttion_fill_grdient
                        else R.drawable.circle_selection_grdient
                    )
                }
                // The last page is found from the adapter's count rather than from the marker
                // list.
                val last = position == adapter.itemCount - 1
                // INVISIBLE keeps the arrow's space, so the layout does not shift between pages.
                binding.prevButton.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                binding.nextButton.visibility = if (last) View.INVISIBLE else View.VISIBLE
                // On the last page, finish takes the place of skip; GONE frees skip's space for
                // it.
                binding.finishText.visibility = if (last) View.VISIBLE else View.GONE
                binding.skipText.visibility = if (last) View.GONE else View.VISIBLE
            }
        })
        // The arrows are hidden at both ends, so taps never step below 0 or past the last page.
        binding.prevButton.setOnClickListener { binding.pager.currentItem -= 1 }
        binding.nextButton.setOnClickListener { binding.pager.currentItem += 1 }
        // Finishing, skipping and the back icon all close the screen, with no result.
        binding.finishText.setOnClickListener { finish() }
        binding.skipText.setOnClickListener { finish() }
        binding.backIcon.setOnClickListener { finish() }
    }

    override fun onComplete() {}
}
