@file:JvmName("Report")

package com.torrolix.weidou.network

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The same event report as FirebaseAnalytics.report, for callers that hold a nullable tracker:
 * the Firebase part is skipped when there is none.
 */
fun report(tracker: FirebaseAnalytics?, name: String, bundle: Bundle) {
    tracker?.logEvent(name, bundle)
    ReportRequester.report(name, ReportRequester.getJson(bundle))
}
