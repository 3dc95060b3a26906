/*
 * Shows a paged product list with a header that holds a banner carousel, three featured products
 * and a search entry. bindUI builds the adapter and the header, and bindData starts three
 * view-model loads and observes banner, top3 and goods. The banner and top3 observers draw into
 * hb, so the header must be inflated before they deliver. Scrolling to the end raises vm.page and
 * fetches again, and the goods observer appends each page until an empty one ends paging. Tapping
 * a product puts the chosen ECGood in the shared EcGoodDetailF.data field and then launches the
 * detail screen.
 */
package com.generic.park.ui.f

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.generic.base.App
import com.generic.base.BF
import com.generic.manager.down.DownManager
import com.generic.park.R
import com.generic.park.databinding.EcFragmentBinding
import com.generic.park.databinding.HEcBinding
import com.generic.park.m.AppVM
import com.generic.park.m.account.AccountManager
import com.generic.park.m.ec.ECActive
import com.generic.park.m.ec.ECGood
import com.generic.park.m.ec.TBVM
import com.generic.park.ui.a.ContainerA
import com.generic.park.ui.rlva.ECAdapter
import com.generic.park.ui.vpa.ECBannerAdapter
import com.generic.park.utils.glide.GlideHelper
import com.generic.park.vm.ECVM

class ECF : BF<EcFragmentBinding, ECVM>() {
    /**
     * Starts empty; each goods page is appended to it, so rows build up across pages.
     */
    lateinit var adapter: ECAdapter
    /**
     * Set by getHeaderView during bindUI and read by the banner and top3 observers.
     */
    lateinit var hb: HEcBinding

    override fun bindVB(inflater: LayoutInflater): EcFragmentBinding {
        return EcFragmentBinding.inflate(layoutInflater)
    }

    override fun bindVM(): ECVM {
        // The factory's create builds a new ECVM on each call, so this instance is not kept in the
        // fragment's ViewModelStore or shared with other screens.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(App.getInstance())
            .create(ECVM::class.java)
    }

    override fun bindUI() {
        vb.rlv.layoutManager = LinearLayoutManager(activity)
        adapter = ECAdapter(ArrayList())
        vb.rlv.adapter = adapter
        adapter.addHeaderView(getHeaderView())
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.loadMoreModule.enableLoadMoreEndClick = false
        // Loads the next page on its own near the end of the list, even when the first page does
        // not fill the screen.
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        adapter.loadMoreModule.setOnLoadMoreListener{
            // The page is raised before the fetch, so if it is 1, the first load-more asks for
            // page 2.
            vm.page = vm.page + 1
            vm.getGoods()
        }
        adapter.setOnItemClickListener { a, _, p ->
            if (AccountManager.checkLogin()) {
                // EcGoodDetailF is built with no arguments, so the chosen good goes through its
                // static field.
                EcGoodDetailF.data = a.data[p] as ECGood
                ContainerA.launch(EcGoodDetailF())
            }
        }
    }

    override fun bindData() {
        vm.getActivate()
        vm.getGoodTop3()
        vm.getGoods()
        vm.banner.observe(this) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            var list = it
            // With ads on, show only the first banner followed by an ad entry
            if (AppVM.isAdOpen()) {
                if (list.size > 1) {
                    list = list.subList(0, 1)
                }
                // For example, three banners become two pages: the first banner and then the ad; a
                // single banner also gets the ad added.
                list.add(ECActive.newAd())
            }
            hb.banner.setAdapter(ECBannerAdapter(list))
                .setIndicator(hb.bannerIndicator, false)
                .setOnBannerListener { any, _ ->
                    val active = any as ECActive?
                    if (active != null && active.state == 1 && active.down_url?.startsWith("http") == true) {
                        DownManager.start(active.down_url, active.pn, active.name)
                        return@setOnBannerListener
                    }
                    // Skipped when the fragment is no longer attached to an activity.
                    activity?.let { ac ->
                        TBVM.open(active?.active_url ?: "", ac)
                    }
                }
                .start()
        }
        vm.top3.observe(this) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            get(0, it)?.apply {
                GlideHelper.loadUrl(pic1, hb.iv1)
                hb.tv1.text = title
                hb.tvPrice1.text = "￥${price_now}"
                hb.tvCoupon1.text = "领${price_coupon}元券"
                hb.v1.setOnClickListener {
                    // Inside apply, this is the ECGood for the slot.
                    EcGoodDetailF.data = this
                    ContainerA.launch(EcGoodDetailF())
                }
            }
            get(1, it)?.apply {
                GlideHelper.loadUrl(pic1, hb.iv2)
                hb.tv2.text = title
                hb.tvPrice2.text = "￥${price_now}"
                hb.tvCoupon2.text = "领${price_coupon}元券"
                hb.v2.setOnClickListener {
                    EcGoodDetailF.data = this
                    ContainerA.launch(EcGoodDetailF())
                }
            }
            get(2, it)?.apply {
                GlideHelper.loadUrl(pic1, hb.iv3)
                hb.tv3.text = title
                hb.tvPrice3.text = "￥${price_now}"
                hb.tvCoupon3.text = "领${price_coupon}元券"
                hb.v3.setOnClickListener {
                    EcGoodDetailF.data = this
                    ContainerA.launch(EcGoodDetailF())
                }
            }
        }
        vm.goods.observe(this) {
            if (it.isNullOrEmpty()) {
                // An empty or failed page ends paging.
                adapter.loadMoreModule.loadMoreEnd()
                return@observe
            }
            // addData adds this page after the rows already shown, and notifyDataSetChanged then
            // redraws the whole list.
            adapter.addData(it)
            adapter.notifyDataSetChanged()
            // Marks the load as finished so the next scroll to the end can request another page.
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    private fun get(index: Int, list: MutableList<ECGood>?): ECGood? {
        // A null list counts as empty; for example, with two items index 2 returns null rather
        // than throwing.
        val l = list ?: mutableListOf()
        return if (l.size > index) {
            l[index]
        } else {
            null
        }
    }

    private fun getHeaderView(): View {
        hb = HEcBinding.inflate(layoutInflater)
        hb.aEt.setOnClickListener {
            // The search mode is passed through a static field before launch, the same way goods
            // reach the detail screen.
            SearchF.type = SearchF.GOOD
            ContainerA.launch(SearchF())
        }
        return hb.root
    }

}
