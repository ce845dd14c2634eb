/*
 * Supplies a ViewPager with fragments and tab titles held in two parallel lists that addFragment
 * fills in display order. updateFragment swaps a fragment in place and keeps its title, while
 * removeFragment drops both entries; both then call notifyDataSetChanged so the pager asks
 * getItemPosition again.
 */
package unnamed

import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class ViewPagerAdapter(supportFragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(supportFragmentManager) {
    private val mFragmentList = ArrayList<Fragment>()
    private val mFragmentTitleList = ArrayList<String>()

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    /**
     * With list [A, B, C], after updateFragment(B, D) the fragment B is not found and gets
     * POSITION_NONE, so the pager destroys it and calls getItem(1), which returns D.
     */
    override fun getItemPosition(`object`: Any): Int {
        val index = mFragmentList.indexOf(`object`)
        return if (index >= 0) index else PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mFragmentTitleList[position]
    }

    fun addFragment(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    fun updateFragment(oldFragment: Fragment, newFragment: Fragment) {
        val index = mFragmentList.indexOf(oldFragment)

        Log.d("checkingEntData2ndIndex",  index.toString()  + " "+ mFragmentList.getOrNull(1).toString() + " " + oldFragment.toString()   )


        // An oldFragment that is not in the list leaves the adapter unchanged and triggers no
        // refresh.
        if (index != -1) {
            mFragmentList.removeAt(index)
            mFragmentList.add(index, newFragment)
            notifyDataSetChanged()
            Log.d("checkingEntData2ndIndex",  index.toString()   )

        }

    }

    /**
     * Removing from both lists keeps getPageTitle in step with getItem; an out-of-range position
     * throws IndexOutOfBoundsException.
     */
    fun removeFragment(position: Int) {
        mFragmentList.removeAt(position)
        mFragmentTitleList.removeAt(position)
        notifyDataSetChanged()
    }
}
