/*
 * Shows a web page in an embedded WebView, either a URL passed in the launching intent or one of
 * two bundled asset pages, chosen by the "page" extra. onCreate reads the extras, wires the header
 * back button, configures the WebView and its clients, and only then loads, so the first load
 * already goes through those clients. The chrome client drives the progress bar and header title.
 * The view client keeps link navigation inside the WebView, and the download listener hands
 * download URLs to another app. Lifecycle callbacks are forwarded to the WebView, and the back key
 * walks WebView history before closing.
 */
package com.generic.park.ui.a

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.generic.base.BBA
import com.generic.park.databinding.ABrowserBinding
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * Description: webView浏览页面
 */
@Route(path = "/browser/home")
class BrowserA : BBA() {
    /**
     * Starts as PAGE_DEFAULT; onCreate overrides it from the "page" extra.
     */
    var mPage = PAGE_DEFAULT
    var mUrl = ""
    lateinit var vb: ABrowserBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        vb = ABrowserBinding.inflate(layoutInflater)
        setContentView(vb.root)
        // A missing extra returns the current value, so the screen falls back to PAGE_DEFAULT and
        // loads mUrl.
        mPage = intent.getIntExtra("page", mPage)
        // A missing extra keeps the initial value.
        mUrl = intent.getStringExtra(PARAMS_URL) ?: mUrl
        vb.header.iBtnBack.setOnClickListener { finish() }
        initWebView()
        loadUrl()
    }

    private fun loadUrl() {
        // Any value other than the three constants matches no branch, so nothing is loaded.
        when (mPage) {
            PAGE_DEFAULT -> vb.webView.loadUrl(mUrl)
            PAGE_USER_POLICY -> vb.webView.loadUrl("file:////android_asset/agreement.html")
            PAGE_PRIVATE_POLICY -> vb.webView.loadUrl("file:////android_asset/policy.html")
        }
    }

    private fun initWebView() {
        vb.webView.settings.apply {
            // Together with the next two settings, the page is laid out at its own viewport width
            // and then zoomed out to fit the screen width.
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            useWideViewPort = true
            loadWithOverviewMode = true
            //启用js
            @SuppressLint("SetJavaScriptEnabled")
            javaScriptEnabled = true
            //允许访问内容提供者
            allowContentAccess = true
            databaseEnabled = true
            domStorageEnabled = true
            setAppCacheEnabled(true)
            savePassword = true
            //允许保存表单数据
            saveFormData = true
            // The safeBrowsingEnabled setter only exists from API 26, hence the guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                safeBrowsingEnabled = false
            }
        }
        vb.webView.isDrawingCacheEnabled = true
        vb.webView.webChromeClient = MyWebChromeClient()
        vb.webView.webViewClient = MyWebViewClient()
        //下载交给外部浏览器处理
        vb.webView.setDownloadListener(MyWebViewDownLoadListener())
    }

    //下载交给外部浏览器处理
    private inner class MyWebViewDownLoadListener : DownloadListener {
        /**
         * Every download is sent as an ACTION_VIEW intent. If no installed app can handle the URI,
         * startActivity throws ActivityNotFoundException.
         */
        override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long,
        ) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
    }

    private inner class MyWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            val progressBar = vb.progressBar
            // Below 100 the bar is shown and advanced. Exactly 100 hides it, so the bar appears
            // again when the next page starts loading.
            if (newProgress < 100) {
                progressBar.visibility = View.VISIBLE
                progressBar.progress = newProgress
            }
            if (newProgress == 100) {
                progressBar.visibility = View.GONE
            }
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // The header follows each title the page reports, so it changes as the user navigates
            // inside the WebView.
            vb.header.tvTitle.text = title
        }
    }

    private inner class MyWebViewClient : WebViewClient() {
        /**
         * Loading the URL here and returning true keeps every link inside this WebView. A null URL
         * reloads mUrl.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url ?: mUrl)
            return true
        }

        override fun onReceivedSslError(
            webView: WebView,
            sslErrorHandler: SslErrorHandler?,
            sslError: SslError,
        ) {
            //证书错误时交由默认处理，取消加载
            super.onReceivedSslError(webView, sslErrorHandler, sslError)
        }

        override fun onReceivedError(
            webView: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String,
        ) {
            super.onReceivedError(webView, errorCode, description, failingUrl)
        }
    }

    override fun onResume() {
        super.onResume()
        vb.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        vb.webView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        vb.webView.destroy()
    }

    /**
     * Back steps through the WebView's history first, and the activity only closes once there is
     * no earlier page.
     */
    override fun onBackPressed() {
        if (vb.webView.canGoBack()) {
            vb.webView.goBack()
        } else {
            finish()
        }
    }

    companion object {
        const val PARAMS_URL = "url"
        const val PAGE_DEFAULT = 0//加载传入的url
        const val PAGE_USER_POLICY = 1//用户协议
        const val PAGE_PRIVATE_POLICY = 2//隐私政策

        /**
         * url is only used when page is PAGE_DEFAULT, because the two policy pages load fixed
         * asset files.
         */
        fun launch(a: Activity, page: Int,url: String = "") {
            a.startActivity(Intent(a, BrowserA::class.java).apply {
                putExtra("page", page)
                putExtra(PARAMS_URL, url)
            })
        }
    }
}
