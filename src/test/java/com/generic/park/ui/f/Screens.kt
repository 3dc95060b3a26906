package com.generic.park.ui.f

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.generic.park.TestServer
import com.generic.park.ui.a.ContainerA
import com.generic.park.ui.a.MainA
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Test support for the topic, EC and guide screens: the program's own screens, as a user reaches them. */
object Screens {
    /** The main screen with the given tab tapped. */
    fun main(tab: (MainA) -> View): ActivityController<MainA> {
        TestServer.start()
        val c = Robolectric.buildActivity(MainA::class.java).setup()
        tab(c.get()).performClick()
        return c
    }

    inline fun <reified F : Fragment> ActivityController<*>.fragment(): F {
        val a = get() as androidx.fragment.app.FragmentActivity
        lateinit var f: F
        TestServer.await { a.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()?.also { f = it } != null }
        return f
    }

    /** The ContainerA that the last ContainerA.launch started. */
    fun opened(): ActivityController<ContainerA> =
        Robolectric.buildActivity(ContainerA::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()

    /** Scrolls the list to its end until load-more reports the end. */
    fun pageToEnd(rlv: RecyclerView, more: BaseLoadMoreModule) {
        repeat(50) {
            if (more.loadMoreStatus == LoadMoreStatus.End) return
            rlv.scrollToPosition(rlv.adapter!!.itemCount - 1)
            TestServer.await { more.loadMoreStatus != LoadMoreStatus.Loading }
        }
        fail("load-more never ended")
    }

    /** The row view at adapter position i, once the list has laid it out. */
    fun row(rlv: RecyclerView, i: Int): View {
        rlv.scrollToPosition(i)
        TestServer.await { rlv.findViewHolderForAdapterPosition(i) != null }
        return rlv.findViewHolderForAdapterPosition(i)!!.itemView
    }
}
