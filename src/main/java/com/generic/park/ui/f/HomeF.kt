/*
 * Shows the home screen: a two-column grid of topics, topped by a header with a search box,
 * settings and message buttons, three featured topics and a banner carousel. bindUI builds the
 * adapter and the header, and the header subscribes to the view model's top3 and banner data.
 * bindData then asks the view model to load the banner, top3 and list data, and appends each list
 * emission to the grid. Most taps check login through AccountManager, call vm.getSubject with a
 * topic id and open CommentF in ContainerA once the call returns through its callback. The adapter
 * and hvb are lateinit, so bindUI must run before bindData's list observer fires.
 */
package com.generic.park.ui.f

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.generic.base.App
import com.generic.base.BF
import com.generic.manager.down.DownManager
import com.generic.park.databinding.HHomeBinding
import com.generic.park.databinding.HomeFragmentBinding
import com.generic.park.m.AppVM
import com.generic.park.m.account.AccountManager
import com.generic.park.m.topic.TopicBanner
import com.generic.park.ui.a.ContainerA
import com.generic.park.ui.rlva.HomeAdapter
import com.generic.park.ui.vpa.TopicBannerAdapter
import com.generic.park.utils.glide.GlideHelper
import com.generic.park.vm.HomeVM

class HomeF : BF<HomeFragmentBinding, HomeVM>() {
    override fun bindVB(inflater: LayoutInflater): HomeFragmentBinding {
        return HomeFragmentBinding.inflate(layoutInflater)
    }

    override fun bindVM(): HomeVM {
        // Builds HomeVM directly through the application factory's create instead of a
        // fragment-scoped provider, so each call yields a new instance.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(App.getInstance())
            .create(HomeVM::class.java)
    }

    override fun bindUI() {
        vb.rlv.layoutManager = GridLayoutManager(activity, 2)
        adapter = HomeAdapter(ArrayList())
        // Building the header also registers the top3 and banner observers, so vm must already be
        // bound at this point.
        adapter.addHeaderView(getHeaderView())
        vb.rlv.adapter = adapter
        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val bean = adapter.data[position]
            if (AccountManager.checkLogin()) {
                // The topic screen opens only when getSubject invokes its callback, and no request
                // is made when checkLogin returns false.
                vm.getSubject(bean.topicId) {
                    ContainerA.launch(CommentF())
                }
            }
        }
    }

    lateinit var adapter:HomeAdapter
    private fun getHeaderView(): View {
        hvb = HHomeBinding.inflate(layoutInflater)
        hvb.banner.addBannerLifecycleObserver(this)
        // Each emission reassigns all three images, titles and click listeners. A missing top item
        // shows an empty title, and tapping it requests topic id 0.
        vm.top3.observe(this) {
            it?.run {

                val top1 = top1
                GlideHelper.loadUrl(top1?.img ?: "", hvb.iv1)
                hvb.tv1.text = top1?.title ?: ""
                hvb.iv1.setOnClickListener {
                    if (AccountManager.checkLogin()) {
                        vm.getSubject(top1?.topicId ?: 0L) {
                            ContainerA.launch(CommentF())
                        }
                    }
                }

                val top2 = top2
                GlideHelper.loadUrl(top2?.img ?: "", hvb.iv2)
                hvb.tv2.text = top2?.title ?: ""
                hvb.iv2.setOnClickListener {
                    if (AccountManager.checkLogin()) {
                        vm.getSubject(top2?.topicId ?: 0L) {
                            ContainerA.launch(CommentF())
                        }
                    }
                }

                val top3 = top3
                GlideHelper.loadUrl(top3?.img ?: "", hvb.iv3)
                hvb.tv3.text = top3?.title ?: ""
                hvb.iv3.setOnClickListener {
                    if (AccountManager.checkLogin()) {
                        vm.getSubject(top3?.topicId ?: 0L) {
                            ContainerA.launch(CommentF())
                        }
                    }
                }

            }
        }
        vm.banner.observe(this) {
            if (it.isNullOrEmpty()) return@observe
            var list = it.toMutableList()
            // With ads on, keep only the first banner and append an ad entry
            if (AppVM.isAdOpen()){
                // For example, three banners with ads on become the first banner plus one ad
                // entry, two slides in all, while a single banner just gains the ad.
                if (list.size > 1) list = list.subList(0, 1)
                list.add(TopicBanner.newAd())
            }
            hvb.banner.setAdapter(TopicBannerAdapter(list))
                .setIndicator(hvb.bannerIndicator, false)
                .setOnBannerListener { data, _ ->
                    val bean = if (data is TopicBanner?) data else return@setOnBannerListener
                    // Only a state of 1 with a download URL beginning with "http" starts a
                    // download. Every other banner opens its topic after a login check.
                    if (bean != null && bean.state == 1 && bean.down_url?.startsWith("http") == true) {
                        DownManager.start(bean.down_url, bean.pn, bean.name)
                    } else if (AccountManager.checkLogin()) {
                        vm.getSubject(bean?.topicId ?: 0L){
                            ContainerA.launch(CommentF())
                        }
                    }
                }.start()
        }
        hvb.aEt.setOnClickListener {
            // The search mode is set on SearchF's shared field before the new fragment is
            // launched.
            SearchF.type = SearchF.SUBJECT
            ContainerA.launch(SearchF())
        }
        hvb.aIv.setOnClickListener {
            if (AccountManager.checkLogin()){
                ContainerA.launch(SettingF())
            }
        }
        hvb.aIvMessage.setOnClickListener {
            if (AccountManager.checkLogin()){
                ContainerA.launch(MessageF())
            }
        }

        return hvb.root
    }

    lateinit var hvb: HHomeBinding
    override fun bindData() {
        vm.getBanner()
        vm.getTop3()
        vm.getList()
        vm.list.observe(this) {
            if (it.isNullOrEmpty()) return@observe
            // addData appends, so every non-empty emission adds to the grid rather than replacing
            // its contents. Null or empty emissions are ignored.
            adapter.addData(it)
            adapter.notifyDataSetChanged()
        }
    }
}
