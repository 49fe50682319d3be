/*
 * Chooses which installed browser package should serve Custom Tabs for a URL. getPackageNameToUse
 * first finds the default VIEW handler. It then collects every VIEW handler that also exposes the
 * Custom Tabs service and picks one by a fixed preference order. It consults
 * hasSpecializedHandlerIntents to decide whether the default handler may be picked. The result is
 * cached in the companion's sPackageNameToUse, which all instances share, so once a package is
 * found later calls skip the lookup.
 */
package com.aldano.sf.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils

class CustomTabHelper{

    companion object {
        val STABLE_PACKAGE = "com.android.chrome"
        val BETA_PACKAGE = "com.chrome.beta"
        val DEV_PACKAGE = "com.chrome.dev"
        val LOCAL_PACKAGE = "com.google.android.apps.chrome"
        /**
         * Shared across instances; it stays null after a lookup that finds no usable package, and
         * only then is the lookup repeated on the next call.
         */
        var sPackageNameToUse: String? = null

    }

    fun getPackageNameToUse(context: Context,url: String): String? {

        // A cached name wins even when url differs, so url only affects the first lookup that
        // succeeds.
        if (sPackageNameToUse != null) {
            return sPackageNameToUse
        }

        val pm = context.packageManager
        // Get default VIEW intent handler.
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val defaultViewHandlerInfo = pm.resolveActivity(activityIntent, 0)
        var defaultViewHandlerPackageName: String? = null
        if (defaultViewHandlerInfo != null) {
            defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName
        }

        // Get all apps that can handle VIEW intents.
        val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)
        val packagesSupportingCustomTabs = ArrayList<String>()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(info.activityInfo.packageName)
            // A VIEW handler is kept only if the same package also resolves the Custom Tabs
            // service action.
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }

        // Now packagesSupportingCustomTabs contains all apps that can handle both VIEW intents
        // and service calls.
        if (packagesSupportingCustomTabs.isEmpty()) {
            sPackageNameToUse = null
        } else if (packagesSupportingCustomTabs.size == 1) {
            sPackageNameToUse = packagesSupportingCustomTabs[0]
        } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName)
                && !hasSpecializedHandlerIntents(context, activityIntent)
                && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)) {
            // Reached only when there is a default handler, no app has specialized handlers for
            // the URL, and the default supports Custom Tabs; e.g. with supporting
            // [com.android.chrome, com.chrome.beta] and beta as default, beta is chosen.
            sPackageNameToUse = defaultViewHandlerPackageName
        } else if (packagesSupportingCustomTabs.contains(STABLE_PACKAGE)) {
            // Otherwise the fallback order is stable, beta, dev, then local; if several packages
            // support Custom Tabs but none of these four is among them, the result stays null.
            sPackageNameToUse = STABLE_PACKAGE
        } else if (packagesSupportingCustomTabs.contains(BETA_PACKAGE)) {
            sPackageNameToUse = BETA_PACKAGE
        } else if (packagesSupportingCustomTabs.contains(DEV_PACKAGE)) {
            sPackageNameToUse = DEV_PACKAGE
        } else if (packagesSupportingCustomTabs.contains(LOCAL_PACKAGE)) {
            sPackageNameToUse = LOCAL_PACKAGE
        }
        return sPackageNameToUse
    }

    /**
     * Returns true on the first handler whose intent filter declares at least one data authority
     * and one data path, with non-null activityInfo, meaning some app registers for specific URLs
     * rather than a whole scheme; a RuntimeException from the package manager yields false.
     */
    private fun hasSpecializedHandlerIntents(context: Context, intent: Intent): Boolean {
        try {
            val pm = context.packageManager
            val handlers = pm.queryIntentActivities(
                    intent,
                    PackageManager.GET_RESOLVED_FILTER)
            if (handlers == null || handlers.size == 0) {
                return false
            }
            for (resolveInfo in handlers) {
                val filter = resolveInfo.filter ?: continue
                // Filters lacking either authorities or paths are generic scheme matches and are
                // ignored.
                if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) {
                    continue
                }
                if (resolveInfo.activityInfo == null) {
                    continue
                }
                return true
            }
        } catch (e: RuntimeException) {
        }
        return false
    }



}
