/*
 * Builds the home index tab, which is a paged comment list headed by an auto-scrolling banner. Two
 * LiveData streams from the view model feed it: commentList goes into the comment adapter and
 * indexList into the banner adapter. commentPage is the shared page counter: load-more increments
 * it, and the comment observer reads it to choose between replacing and appending rows. Observers
 * and views are set up before the final two requests start the loads.
 */
package com.generic.community.ui.home.inner

import android.widget.FrameLayout
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.generic.base.BaseFragment
import com.generic.community.R
import com.generic.community.model.BannerBean
import com.generic.community.ui.adapter.IndexBannerAdapter
import com.generic.community.ui.comment.CommentAdapter
import com.generic.data.account.CommentBean
import com.generic.manager.down.DownManager
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

class InnerIndexFragment : BaseFragment<InnerViewModel>() {

    val adapter = CommentAdapter()
    val bannerAdapter = IndexBannerAdapter(arrayListOf())

    override fun initContentLayout(): Int {
        return R.layout.inner_index_fragment
    }

    override fun initData() {
        super.initData()

        viewModel?.commentList?.observe(this, object : Observer<List<CommentBean>> {
            override fun onChanged(list: List<CommentBean>) {
                // Ending the load-more state first stops the footer from staying in its loading
                // state, whatever the result.
                adapter.loadMoreModule.loadMoreComplete()
                // Page 1 means a fresh load, so the old rows go, while later pages append. An
                // empty page turns load-more off, which marks the end of the comments.
                if (viewModel.commentPage == 1) {
                    adapter.data.clear()
                }
                if (list.isNotEmpty()) {
                    adapter.loadMoreModule.isEnableLoadMore = true
                    adapter.addData(list)
                } else {
                    adapter.loadMoreModule.isEnableLoadMore = false
                }
            }
        })

        viewModel?.indexList?.observe(this, object : Observer<List<BannerBean>> {
            override fun onChanged(list: List<BannerBean>) {
                // An empty banner list leaves the previous slides in place.
                if (list.isNotEmpty()) {
                    bannerAdapter.setDatas(list)
                    bannerAdapter.notifyDataSetChanged()
                }
            }
        })

        rootView?.run {
            findViewById<RecyclerView>(R.id.rlv).layoutManager = LinearLayoutManager(activity)
            findViewById<RecyclerView>(R.id.rlv).adapter = adapter
            adapter.setEmptyView(R.layout.layout_empty)
            adapter.loadMoreModule.isEnableLoadMore = true
            adapter.loadMoreModule.enableLoadMoreEndClick = false
            adapter.loadMoreModule.isAutoLoadMore = true
            // Load-more fires automatically when the footer comes into view, even when the first
            // page does not fill the screen.
            adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
            adapter.loadMoreModule.setOnLoadMoreListener {
                // A null page counts as 1, so the first load-more requests page 2, and the
                // observer then appends instead of replacing.
                viewModel?.commentPage = (viewModel?.commentPage ?: 1) + 1
                viewModel?.getCommentList()
            }
            adapter.setOnItemClickListener { adapter, _, position ->
                val data = adapter.data[position]
                when (data) {
                    is CommentBean -> {
                        ARouter.getInstance().build("/community/info")
                                .withString("page", "/community/subject/reply")
                                .withSerializable("comment", data)
                                .navigation()
                    }
                }
            }

            //banner
            val view = LayoutInflater.from(activity).inflate(R.layout.header_inner_index_banner, null)
            // The header is set to full width and 216 dp, which is converted to pixels for the
            // device density.
            view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(216f))
            view.findViewById<Banner<BannerBean, IndexBannerAdapter>>(R.id.banner).run {
                // Tying the banner to the fragment's lifecycle lets its 2500 ms autoplay follow
                // the fragment.
                addBannerLifecycleObserver(this@InnerIndexFragment)
                setAdapter(bannerAdapter)
                setIndicator(CircleIndicator(this@InnerIndexFragment.activity))
                setLoopTime(2500L)
                setOnBannerListener(object : OnBannerListener<BannerBean> {
                    override fun OnBannerClick(data: BannerBean?, position: Int) {
                        // The slide is looked up in bannerAdapter by position instead of using the
                        // data argument. Only a state of exactly 1 starts a download of its url,
                        // with pn and name passed along.
                        val bannerData = bannerAdapter.getData(position)
                        if (bannerData != null) {
                            val state = bannerData.state
                            if (state != null && state == 1) {
                                DownManager.start(bannerData.url, bannerData.pn, bannerData.name)
                            }
                        }
                    }
                })
                start()
            }
            // As an adapter header, the banner scrolls together with the comments.
            adapter.addHeaderView(view)
        }

        // Both loads start only now, after the observers and views exist.
        viewModel?.getIndexData()
        viewModel?.getCommentList()
    }
}
