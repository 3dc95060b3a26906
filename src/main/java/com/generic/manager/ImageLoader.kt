/*
 * Singleton that routes image-load requests to the ImageLoadProxy from getProxy(), covering
 * sources given as a String, Uri or File, with an optional Fragment or Activity. The three String
 * overloads without a Fragment or Activity first turn a relative path into a full address by
 * prepending prefix. Every other overload forwards its arguments unchanged. When getProxy() yields
 * null, each call returns without loading anything, so this object never applies the placeholder
 * itself.
 */
package com.generic.manager

import android.app.Activity
import android.net.Uri
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.generic.proxy.ImageLoadProxy

import java.io.File

object ImageLoader : BaseManager<ImageLoadProxy>(), ImageLoadProxy {

    // Base address prepended to relative image paths
    private const val prefix = "http://img.example/assets/"

    override fun loadIconWithUrl(url: String?, view: ImageView?, iconPlaceHolder: Int) {
        // Only these three plain String overloads add the prefix. A "https..." address also starts
        // with "http", so it passes through unchanged, as does a null url.
        if (url == null || url.startsWith("http")) {
            getProxy()?.loadIconWithUrl(url, view, iconPlaceHolder)
        } else {
            // Example: "a/b.png" becomes prefix + "a/b.png". An empty string is not null and does
            // not start with "http", so it becomes prefix alone.
            getProxy()?.loadIconWithUrl(prefix + url, view, iconPlaceHolder)
        }
    }

    override fun loadVImageWithUrl(url: String?, view: ImageView?, iconPlaceHolder: Int) {
        // Same rule as loadIconWithUrl; only the proxy method differs, so any change to the prefix
        // logic must be repeated in all three String overloads.
        if (url == null || url.startsWith("http")) {
            getProxy()?.loadVImageWithUrl(url, view, iconPlaceHolder)
        } else {
            getProxy()?.loadVImageWithUrl(prefix + url, view, iconPlaceHolder)
        }
    }

    override fun loadHImageWithUrl(url: String?, view: ImageView?, iconPlaceHolder: Int) {
        // Third copy of the prefix rule, here for loadHImageWithUrl.
        if (url == null || url.startsWith("http")) {
            getProxy()?.loadHImageWithUrl(url, view, iconPlaceHolder)
        } else {
            getProxy()?.loadHImageWithUrl(prefix + url, view, iconPlaceHolder)
        }
    }

    override fun loadIconWithUri(url: Uri?, view: ImageView?, iconPlaceHolder: Int) {
        // Uri sources are never prefixed, even when relative.
        getProxy()?.loadIconWithUri(url, view, iconPlaceHolder)
    }

    override fun loadVImageWithUri(url: Uri?, view: ImageView?, iconPlaceHolder: Int) {
        getProxy()?.loadVImageWithUri(url, view, iconPlaceHolder)
    }

    override fun loadHImageWithUri(url: Uri?, view: ImageView?, iconPlaceHolder: Int) {
        getProxy()?.loadHImageWithUri(url, view, iconPlaceHolder)
    }

    override fun loadIconWithUrl(fragment: Fragment, url: String?, view: ImageView?, iconPlaceHolder: Int) {
        // Fragment- and Activity-scoped String overloads skip the prefix rule, so a relative path
        // reaches the proxy as given; for example, "a/b.png" stays "a/b.png".
        getProxy()?.loadIconWithUrl(fragment, url, view, iconPlaceHolder)
    }

    override fun loadVImageWithUrl(fragment: Fragment, url: String?, view: ImageView?, iconPlaceHolder: Int) {
        getProxy()?.loadVImageWithUrl(fragment, url, view, iconPlaceHolder)
    }

    override fun loadHImageWithUrl(fragment: Fragment, url: String?, view: ImageView?, iconPlaceHolder: Int) {
        getProxy()?.loadHImageWithUrl(fragment, url, view, iconPlaceHolder)
    }

    override fun loadIconWithUri(fragment: Fragment, url: Uri?, view: ImageView?, iconPlaceHolder: Int) {
        getProxy()?.loadIconWithUri(fragment, url, view, iconPlaceHolder)
    }

    override fun loadVImageWithUri(fragment: Fragment, url: Uri?, view: ImageView?, iconPlaceHolder: Int) {
        getProxy()?.loadVImageWithUri(fragment, url, view, iconPlaceHolder)
    }

    override fun loadHImageWithUri(fragment: Fragment, url: Uri?, view: ImageView?, iconPlaceHolder: Int) {
        getProxy()?.loadHImageWithUri(fragment, url, view, iconPlaceHolder)
    }

    override fun loadIconWithUrl(activity: Activity, url: String?, view: ImageView?, iconPlaceHolder: Int) {
        getProxy()?.loadIconWithUrl(activity, url, view, iconPlaceHolder)
    }

    override fun loadVImageWithUrl(activity: Activity, url: String?, view: ImageView?, iconPlaceHolder: Int) {
        getProxy()?.loadVImageWithUrl(activity, url, view, iconPlaceHolder)
    }

    override fun loadHImageWithUrl(activity: Activity, url: String?, view: ImageView?, iconPlaceHolder: Int) {
        getProxy()?.loadHImageWithUrl(activity, url, view, iconPlaceHolder)
    }

    override fun loadIconWithUri(activity: Activity, url: Uri?, view: ImageView?, iconPlaceHolder: Int) {
        getProxy()?.loadIconWithUri(activity, url, view, iconPlaceHolder)
    }

    override fun loadVImageWithUri(activity: Activity, url: Uri?, view: ImageView?, iconPlaceHolder: Int) {
        getProxy()?.loadVImageWithUri(activity, url, view, iconPlaceHolder)
    }

    override fun loadHImageWithUri(activity: Activity, url: Uri?, view: ImageView?, iconPlaceHolder: Int) {
        getProxy()?.loadHImageWithUri(activity, url, view, iconPlaceHolder)
    }

    override fun loadIconWithFile(activity: Activity, url: File?, view: ImageView?, iconPlaceHolder: Int) {
        // File sources exist only with an Activity; the file reference, possibly null, is handed
        // on untouched.
        getProxy()?.loadIconWithFile(activity, url, view, iconPlaceHolder)
    }

    override fun loadVImageWithFile(activity: Activity, url: File?, view: ImageView?, iconPlaceHolder: Int) {
        getProxy()?.loadVImageWithFile(activity, url, view, iconPlaceHolder)
    }

    override fun loadHImageWithFile(activity: Activity, url: File?, view: ImageView?, iconPlaceHolder: Int) {
        getProxy()?.loadHImageWithFile(activity, url, view, iconPlaceHolder)
    }

}
