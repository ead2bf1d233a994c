/*
 * Supplies a ViewPager2 with three intro pages, each an IntroFragment built for its position.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import elroro.myphone.donttouch.ui.intro.IntroFragment

/** The three intro pages. */
class IntroPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Fixed at three, so createFragment receives positions 0, 1 and 2.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = IntroFragment.newInstance(position)
}
