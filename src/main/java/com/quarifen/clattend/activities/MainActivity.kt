/*
 * Sets up the account window: it loads the language before inflating activity_main, then keeps the
 * progress view's parent as the loading overlay that screens toggle through setVisibilityLoading.
 */
package com.quarifen.clattend.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quarifen.clattend.R
import com.quarifen.clattend.utils.LanguageUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hosts the account screens of nav_main_graph, from the splash to sign-in, sign-up and app lock.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var languageUtil: LanguageUtil

    private lateinit var loading: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        languageUtil.loadLanguage(this)
        setContentView(R.layout.activity_main)
        loading = findViewById<View>(R.id.progress).parent as View
    }

    /**
     * Takes a View visibility constant and applies it to the whole overlay around the progress
     * view.
     */
    fun setVisibilityLoading(visibility: Int) {
        loading.visibility = visibility
    }
}
