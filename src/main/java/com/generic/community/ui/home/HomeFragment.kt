/*
 * Builds the community home screen: top-bar buttons that route to the user, login, message,
 * search, settings and add pages, and a TabLayout whose tabs switch between four inner fragments
 * in one container. initData starts auto sign-in and tag loading and wires the buttons. It then
 * observes pagers before calling onAppInit, so the page list from that request rebuilds the tabs.
 * Tab position p shows the fragment stored in the view model's map under key p + 1. A separate
 * observer on the account info keeps the avatar button in step with login state.
 */
package com.generic.community.ui.home

import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatImageButton
import com.alibaba.android.arouter.launcher.ARouter
import com.generic.base.BaseFragment
import com.generic.community.R
import com.generic.community.ui.home.inner.InnerAppFragment
import com.generic.community.ui.home.inner.InnerGameFragment
import com.generic.community.ui.home.inner.InnerIndexFragment
import com.generic.community.ui.home.inner.InnerSubjectFragment
import com.generic.data.account.SubjectBean
import com.generic.manager.AccountManager
import com.generic.manager.ImageLoader
import com.google.android.material.tabs.TabLayout

class HomeFragment : BaseFragment<HomeViewModel>() {

    override fun initData() {
        super.initData()
        // Both calls only start work: autoSignIn returns at once when already logged in, and
        // getTags reads the cached tag list before asking the server.
        viewModel?.autoSignIn()
        viewModel?.getTags()

        rootView?.run {
            findViewById<ImageButton>(R.id.iBtnIcon).setOnClickListener {
                if (AccountManager.isLogin()) {
                    toUserInfo()
                } else {
                    toLogin()
                }
            }
            findViewById<ImageButton>(R.id.iBtnMessage).setOnClickListener {
                startWithRouter("/community/message")
            }
            findViewById<ImageButton>(R.id.iBtnSearch).setOnClickListener {
                startWithRouter("/community/search")
            }
            findViewById<ImageButton>(R.id.iBtnSetting).setOnClickListener {
                startWithRouter("/account/settings")
            }
            findViewById<AppCompatImageButton>(R.id.add).setOnClickListener {
                val tLayout: TabLayout = findViewById(R.id.tabLayout)
                // Tab 0 posts a comment through the info page with an empty subject. Any other
                // tab opens subject creation. Both need a login.
                if (tLayout.selectedTabPosition == 0) {
                    if (AccountManager.checkLogin()) {
                        val subject = SubjectBean(null, null, null, null, null, null)
                        ARouter.getInstance().build("/community/info").withString("page", "/community/comment/add")
                                .withSerializable("subject", subject)
                                .navigation()
                    }
                } else {
                    if (AccountManager.checkLogin()) {
                        startWithRouter("/community/subject/add")
                    }
                }
            }
        }


        viewModel!!.pagers.observe(this) {
            // The LiveData starts as an empty list, so its first delivery is skipped here. A
            // non-empty list rebuilds every tab, including one already held by the view model from
            // an earlier view.
            if (it != null && it.size > 0) {
                rootView?.run {
                    val tLayout: TabLayout = findViewById(R.id.tabLayout)
                    tLayout.removeAllTabs()
                    for (data in it) {
                        val tab = tLayout.newTab().setText(data.name)

                        //标记第一页
                        val isFirst = if (data.code == 2) true else false
                        // Passing true selects the tab as it is added. The listener is attached
                        // only afterwards, so this selection shows no fragment by itself.
                        tLayout.addTab(tab, isFirst)
                    }
                    tLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            // A null tab counts as position 0; position 2, for example, looks up
                            // key 3 and shows InnerAppFragment.
                            showHideAllFragment(viewModel!!.map.get((if (tab != null) tab.position else 0) + 1))
                        }

                        override fun onTabReselected(tab: TabLayout.Tab?) {
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {
                        }
                    })
                    // The map is cleared and refilled on each non-empty list, so keys 1 to 4 hold
                    // new instances before they are loaded below.
                    viewModel!!.map.clear()
                    viewModel!!.map.put(1,InnerIndexFragment())
                    viewModel!!.map.put(2,InnerSubjectFragment())
                    viewModel!!.map.put(3,InnerAppFragment())
                    viewModel!!.map.put(4,InnerGameFragment())
                    // Shows tab 0's fragment first, so it matches tab 0 also when that tab is
                    // already selected and the select below calls no onTabSelected.
                    loadMultipleRootFragments(R.id.container, 0,
                        viewModel!!.map.get(1),
                        viewModel!!.map.get(2),
                        viewModel!!.map.get(3),
                        viewModel!!.map.get(4)
                    )
                    tLayout.getTabAt(0)?.select()
                }
            }
        }

        // Runs after the observer is set up; it sends no request when pagers already holds pages.
        viewModel?.onAppInit()
        AccountManager.getInfo().observe(this) {
            // A null account shows the plain user drawable; otherwise the icon URL is loaded into
            // the same button, with R.mipmap.ic_user_login as the last argument.
            if (it == null) {
                rootView?.findViewById<ImageButton>(R.id.iBtnIcon)?.setImageResource(R.drawable.ic_user)
            } else {
                ImageLoader.loadIconWithUrl(it.icon,
                        rootView?.findViewById(R.id.iBtnIcon),
                        R.mipmap.ic_user_login)
            }
        }
    }

    override fun initContentLayout(): Int {
        return R.layout.community_home_fragment
    }

    private fun toUserInfo() {
        startWithRouter("/community/user")
    }

    private fun toLogin() {
        ARouter.getInstance().build("/account/home").navigation()
    }
}
