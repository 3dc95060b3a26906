/*
 * Declares loading images into an ImageView from a URL string, a Uri or a File. Each source comes
 * in loadH, loadV and loadIcon variants. String and Uri sources each have a host-free form, a
 * Fragment form and an Activity form, while File sources take only an Activity. Every method
 * defaults the placeholder to the launcher icon mipmap, and both the source and the view are
 * nullable in every signature.
 */
package com.generic.proxy

import android.app.Activity
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.generic.manager.R
import java.io.File

interface ImageLoadProxy : BaseProxy {

    /**
     * Defaults declared here apply to calls made through this interface type. Overriding
     * implementations cannot redeclare default values, so a different default needs a change here.
     */
    fun loadHImageWithUrl(url: String?, view: ImageView?, iconPlaceHolder: Int = R.mipmap.ic_launcher)

    /**
     * These overloads differ only in the leading host parameter. A null url or view is accepted by
     * the signature, so each implementation decides how to handle nulls.
     */
    fun loadHImageWithUrl(fragment: Fragment, url: String?, view: ImageView?, iconPlaceHolder: Int = R.mipmap.ic_launcher)

    fun loadHImageWithUrl(activity: Activity, url: String?, view: ImageView?, iconPlaceHolder: Int = R.mipmap.ic_launcher)

    fun loadVImageWithUrl(url: String?, view: ImageView?, iconPlaceHolder: Int = R.mipmap.ic_launcher)

    fun loadVImageWithUrl(fragment: Fragment, url: String?, view: ImageView?, iconPlaceHolder: Int = R.mipmap.ic_launcher)

    fun loadVImageWithUrl(activity: Activity, url: String?, view: ImageView?, iconPlaceHolder: Int = R.mipmap.ic_launcher)

    fun loadIconWithUrl(url: String?, view: ImageView?, iconPlaceHolder: Int = R.mipmap.ic_launcher)

    fun loadIconWithUrl(fragment: Fragment, url: String?, view: ImageView?, iconPlaceHolder: Int = R.mipmap.ic_launcher)

    fun loadIconWithUrl(activity: Activity, url: String?, view: ImageView?, iconPlaceHolder: Int = R.mipmap.ic_launcher)

    /**
     * Uri overloads keep the parameter name url, so named-argument calls write url = for both the
     * string and Uri forms.
     */
    fun loadHImageWithUri(url: Uri?, view: ImageView?, iconPlaceHolder: Int = R.mipmap.ic_launcher)

    fun loadHImageWithUri(fragment: Fragment, url: Uri?, view: ImageView?, iconPlaceHolder: Int = R.mipmap.ic_launcher)

    fun loadHImageWithUri(activity: Activity, url: Uri?, view: ImageView?, iconPlaceHolder: Int = R.mipmap.ic_launcher)

    fun loadVImageWithUri(url: Uri?, view: ImageView?, iconPlaceHolder: Int = R.mipmap.ic_launcher)

    fun loadVImageWithUri(fragment: Fragment, url: Uri?, view: ImageView?, iconPlaceHolder: Int = R.mipmap.ic_launcher)

    fun loadVImageWithUri(activity: Activity, url: Uri?, view: ImageView?, iconPlaceHolder: Int = R.mipmap.ic_launcher)

    fun loadIconWithUri(url: Uri?, view: ImageView?, iconPlaceHolder: Int = R.mipmap.ic_launcher)

    fun loadIconWithUri(fragment: Fragment, url: Uri?, view: ImageView?, iconPlaceHolder: Int = R.mipmap.ic_launcher)

    fun loadIconWithUri(activity: Activity, url: Uri?, view: ImageView?, iconPlaceHolder: Int = R.mipmap.ic_launcher)

    /**
     * File sources have only this Activity-hosted form, with no host-free or Fragment overload.
     */
    fun loadHImageWithFile(activity: Activity, url: File?, view: ImageView?, iconPlaceHolder: Int = R.mipmap.ic_launcher)

    fun loadVImageWithFile(activity: Activity, url: File?, view: ImageView?, iconPlaceHolder: Int = R.mipmap.ic_launcher)

    fun loadIconWithFile(activity: Activity, url: File?, view: ImageView?, iconPlaceHolder: Int = R.mipmap.ic_launcher)
}
