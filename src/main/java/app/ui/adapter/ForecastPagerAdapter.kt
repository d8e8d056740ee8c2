/*
 * Supplies ViewPager2 pages: a current reading at position 0 and an hourly forecast at 1, with
 * mode choosing the wind or UV screens. The page total comes from pageCount, not from the
 * branches.
 */
package app.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.uvindex.ui.HourlyForecastFragment
import app.uvindex.ui.UvCurrentFragment
import app.uvindex.ui.WindCurrentFragment
import fragments.WindHourlyFragment

class ForecastPagerAdapter(activity: FragmentActivity, private var pageCount: Int, private var mode: Int) :
    FragmentStateAdapter(activity) {
    /**
     * Mode 0 picks wind fragments and any other mode picks UV ones; positions above 1 reuse the
     * current-reading fragment.
     */
    override fun createFragment(pos: Int): Fragment {
        return when (pos) {
            0 -> {
                if (mode == 0) WindCurrentFragment.getOrCreate() else UvCurrentFragment.getOrCreate()
            }
            1 -> {
                if (mode == 0) WindHourlyFragment.getOrCreate() else HourlyForecastFragment.getOrCreate()

            }
            else -> {
                if (mode == 0) WindCurrentFragment.getOrCreate() else UvCurrentFragment.getOrCreate()
            }

        }
    }

    override fun getItemCount(): Int {
        return pageCount
    }

}
