/*
 * Builds the signed-in window once in onCreate: it loads the language, inflates the layout, wires
 * the drawer and the bottom bar to one NavController and fills the drawer header from the stored
 * user. Every destination change resets the toolbar and the bottom bar to the top-level look. A
 * screen that changes either of them must therefore do so after that reset. Screens call back in
 * through setVisibilityLoading, statusBottomNavigation and resetToolbarToDefault.
 */
package com.quarifen.clattend.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.quarifen.clattend.R
import com.quarifen.clattend.repositories.SharedRepository
import com.quarifen.clattend.utils.LanguageUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The signed-in shell: toolbar, drawer and bottom navigation around the screens of nav_home_graph.
 * Sub screens (HomeFragment.initToolbar) take over the toolbar and hide the bottom navigation until
 * they go back.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class HomeActivity : Hilt_HomeActivity() {
    @Inject
    lateinit var languageUtil: LanguageUtil

    @Inject
    lateinit var sharedRepository: SharedRepository

    private lateinit var toolbar: MaterialToolbar
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navView: NavigationView
    private lateinit var bottomNavigation: BottomNavigationView
    private lateinit var loading: View
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView, so the layout is inflated only after the language has been
        // loaded.
        languageUtil.loadLanguage(this)
        setContentView(R.layout.activity_home)
        toolbar = findViewById(R.id.toolbar)
        drawerLayout = findViewById(R.id.drawer_layout)
        navView = findViewById(R.id.nav_view)
        bottomNavigation = findViewById(R.id.bottomNavigation)
        // The loading overlay is the progress view's parent, so showing or hiding it affects the
        // whole container and not just the spinner.
        loading = findViewById<View>(R.id.progress).parent as View

        navController = (supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment).navController
        // Both menus pick destinations by item id: tapping an item whose id matches a destination
        // of the graph navigates there.
        NavigationUI.setupWithNavController(navView, navController)
        NavigationUI.setupWithNavController(bottomNavigation, navController)
        // Each screen starts from the top-level look; sub screens then apply their own
        // (HomeFragment.initToolbar).
        navController.addOnDestinationChangedListener { _, destination, _ ->
            toolbar.menu.clear()
            statusBottomNavigation(View.VISIBLE)
            resetToolbarToDefault()
            // Only destinations that also appear in the drawer menu set a title; on any other
            // destination the previous title stays.
            navView.menu.findItem(destination.id)?.let { toolbar.title = it.title }
        }

        val user = sharedRepository.getUserData()
        navView.getHeaderView(0).apply {
            findViewById<TextView>(R.id.user_name).text = "${user.name} ${user.family}"
            findViewById<TextView>(R.id.user_email).text = user.email
        }
    }

    fun setVisibilityLoading(visibility: Int) {
        loading.visibility = visibility
    }

    /**
     * Every destination change calls this with View.VISIBLE, so hiding the bar lasts only until
     * the next navigation.
     */
    fun statusBottomNavigation(visibility: Int) {
        bottomNavigation.visibility = visibility
    }

    /** The top-level look: the drawer's menu icon, which opens the drawer. */
    fun resetToolbarToDefault() {
        toolbar.setNavigationIcon(R.drawable.ic_menu)
        toolbar.setNavigationOnClickListener { drawerLayout.openDrawer(GravityCompat.START) }
    }
}
