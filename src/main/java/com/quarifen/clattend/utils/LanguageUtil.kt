package com.quarifen.clattend.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import com.quarifen.clattend.enums.KeyApplicationEnum
import com.quarifen.clattend.repositories.SharedRepository
import java.util.Locale
import javax.inject.Inject

/**
 * this class for change language of app
 */
class LanguageUtil @Inject constructor(private var sharedTool: SharedRepository) {


    /**
     * @param activity: this is current activity
     * @param language: this is new language
     * this function change app language
     */
    fun setLocale(activity: Activity, language: String) {
        val locale = Locale(language)
        val config = Configuration()
        // Also changes the JVM default, so Locale-dependent formatting elsewhere follows the app
        // language.
        Locale.setDefault(locale)
        // Both branches apply the same configuration; only the way the locale is set differs.
        if (getAndroidVersionRelease() > Build.VERSION_CODES.M) {
            config.setLocale(locale)
            activity.resources.updateConfiguration(config, activity.resources.displayMetrics)
        }else{
            config.locale = locale
            activity.resources.updateConfiguration(config, activity.resources.displayMetrics)
        }
        // Saved after applying so loadLanguage can restore it on the next start.
        sharedTool.setLanguageApp(language)
    }

    /** load selected language*/
    fun loadLanguage(activity: Activity){
        setLocale(activity, sharedTool.getLanguageApp())

    }

    /** this variable is language name*/
    val language: String
        get() = sharedTool.getLanguageApp()

    /**
     * @return is english language
     */
    val isEnglish: Boolean
        get() = language == KeyApplicationEnum.KEY_LANGUAGE_EN.key

    /**
     * @return is persian language
     */
    val isPersian: Boolean
        get() = language == KeyApplicationEnum.KEY_LANGUAGE_FA.key


    /**
     *  get android version release
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun getAndroidVersionRelease(): Int {
        return Build.VERSION.SDK_INT
    }

}
