/*
 * Displays images in ImageViews by handing each request to Glide, as the ImageLoadProxy
 * implementation that init registers with ImageLoader. Every method first drops the call when the
 * source or the view is null. Otherwise it launches a coroutine on the main dispatcher and builds
 * the same chain: decode as a bitmap, show the placeholder resource while loading, load the
 * source, and put the result into the view. The overloads differ only in which lifecycle owns the
 * request: the application, a fragment that must still be added, or an activity. The Icon, V and H
 * variants of each overload have identical bodies, so the name alone changes nothing about how an
 * image loads.
 */
package com.generic.imageLoad

import android.app.Activity
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.generic.manager.ImageLoader
import com.generic.proxy.ImageLoadProxy
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * As an object, one shared instance serves every caller. It holds no fields, so calls made from
 * different threads share no state before they reach the main dispatcher.
 */
object GlideImageLoader : ImageLoadProxy {
    fun init() {
        // Hands this singleton to ImageLoader.register. Nothing in this object calls init itself,
        // so registration happens only when outside code calls it, and a second call passes the
        // same instance again.
        ImageLoader.register(this)
    }

    /**
     * Loads a string source with no caller lifecycle. A null url or view returns at once without
     * touching the view, so whatever image or placeholder it already shows stays in place.
     */
    override fun loadIconWithUrl(url: String?, view: ImageView?, iconPlaceHolder: Int) {
        if (url != null && view != null) {
            // The coroutine is launched in GlobalScope and its Job is discarded, so nothing here
            // cancels it. Posting to Dispatchers.Main lets callers on background threads use this
            // method, since Glide must start into(view) on the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                // Utils.getApp() supplies the application context, so Glide ties the request to
                // the application's lifecycle. The request is not cleared when the screen holding
                // the view goes away, unlike in the fragment and activity overloads.
                with(Utils.getApp()) {
                    // asBitmap makes Glide decode to a Bitmap, so an animated GIF source shows
                    // only its first frame. into(view) also replaces any earlier Glide request on
                    // the same view, so a reused list item ends up with the latest call's image
                    // rather than a stale one.
                    Glide.with(this)
                        .asBitmap()
                        .placeholder(iconPlaceHolder)
                        .load(url)
                        .into(view)
                }
            }
        }
    }

    /**
     * Same steps as loadIconWithUrl; only the method name differs.
     */
    override fun loadVImageWithUrl(url: String?, view: ImageView?, iconPlaceHolder: Int) {
        if (url != null && view != null) {
            GlobalScope.launch(Dispatchers.Main) {
                with(Utils.getApp()) {
                    Glide.with(this)
                        .asBitmap()
                        .placeholder(iconPlaceHolder)
                        .load(url)
                        .into(view)
                }
            }
        }
    }

    /**
     * Same steps as loadIconWithUrl, so a change to how string sources load must be repeated in
     * all three variants.
     */
    override fun loadHImageWithUrl(url: String?, view: ImageView?, iconPlaceHolder: Int) {
        if (url != null && view != null) {
            GlobalScope.launch(Dispatchers.Main) {
                with(Utils.getApp()) {
                    Glide.with(this)
                        .asBitmap()
                        .placeholder(iconPlaceHolder)
                        .load(url)
                        .into(view)
                }
            }
        }
    }

    /**
     * Takes an android Uri instead of a string. Glide chooses how to fetch an image from the type
     * of the object passed to load, so only that argument's type differs from the string
     * overloads.
     */
    override fun loadIconWithUri(url: Uri?, view: ImageView?, iconPlaceHolder: Int) {
        if (url != null && view != null) {
            GlobalScope.launch(Dispatchers.Main) {
                with(Utils.getApp()) {
                    Glide.with(this)
                        .asBitmap()
                        .placeholder(iconPlaceHolder)
                        .load(url)
                        .into(view)
                }
            }
        }
    }

    override fun loadVImageWithUri(url: Uri?, view: ImageView?, iconPlaceHolder: Int) {
        if (url != null && view != null) {
            GlobalScope.launch(Dispatchers.Main) {
                with(Utils.getApp()) {
                    Glide.with(this)
                        .asBitmap()
                        .placeholder(iconPlaceHolder)
                        .load(url)
                        .into(view)
                }
            }
        }
    }

    override fun loadHImageWithUri(url: Uri?, view: ImageView?, iconPlaceHolder: Int) {
        if (url != null && view != null) {
            GlobalScope.launch(Dispatchers.Main) {
                with(Utils.getApp()) {
                    Glide.with(this)
                        .asBitmap()
                        .placeholder(iconPlaceHolder)
                        .load(url)
                        .into(view)
                }
            }
        }
    }

    /**
     * Binds the request to the fragment, so Glide pauses it when the fragment stops and clears it
     * when the fragment is destroyed. The view may then be left showing the placeholder.
     */
    override fun loadIconWithUrl(
        fragment: Fragment,
        url: String?,
        view: ImageView?,
        iconPlaceHolder: Int
    ) {
        if (url != null && view != null) {
            GlobalScope.launch(Dispatchers.Main) {
                // The request follows this fragment's lifecycle. Because the call runs on a later
                // main-loop pass, a fragment no longer added by then (Glide rejects a detached
                // one) gets no request.
                with(fragment) {
                    if (!isAdded) return@launch
                    // Inside with(fragment), this is the Fragment, so Glide.with resolves to its
                    // Fragment overload rather than the Context one.
                    Glide.with(this)
                        .asBitmap()
                        .placeholder(iconPlaceHolder)
                        .load(url)
                        .into(view)
                }
            }
        }
    }

    /**
     * Same checks as the fragment overload of loadIconWithUrl: a non-null source and view at call
     * time, then isAdded at dispatch time.
     */
    override fun loadVImageWithUrl(
        fragment: Fragment,
        url: String?,
        view: ImageView?,
        iconPlaceHolder: Int
    ) {
        if (url != null && view != null) {
            GlobalScope.launch(Dispatchers.Main) {
                with(fragment) {
                    if (!isAdded) return@launch
                    Glide.with(this)
                        .asBitmap()
                        .placeholder(iconPlaceHolder)
                        .load(url)
                        .into(view)
                }
            }
        }
    }

    override fun loadHImageWithUrl(
        fragment: Fragment,
        url: String?,
        view: ImageView?,
        iconPlaceHolder: Int
    ) {
        if (url != null && view != null) {
            GlobalScope.launch(Dispatchers.Main) {
                with(fragment) {
                    if (!isAdded) return@launch
                    Glide.with(this)
                        .asBitmap()
                        .placeholder(iconPlaceHolder)
                        .load(url)
                        .into(view)
                }
            }
        }
    }

    /**
     * The Uri form of the fragment overload keeps the same isAdded gate, so a Uri request for a
     * removed fragment is dropped the same way.
     */
    override fun loadIconWithUri(
        fragment: Fragment,
        url: Uri?,
        view: ImageView?,
        iconPlaceHolder: Int
    ) {
        if (url != null && view != null) {
            GlobalScope.launch(Dispatchers.Main) {
                with(fragment) {
                    if (!isAdded) return@launch
                    Glide.with(this)
                        .asBitmap()
                        .placeholder(iconPlaceHolder)
                        .load(url)
                        .into(view)
                }
            }
        }
    }

    override fun loadVImageWithUri(
        fragment: Fragment,
        url: Uri?,
        view: ImageView?,
        iconPlaceHolder: Int
    ) {
        if (url != null && view != null) {
            GlobalScope.launch(Dispatchers.Main) {
                with(fragment) {
                    if (!isAdded) return@launch
                    Glide.with(this)
                        .asBitmap()
                        .placeholder(iconPlaceHolder)
                        .load(url)
                        .into(view)
                }
            }
        }
    }

    override fun loadHImageWithUri(
        fragment: Fragment,
        url: Uri?,
        view: ImageView?,
        iconPlaceHolder: Int
    ) {
        if (url != null && view != null) {
            GlobalScope.launch(Dispatchers.Main) {
                with(fragment) {
                    if (!isAdded) return@launch
                    Glide.with(this)
                        .asBitmap()
                        .placeholder(iconPlaceHolder)
                        .load(url)
                        .into(view)
                }
            }
        }
    }

    /**
     * The request follows the activity's lifecycle, so Glide pauses it when the activity stops and
     * clears it when the activity is destroyed.
     */
    override fun loadIconWithUrl(
        activity: Activity,
        url: String?,
        view: ImageView?,
        iconPlaceHolder: Int
    ) {
        if (url != null && view != null) {
            GlobalScope.launch(Dispatchers.Main) {
                // with(activity) makes this the activity inside the block, so Glide.with(this)
                // resolves to its Activity overload rather than the Context one.
                with(activity) {
                    Glide.with(this)
                        .asBitmap()
                        .placeholder(iconPlaceHolder)
                        .load(url)
                        .into(view)
                }
            }
        }
    }

    override fun loadVImageWithUrl(
        activity: Activity,
        url: String?,
        view: ImageView?,
        iconPlaceHolder: Int
    ) {
        if (url != null && view != null) {
            GlobalScope.launch(Dispatchers.Main) {
                with(activity) {
                    Glide.with(this)
                        .asBitmap()
                        .placeholder(iconPlaceHolder)
                        .load(url)
                        .into(view)
                }
            }
        }
    }

    override fun loadHImageWithUrl(
        activity: Activity,
        url: String?,
        view: ImageView?,
        iconPlaceHolder: Int
    ) {
        if (url != null && view != null) {
            GlobalScope.launch(Dispatchers.Main) {
                with(activity) {
                    Glide.with(this)
                        .asBitmap()
                        .placeholder(iconPlaceHolder)
                        .load(url)
                        .into(view)
                }
            }
        }
    }

    override fun loadIconWithUri(
        activity: Activity,
        url: Uri?,
        view: ImageView?,
        iconPlaceHolder: Int
    ) {
        if (url != null && view != null) {
            GlobalScope.launch(Dispatchers.Main) {
                with(activity) {
                    Glide.with(this)
                        .asBitmap()
                        .placeholder(iconPlaceHolder)
                        .load(url)
                        .into(view)
                }
            }
        }
    }

    override fun loadVImageWithUri(
        activity: Activity,
        url: Uri?,
        view: ImageView?,
        iconPlaceHolder: Int
    ) {
        if (url != null && view != null) {
            GlobalScope.launch(Dispatchers.Main) {
                with(activity) {
                    Glide.with(this)
                        .asBitmap()
                        .placeholder(iconPlaceHolder)
                        .load(url)
                        .into(view)
                }
            }
        }
    }

    override fun loadHImageWithUri(
        activity: Activity,
        url: Uri?,
        view: ImageView?,
        iconPlaceHolder: Int
    ) {
        if (url != null && view != null) {
            GlobalScope.launch(Dispatchers.Main) {
                with(activity) {
                    Glide.with(this)
                        .asBitmap()
                        .placeholder(iconPlaceHolder)
                        .load(url)
                        .into(view)
                }
            }
        }
    }

    /**
     * File sources are accepted only with an activity owner. The parameter named url holds a File
     * here, which Glide reads from local storage.
     */
    override fun loadIconWithFile(
        activity: Activity,
        url: File?,
        view: ImageView?,
        iconPlaceHolder: Int
    ) {
        if (url != null && view != null) {
            GlobalScope.launch(Dispatchers.Main) {
                with(activity) {
                    Glide.with(this)
                        .asBitmap()
                        .placeholder(iconPlaceHolder)
                        .load(url)
                        .into(view)
                }
            }
        }
    }

    override fun loadVImageWithFile(
        activity: Activity,
        url: File?,
        view: ImageView?,
        iconPlaceHolder: Int
    ) {
        if (url != null && view != null) {
            GlobalScope.launch(Dispatchers.Main) {
                with(activity) {
                    Glide.with(this)
                        .asBitmap()
                        .placeholder(iconPlaceHolder)
                        .load(url)
                        .into(view)
                }
            }
        }
    }

    /**
     * The last of the File variants, and the same chain as loadIconWithFile. Editing the request
     * chain in one method leaves the other twenty unchanged, so every copy must be kept in step.
     */
    override fun loadHImageWithFile(
        activity: Activity,
        url: File?,
        view: ImageView?,
        iconPlaceHolder: Int
    ) {
        if (url != null && view != null) {
            GlobalScope.launch(Dispatchers.Main) {
                with(activity) {
                    Glide.with(this)
                        .asBitmap()
                        .placeholder(iconPlaceHolder)
                        .load(url)
                        .into(view)
                }
            }
        }
    }

}
