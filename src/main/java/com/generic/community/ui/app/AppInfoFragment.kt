/*
 * Shows the details of one app passed in through routing, with its images and a paged list of
 * comments, and lets the user open a store listing, preview images, reply to a comment or add one.
 * initData injects the routed app, requests the first comment page, and builds the screen. The
 * adapter's load-more module and the view model work in a loop: each scroll to the end bumps the
 * page and requests again, each delivered list is appended, and emptyFun turns paging off. The
 * image URLs collected into the view model's picList are what the preview screen receives.
 */
package com.generic.community.ui.app

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.generic.base.BaseFragment
import com.generic.community.R
import com.generic.community.ui.comment.CommentAdapter
import com.generic.data.account.AppBean
import com.generic.data.account.CommentBean
import com.generic.manager.AccountManager
import com.generic.manager.ImageLoader
import com.generic.manager.ToastManager

class AppInfoFragment: BaseFragment<AppInfoViewModel>() {

    override fun initContentLayout(): Int = R.layout.app_info_fragment

    @Autowired(name = "app") @JvmField var app: AppBean? = null

    lateinit var adapter: CommentAdapter

    override fun initData() {
        // Injection must run before anything reads app, because app is only filled from the routed
        // arguments here.
        ARouter.getInstance().inject(this)
        super.initData()
        // A missing app or appId sends "0" as the id.
        viewModel.getAppComments("${app?.appId ?: 0}")
        // Once the view model calls emptyFun, load-more is switched off, so reaching the end of
        // the list no longer triggers requests.
        viewModel.emptyFun = {
            adapter.loadMoreModule.isEnableLoadMore = false
        }
        viewModel.list.observe(this, Observer {
            // Ends the load-more footer's loading state for every page, so the next page can load.
            adapter.loadMoreModule.loadMoreComplete()
            it?.let {
                // An empty page appends nothing; return@let leaves only this lambda.
                if (it.isEmpty()) return@let
                adapter.addData(it)
            }
        })
        rootView?.let {
            it.findViewById<AppCompatImageButton>(R.id.ivBtnBack).setOnClickListener {
                // The fragment is popped and its host activity finished, closing the whole screen.
                pop()
                activity?.finish()
            }
            val title = it.findViewById<AppCompatTextView>(R.id.tvTitle)
            title.text = app?.name ?: "应用详情"
            // The header is inflated without a parent, so it has no layout params until they are
            // set on the next line.
            val header = LayoutInflater.from(activity).inflate(R.layout.app_top_header, null)
            header.layoutParams = ConstraintLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )
            header.findViewById<AppCompatTextView>(R.id.tvName).text = app?.name ?: ""
            header.findViewById<AppCompatTextView>(R.id.tvInfo).text = app?.simpleDes ?: ""
            header.findViewById<AppCompatTextView>(R.id.tvInfo1).text = app?.des ?: ""
            ImageLoader.loadHImageWithUrl(app?.icon, header.findViewById<AppCompatImageView>(
                R.id.ivIcon
            ))
            // Only non-empty URLs are added, in p1 to p5 order, so indexes close up over gaps: if
            // p1 is empty and p2 and p3 are set, picList is [p2, p3] and a tap on iv2 previews
            // index 0.
            val p1 = app?.p1 ?: ""
            if (p1.isNotEmpty()) {
                viewModel?.picList?.add(p1)
                ImageLoader.loadHImageWithUrl(p1, header.findViewById<AppCompatImageView>(
                    R.id.iv1
                ))
            }
            val p2 = app?.p2 ?: ""
            if (p2.isNotEmpty()) {
                viewModel?.picList?.add(p2)
                ImageLoader.loadHImageWithUrl(p2, header.findViewById<AppCompatImageView>(
                    R.id.iv2
                ))
            }
            val p3 = app?.p3 ?: ""
            if (p3.isNotEmpty()) {
                viewModel?.picList?.add(p3)
                ImageLoader.loadHImageWithUrl(p3, header.findViewById<AppCompatImageView>(
                    R.id.iv3
                ))
            }
            val p4 = app?.p4 ?: ""
            if (p4.isNotEmpty()) {
                viewModel?.picList?.add(p4)
                ImageLoader.loadHImageWithUrl(p4, header.findViewById<AppCompatImageView>(
                    R.id.iv4
                ))
            }
            val p5 = app?.p5 ?: ""
            if (p5.isNotEmpty()) {
                viewModel?.picList?.add(p5)
                ImageLoader.loadHImageWithUrl(p5, header.findViewById<AppCompatImageView>(
                    R.id.iv5
                ))
            }

            // indexOf returns the first match, so a slot whose URL repeats an earlier slot opens
            // at the earlier index.
            header.findViewById<AppCompatImageView>(R.id.iv1).setOnClickListener {
                // Each image view passes the index of its own URL in picList, the list the preview
                // shows; an empty slot gives -1.
                preview(viewModel.picList.indexOf(p1))
            }
            header.findViewById<AppCompatImageView>(R.id.iv2).setOnClickListener {
                preview(viewModel.picList.indexOf(p2))
            }
            header.findViewById<AppCompatImageView>(R.id.iv3).setOnClickListener {
                preview(viewModel.picList.indexOf(p3))
            }
            header.findViewById<AppCompatImageView>(R.id.iv4).setOnClickListener {
                preview(viewModel.picList.indexOf(p4))
            }
            header.findViewById<AppCompatImageView>(R.id.iv5).setOnClickListener {
                preview(viewModel.picList.indexOf(p5))
            }

            val rlv = it.findViewById<RecyclerView>(R.id.rlv)
            rlv.layoutManager = LinearLayoutManager(activity)
            adapter = CommentAdapter()
            // With auto load on and the not-full-page option, the next page is requested at the
            // end of the list even when the first page does not fill the screen.
            adapter.loadMoreModule.enableLoadMoreEndClick = false
            adapter.loadMoreModule.isAutoLoadMore = true
            adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
            adapter.loadMoreModule.setOnLoadMoreListener {
                // The page counter is advanced before the same request used for the first load is
                // sent again.
                viewModel.page ++
                viewModel.getAppComments("${app?.appId ?: 0}")
            }
            adapter.setOnItemClickListener { _, _, position ->
                if (AccountManager.checkLogin()) {
                    val bean: CommentBean = adapter.data[position]
                    ARouter.getInstance().build("/community/app/reply")
                        .withSerializable("comment", bean)
                        .withSerializable("app", app)
                        .navigation()?.let { fg ->
                        if (fg is BaseFragment<*>) {
                            start(fg, true)
                        }
                    }
                }
            }
            rlv.adapter = adapter
            // The header sits above the comments, which start at position 0 of adapter.data.
            adapter.addHeaderView(header)

            // storeId 2 opens the Huawei app market, 3 opens the Tencent app store
            it.findViewById<AppCompatButton>(R.id.btnJump).setOnClickListener {
                try {
                    // Any other storeId, or a null app, leaves the button with no effect.
                    if (app?.storeId == 2) {
                        // params becomes the app id in the link; a missing value leaves the id
                        // empty.
                        val params = app?.params ?: ""
                        val url = "hiapplink://com.huawei.appmarket?appId=APP_ID_PLACEHOLDER&channelId=123412"
                            .replace("APP_ID_PLACEHOLDER", params)
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    } else if (app?.storeId == 3) {
                        // The URL is jump followed by params; in a string template a null part
                        // becomes the text "null".
                        val url = "${app?.jump}${app?.params}"
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // The intent is pinned to one activity of the store package, so
                        // startActivity throws if that package is not installed.
                        intent.setClassName("com.tencent.android.qqdownloader", "com.tencent.pangu.link.LinkProxyActivity");
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    // Any failure to start the store, including a missing target activity, only
                    // shows an error toast.
                    ToastManager.toastError("打开应用商店失败")
                }
            }

            it.findViewById<AppCompatImageButton>(R.id.add).setOnClickListener {
                // Adding a comment needs a login; the routed screen receives the same app.
                if (AccountManager.checkLogin()) {
                    ARouter.getInstance().build("/community/app/comment/add")
                        .withSerializable("app", app)
                        .navigation()?.let { fg ->
                            if (fg is BaseFragment<*>) {
                                start(fg, true)
                            }
                        }
                }
            }
        }
    }

    /**
     * Sends the whole image list together with the index to start from; -1 (no image) opens
     * nothing.
     */
    private fun preview(index: Int) {
        // A negative index comes from a slot whose URL is not in picList.
        if (index < 0) return
        ARouter.getInstance().build("/community/app/preview")
            .withInt("index", index)
            .withStringArrayList("images", viewModel.picList)
            .navigation()?.let { fg ->
                if (fg is BaseFragment<*>) {
                    start(fg, true)
                }
            }
    }
}
