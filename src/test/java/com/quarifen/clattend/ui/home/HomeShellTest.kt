/*
 * A Robolectric test of HomeActivity's navigation shell, run with a stored account. The activity
 * must open on the classes screen. Every drawer item, and then every bottom item, must land on the
 * destination whose id equals the item id, so the test relies on menu ids matching navigation
 * destination ids. Back presses then return to classes and finally finish the activity.
 */
package com.quarifen.clattend.ui.home

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import com.quarifen.clattend.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeShellTest {
    @Test
    fun drawerAndBottomNavigationReachTheTopLevelScreens() {
        TestHost.signedIn()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_home) as NavHostFragment).navController
        assertEquals(R.id.classesFragment, nav.currentDestination?.id)

        val drawerMenu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        // Each drawer item is fired through performIdentifierAction, and its title is the
        // assertion message, so a failure names the broken item.
        for (i in 0 until drawerMenu.size()) {
            val item = drawerMenu.getItem(i)
            drawerMenu.performIdentifierAction(item.itemId, 0)
            TestHost.idle(100)
            assertEquals(item.title.toString(), item.itemId, nav.currentDestination?.id)
        }
        val bottom = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        for (i in 0 until bottom.menu.size()) {
            // Setting selectedItemId fires the view's selection handling the same way a tap does.
            bottom.selectedItemId = bottom.menu.getItem(i).itemId
            TestHost.idle(100)
            assertEquals(bottom.menu.getItem(i).itemId, nav.currentDestination?.id)
        }
        activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // After both loops the bottom bar must still be visible.
        assertEquals(View.VISIBLE, bottom.visibility)

        // Back on a top-level screen goes to the classes, and from there leaves the app.
        activity.onBackPressedDispatcher.onBackPressed()
        TestHost.idle(100)
        assertEquals(R.id.classesFragment, nav.currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
