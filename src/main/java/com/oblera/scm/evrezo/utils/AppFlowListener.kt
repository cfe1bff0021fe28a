/*
 * Keeps an in-memory list of the simple class names of activities that are created and not yet
 * destroyed. It registers as activity lifecycle callbacks, and only the create and destroy events
 * change the list.
 */
package com.oblera.scm.evrezo.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

object AppFlowListener : Application.ActivityLifecycleCallbacks {
    private val stack = mutableListOf<String>()

    override fun onActivityDestroyed(activity: Activity) {
        // `remove` drops only the first matching name, so two live instances of one activity leave
        // one entry after one of them is destroyed.
        stack.remove(activity.javaClass.simpleName)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        stack.add(activity.javaClass.simpleName)
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) = Unit
}
