/*
 * Shows the ringing screen: answering opens VideoCallActivity and closes this screen, while
 * declining only closes it.
 */
package com.prisaza.fakecalls

import android.content.Intent
import android.os.Bundle
import android.view.View

class IncomingCallActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_incoming_call)
        findViewById<View>(R.id.btn_answer).setOnClickListener {
            startActivity(Intent(this, VideoCallActivity::class.java))
            // Finishing after the start keeps this screen out of the back stack behind the video
            // call.
            finish()
        }
        findViewById<View>(R.id.btn_decline).setOnClickListener { finish() }
    }
}
