/*
 * Fetches this device's Firebase instance ID token, shows it on a developer screen and lets the
 * user copy it to the clipboard. onCreate inflates the layout and then calls init. init binds the
 * views and sets up the toolbar, makes the toolbar the support action bar, and then requests the
 * token asynchronously. When the request succeeds, the callback writes the token into the text
 * view. The copy button reads back whatever text that view currently holds. Up navigation goes
 * through the normal back behaviour.
 */
package com.selroria.android.uimodules.appInfo.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.selroria.android.R
import com.selroria.android.util.helper.UIUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult

import timber.log.Timber

class DevToolsActivity : AppCompatActivity() {
    lateinit var toolbar: Toolbar
    private lateinit var tvTokenValue: TextView
    private lateinit var btnCopyToken: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dev_tools)
        init()
    }

    /**
     * setUpToolbar must run first because it assigns the lateinit toolbar; calling
     * setSupportActionBar before that would throw UninitializedPropertyAccessException.
     */
    private fun init() {
        setUpToolbar()
        setSupportActionBar(toolbar)
        setTokenToUI()
    }

    private fun setUpToolbar() {
        toolbar = this.findViewById(R.id.toolbar)
        tvTokenValue = this.findViewById(R.id.tvTokenValue)
        btnCopyToken = this.findViewById(R.id.btnCopyToken)
        UIUtils.setTitleBar(this, toolbar, R.string.app_info_dev_tools_label, true)
        UIUtils.setStatusBarColored(this, R.color.status_bar_color)
        btnCopyToken.setOnClickListener() {
            onCopyTokenClicked()
        }
    }

    /**
     * Returning true marks the Up event as handled after delegating to back navigation.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPress()
        return true
    }

    private fun onCopyTokenClicked() {
        val token = tvTokenValue.text.toString()
        // When the view is empty, for example after a null token result, nothing is copied and no
        // toast is shown.
        if (token.isNotEmpty()){
            val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("BAT Firebase Token", token)
            clipboardManager.setPrimaryClip(clipData)
            UIUtils.showCustomToast(this,"Token copied to clipboard")
        }
    }
    private fun setTokenToUI() {
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
            override fun onComplete(task: Task<InstanceIdResult>) {
                // On failure the view keeps its previous text and the exception is only logged.
                if (!task.isSuccessful) {
                    Timber.tag("FCM Token").d("FetchToken failed :: ${task.exception}")
                    return
                }
                // Get new FCM registration token
                val token = task.result?.token
                Timber.tag("FCM Token").d("Token :: $token")
                // Task listeners added without an executor run on the main thread, so the view can
                // be updated directly here.
                tvTokenValue.text = token
            }
        })
    }
    private fun onBackPress() {
        onBackPressed()
    }
}
