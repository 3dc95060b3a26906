/*
 * A detail screen for one Guide. bindUI splits the guide's content into typed GG items for a
 * GuideMA list topped by a like/dislike header, and sends header clicks to GuideVM.good or
 * GuideVM.bad. bindData marks the guide read, seeds the header counts and observes the view
 * model's good and bad counts. Each new positive count is copied into bean, the header and the
 * parent GuideListF. bindData uses the lateinit adapter, so bindUI must have run first.
 */
package com.generic.park.ui.f

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.generic.base.BF
import com.generic.park.databinding.GuideItemFBinding
import com.generic.park.mobile.guide.GG
import com.generic.park.mobile.guide.Guide
import com.generic.park.ui.rlva.GuideMA
import com.generic.park.vm.GuideVM

class GuideItemF(b: Guide = Guide()) : BF<GuideItemFBinding, GuideVM>() {
    lateinit var adapter: GuideMA
    /**
     * Holds the counts last shown; the observers compare new counts against it to skip repeated
     * values.
     */
    var bean: Guide = b
    /** The list the guide was opened from; it is told of new counts. */
    var list: GuideListF? = null

    override fun bindVB(inflater: LayoutInflater): GuideItemFBinding =
        GuideItemFBinding.inflate(inflater)


    override fun bindVM(): GuideVM = bindVM(GuideVM::class.java)

    override fun bindUI() {
        vb.header.apply {
            iBtnBack.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    activity?.finish()
                }
            })
            tvTitle.text = bean.title
        }

        vb.rlv.layoutManager = LinearLayoutManager(activity)

        val data = getData()
        adapter = GuideMA()
        vb.rlv.adapter = adapter
        adapter.addData(data)

        adapter.mListener = object : GuideMA.GuideClickListener {
            override fun onClick(type: Int) {
                // Click type 1 sends a like and every other type sends a dislike; a null guide ID
                // is sent as 0.
                if (type == 1) {
                    vm.good(bean.ID ?: 0)
                } else {
                    vm.bad(bean.ID ?: 0)
                }
            }
        }


    }

    // Header item (type 0) first, then one item per content line:
    // image URL (3), "[t1]" title (1), "[t2]" title (2) or plain text (4)
    private fun getData(): List<GG> {
        val ret = mutableListOf<GG>()

        // Empty or null content still splits into one empty line, so the list gets the header plus
        // one blank text item.
        val items = (bean.content ?: "").split("\n")

        ret.add(GG("", 0))

        for (line in items) {
            when {
                line.startsWith("http") -> {
                    ret.add(GG(line, 3))
                }
                // The replace removes every "[t1]" in the line, not just the prefix. For example,
                // "[t1]Parking\n[t2]Fees\nOpen daily" gives the header, then ("Parking",1),
                // ("Fees",2) and ("Open daily",4).
                line.startsWith("[t1]") -> {
                    ret.add(GG(line.replace("[t1]", ""), 1))
                }
                line.startsWith("[t2]") -> {
                    ret.add(GG(line.replace("[t2]", ""), 2))
                }
                else -> {
                    ret.add(GG(line, 4))
                }
            }

        }

        return ret
    }

    override fun bindData() {
        vm.read(bean.ID ?: 0)
        // Missing counts are shown as 1 in the header.
        adapter.updateHeaderData(bean.like ?: 1, bean.un_like ?: 1)

        vm.badCount.observe(this, object : Observer<Int> {
            override fun onChanged(count: Int?) {
                // Example: with bean.un_like at 3, a count of 4 updates bean, the header and
                // list.onBad(4), while a repeated 3, a 0 or a null changes nothing.
                if ((count ?: 0) > 0) {
                    if (bean.un_like == count) {
                        return
                    }
                    bean.un_like = count

                    adapter.updateHeaderData(
                        bean.like ?: 1,
                        bean.un_like ?: 1
                    )
                    list?.onBad(count ?: 0)
                }

            }
        })
        vm.goodCount.observe(this, object : Observer<Int> {
            override fun onChanged(count: Int?) {
                // Likes follow the same rule and are reported through list.onGood.
                if ((count ?: 0) > 0) {
                    if (bean.like == count) {
                        return
                    }

                    bean.like = count
                    adapter.updateHeaderData(
                        bean.like ?: 1,
                        bean.un_like ?: 1
                    )
                    list?.onGood(count ?: 0)
                }

            }
        })
    }
}
