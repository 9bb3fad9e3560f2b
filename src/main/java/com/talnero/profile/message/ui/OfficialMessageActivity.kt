package com.talnero.profile.message.ui

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import video.watchit.R

/**
 * Screen for official messages, built on MessageCenterActivity with OfficialMessageFragment as
 * content and its own header title. start() picks how to launch it so that, when possible, the
 * caller gets a result.
 */
class OfficialMessageActivity : MessageCenterActivity() {

    override fun finish() {
        // RESULT_OK is set on every finish, back navigation included, so the caller's
        // onActivityResult always sees OK.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun getFragment(arguments: Bundle?): Fragment {
        // The launch arguments are forwarded unchanged to the fragment.
        return OfficialMessageFragment().apply { setArguments(arguments) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, which is where the header view is expected to exist.
        val headerTitle = findViewById<TextView>(R.id.awr)
        headerTitle.text = getString(R.string.a12)
    }

    companion object {
        fun start(fragment: Fragment?, context: Context, extras: Bundle?, requestCode: Int) {
            val intent = Intent(context, OfficialMessageActivity::class.java)
            // Extras are copied only when there are some; null or empty bundles add nothing.
            if (extras != null && !extras.isEmpty) {
                intent.putExtras(extras)
            }
            if (fragment != null) {
                // A fragment takes priority, so the result goes to that fragment rather than to
                // the context.
                fragment.startActivityForResult(intent, requestCode)
            } else {
                if (context is Application || context is Service) {
                    // Contexts that are not activities need a new task to start an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                if (context is Activity) {
                    context.startActivityForResult(intent, requestCode)
                } else {
                    // Any other context starts the screen without expecting a result.
                    context.startActivity(intent)
                }
            }
        }
    }
}
