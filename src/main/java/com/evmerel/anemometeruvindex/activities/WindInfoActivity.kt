/*
 * Pages through the wind information list. The page callback keeps the counter label and arrows in
 * step, and the arrow buttons only move the pager, so swipes and taps update the screen the same
 * way.
 */
package com.evmerel.anemometeruvindex.activities

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ui.adapter.WindInfoAdapter
import base.BaseActivity
import com.evmerel.anemometeruvindex.R
import listeners.AppSettingView
import viewbinding.WindInfoBinding
import wind.utils.getWindInfoList

/**
 * Beaufort scale pages, opened at the force given as bftPosition.
 */
class WindInfoActivity : BaseActivity<WindInfoBinding>(WindInfoBinding::inflate), AppSettingView {

    /**
     * The screen answers its own flow callbacks.
     */
    override fun getView(): AppSettingView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once and shared by the adapter and the page callback, so both use the same size.
        val pages = getWindInfoList(this)
        binding.toolbarBinding.tvHeader.text = getString(R.string.beaufort_scale)
        binding.toolbarBinding.ivAllDelete.visibility = View.GONE
        binding.toolbarBinding.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.viewPager.adapter = WindInfoAdapter(this, pages)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The counter is one-based: position 0 of 5 pages shows 1/5.
                binding.tvPagerNumber.text = "${position + 1}/${pages.size}"
                binding.ivPrev.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                // The last index is pages.size - 1; on that page the next arrow hides.
                binding.ivNext.visibility = if (position == pages.size - 1) View.INVISIBLE else View.VISIBLE
            }
        })
        // Jumps without animation to the requested page; with no extra it opens the first page.
        binding.viewPager.setCurrentItem(intent.getIntExtra("bftPosition", 0), false)
        // The arrows are hidden at the ends, so the index stays within the pages.
        binding.ivPrev.setOnClickListener { binding.viewPager.currentItem -= 1 }
        binding.ivNext.setOnClickListener { binding.viewPager.currentItem += 1 }
    }

    override fun onComplete() {}
}
