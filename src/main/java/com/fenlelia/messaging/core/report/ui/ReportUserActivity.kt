/*
 * Shows a ReportUserFragment in the activity's content view, passes the launching intent's extras
 * as its arguments, and treats the toolbar home button as back.
 */
package com.fenlelia.messaging.core.report.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import report.ReportUserFragment

open class ReportUserActivity : AppCompatActivity() {
    companion object

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragmentManager = supportFragmentManager
        val reportUserFragmentTag = ReportUserFragment.tag()
        // After recreation the fragment found by tag is reused, so no second copy is added; only a
        // newly made one gets the intent extras.
        val reportUserFragment = fragmentManager.findFragmentByTag(reportUserFragmentTag)
            ?: ReportUserFragment().apply {
                arguments = intent.extras
            }

        if (reportUserFragment is ReportUserFragment && !reportUserFragment.isAdded) {
            fragmentManager.beginTransaction()
                .add(android.R.id.content, reportUserFragment, reportUserFragmentTag)
                .commit()
        }
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Back handling runs first, then finish closes the activity even if back was consumed
            // elsewhere.
            onBackPressed()
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
