/*
 * Logs the event to Firebase Analytics and also passes it to ReportRequester as JSON built by
 * ReportRequester.getJson.
 */
package com.torrolix.weidou.network

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

fun FirebaseAnalytics.report(name: String, bundle: Bundle) {
    logEvent(name, bundle)
    ReportRequester.report(name, ReportRequester.getJson(bundle))
}
