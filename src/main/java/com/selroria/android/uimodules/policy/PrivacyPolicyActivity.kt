/*
 * Shows a privacy-policy or terms page in a web view, chosen by a TYPE string extra, and swaps to
 * an error image and text when the page cannot load. onCreate reads the type and loads the URL
 * only when Connectivity reports a mobile connection. It then attaches a WebViewClient whose
 * callbacks set a shared timeout flag. Ten seconds later a delayed check reads that flag and shows
 * the error if no page has become visible. showError and hideError switch the same four views
 * between the web-view layout and the error layout.
 */
package com.selroria.android.uimodules.policy

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.selroria.android.R
import com.selroria.android.databinding.ActivityPrivacyPolicyBinding
import com.selroria.android.util.helper.Connectivity
import com.selroria.android.util.helper.UIUtils

class PrivacyPolicyActivity : AppCompatActivity() {

    /**
     * Policy key passed to PolicyUtils. It comes from saved state on recreation and from the
     * launching intent otherwise.
     */
    private var type : String? = null
    private lateinit var policyUtils : PolicyUtils
    private lateinit var binding: ActivityPrivacyPolicyBinding
    /**
     * Stays true until a page commits visible content. Each page start or load error sets it true
     * again, and the ten-second check reads it.
     */
    private var timeout = true
    private var timeoutOnPageStartedURL: String? = null
    private var timeoutCurrentURL: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy)


        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = null
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(true)
        }
        UIUtils.setStatusBarColored(this@PrivacyPolicyActivity, R.color.status_bar_color)


        // A missing TYPE leaves this null, and the later type!! calls then throw.
        type = if (savedInstanceState != null) savedInstanceState.getString("TYPE") else intent.getStringExtra("TYPE")
        // Starts with the web view showing, so a successful load needs no further view switching.
        hideError()

        policyUtils = PolicyUtils(this)
        binding.policyWebView.settings.javaScriptEnabled = true
        // Only a mobile connection counts here. If none is reported, nothing is loaded and the
        // error layout shows at once.
        if(Connectivity.isMobileConnected(this)){
            binding.policyWebView.loadUrl(policyUtils.getPolicyUrl(type!!))
        }else{
            showError()
        }

        binding.policyWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                timeout = true
                timeoutOnPageStartedURL = url
                timeoutCurrentURL = view?.url
            }

            // The first visible content clears the flag, so the delayed check leaves the page
            // alone.
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                timeout = false
            }

            @TargetApi(23)
            override fun onReceivedError(view: WebView?, req: WebResourceRequest?, rerr: WebResourceError?) {
                super.onReceivedError(view, req, rerr)
                // Failures of sub-resources such as images are ignored, while a null request is
                // handled as a main-frame failure.
                if (req?.isForMainFrame == false) return
                timeout = true
                showError()
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // The base implementation cancels the load, and the error layout then replaces the
                // page.
                super.onReceivedSslError(view, handler, error)
                timeout = true
                showError()
            }
        }

        // Shows the error if the page has not become visible within 10 seconds
        Handler().postDelayed(object : Runnable {
            override fun run() {
                val tempURL = timeoutCurrentURL
                // If the flag is still set after ten seconds, the error layout is shown. That
                // happens when nothing has become visible yet or the last load failed.
                if (timeout) {
                    if (timeoutOnPageStartedURL.hashCode() == tempURL.hashCode() || timeoutCurrentURL.hashCode() == tempURL.hashCode()) {
                        showError()
                    }
                }
            }
        }, 10000)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the intent's extra rather than the field, so the same key comes back after
        // recreation.
        outState?.putString("TYPE", intent.getStringExtra("TYPE"))
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after onCreate, so the value it reads is only used by later showError calls.
        type = savedInstanceState?.getString("TYPE")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.batbda,  menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        when(item?.itemId){
            // After finishing, control still falls through to the super call, whose result is
            // returned.
            R.id.action_close -> finish()

        }

        return super.onOptionsItemSelected(item)
    }

    private fun showError() {
        binding.policyWebView.visibility = View.GONE
        binding.errorImage.visibility = View.VISIBLE
        binding.errorTitle.visibility = View.VISIBLE
        binding.errorMessage.visibility = View.VISIBLE
        // The title is the shared sorry string with "!" appended, and the message depends on the
        // policy type.
        val errorTitle = getString(R.string.mras_mras_picker_error_sorry_text) + "!"
        binding.errorTitle.text = errorTitle
        binding.errorMessage.text = policyUtils.getErrorMessage(type!!)
    }

    private fun hideError() {
        binding.errorImage.visibility = View.GONE
        binding.errorTitle.visibility = View.GONE
        binding.errorMessage.visibility = View.GONE
        binding.policyWebView.visibility = View.VISIBLE
    }

}
