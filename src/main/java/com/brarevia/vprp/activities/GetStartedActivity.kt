package com.brarevia.vprp.activities

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.brarevia.vprp.R

/**
 * Landing screen of a user without a session (first start, after logout, or when
 * LanguageChangeActivity finds no token); its button leads to LoginActivity.
 */
class GetStartedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_started)
        findViewById<View>(R.id.btn_get_started).setOnClickListener {
            // No finish() follows, so this screen stays beneath LoginActivity and back from the
            // login screen returns here.
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }
}
