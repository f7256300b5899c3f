package com.sohu.qyx.common.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Holds the activities that are alive, in the order they were created; BaseApp registers it for
 * the activity lifecycle callbacks.
 */
object ActivityManger : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<Activity>()

    /**
     * The activity created last that is not destroyed yet, or null when none is.
     */
    val currentActivity: Activity?
        @JvmName("currentActivity") get() = activities.lastOrNull()

    fun getCurrentActivity(): Activity? = currentActivity

    /** Makes [activity] the current one again, as when it is brought back to the front. */
    fun bind(activity: Activity) {
        if (activities.remove(activity)) activities.add(activity)
    }

    fun finishActivity(clazz: Class<out Activity>) {
        activities.filter { it.javaClass == clazz }.forEach { it.finish() }
    }

    /**
     * Finishes them all; each leaves the list when it is destroyed.
     */
    fun finishAllActivity() {
        activities.toList().forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
