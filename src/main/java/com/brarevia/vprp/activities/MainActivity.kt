package com.brarevia.vprp.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.base.HasNavigationManager
import com.brarevia.vprp.databinding.ContentMainBinding
import com.brarevia.vprp.databinding.NavHeaderMainBinding
import com.brarevia.vprp.ui.gplevel.fragments.GPListFragment
import com.brarevia.vprp.ui.home.HomeFragment
import com.brarevia.vprp.ui.shglevel.fragments.SHGListFragment
import com.brarevia.vprp.ui.volevel.fragments.VOListFragment

import java.util.Locale

import unnamed.FragmentInteractionListener
import unnamed.NavigationManager
import unnamed.VprpPreference

/**
 * Host of every screen fragment: it owns the toolbar that the fragments drive through
 * FragmentInteractionListener and the NavigationManager over the content_main container. Each
 * fragment that requires its host to implement its own FIListener has that interface listed here.
 */
class MainActivity : AppCompatActivity(), FragmentInteractionListener, HasNavigationManager,
    SHGListFragment.FIListener,
    VOListFragment.FIListener,
    GPListFragment.FIListener {

    private var navigationManager: NavigationManager? = null
    private var currentFragment: BaseFragment? = null
    private lateinit var contentMainBinding: ContentMainBinding
    private lateinit var navHeaderMainBinding: NavHeaderMainBinding
    var toolbar: View? = null
    var txt_menu: TextView? = null
    var txt_back: TextView? = null
    var txt_title: TextView? = null
    var txt_lang: TextView? = null
    var txt_home: TextView? = null
    var img_online: ImageView? = null
    var img_offline: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        contentMainBinding = ContentMainBinding.bind(findViewById(R.id.layout_cons))
        navHeaderMainBinding = NavHeaderMainBinding.bind(findViewById(R.id.nav_header))
        toolbar = findViewById(R.id.toolbar)
        txt_menu = findViewById(R.id.txt_menu)
        txt_back = findViewById(R.id.txt_back)
        txt_title = findViewById(R.id.txt_title)
        txt_lang = findViewById(R.id.txt_lang)
        txt_home = findViewById(R.id.txt_home)
        img_online = findViewById(R.id.img_online)
        img_offline = findViewById(R.id.img_offline)

        // The navigation header shows the signed-in CRP, with the first two letters as initials.
        val crpName = VprpPreference.getInstance()?.getString(this, "crp_name").orEmpty()
        navHeaderMainBinding.username.text = crpName
        navHeaderMainBinding.memberintial.text = crpName.take(2).uppercase(Locale.getDefault())

        txt_menu?.setOnClickListener {
            navHeaderMainBinding.root.visibility =
                if (navHeaderMainBinding.root.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        txt_back?.setOnClickListener { onBackPressed() }
        txt_home?.setOnClickListener {
            navigationManager?.clearBackStack()
            navigationManager?.open(HomeFragment.newInstance(), false)
        }
        txt_lang?.setOnClickListener {
            startActivity(Intent(this, LanguageChangeActivity::class.java))
        }

        navigationManager = NavigationManager(supportFragmentManager, contentMainBinding.layoutCons.id)
        if (savedInstanceState == null) {
            navigationManager?.openAsRoot(HomeFragment.newInstance())
        }
    }

    override fun provideNavigationManager(): NavigationManager? {
        return navigationManager
    }

    /**
     * The current fragment handles back first; otherwise the back stack is popped. With nothing
     * to pop, back leaves the app only from the home screen: the list screens open HomeFragment
     * themselves and report back as not handled.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val fragment = currentFragment
        if (fragment != null && fragment.onBackPressed()) return
        if (navigationManager?.navigateBack() == true) return
        if (fragment == null || fragment is HomeFragment) super.onBackPressed()
    }

    override fun showHamburger(show: Boolean) {
        txt_menu?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showToolbarBack(show: Boolean) {
        txt_back?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showLangDropDown(show: Boolean) {
        txt_lang?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setToolbarTitle(title: String) {
        txt_title?.text = title
    }

    override fun setBottomNavigation(show: Boolean, menuId: Int) {
        // Nothing in the app calls this; the host has no bottom navigation.
    }

    override fun showHome(show: Boolean, menuId: Int) {
        txt_home?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setToolbarVisibility(show: Boolean) {
        toolbar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setPageStatus(page: Int) {
        // Nothing in the app calls this; the host shows no page status.
    }

    override fun setCurrentFragment(fragment: BaseFragment) {
        currentFragment = fragment
    }

    override fun setFabVisibility(show: Boolean) {
        // Nothing in the app calls this; the host has no floating action button.
    }

    override fun showTotalStatus(show: Boolean) {
        // Nothing in the app calls this; the host shows no total status.
    }
}
