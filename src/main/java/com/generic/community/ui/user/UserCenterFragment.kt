/*
 * Builds the user center screen in three steps inside `initData`. It first sets the fixed labels,
 * the navigation buttons and two lists with their adapters. It then observes the account info to
 * fill the profile fields, and leaves the screen when that info is null. Finally it observes the
 * view model's collection to refill the subject and app lists, registering that observer before
 * `getUserCollectionList` starts the load.
 */
package com.generic.community.ui.user

import android.widget.ImageButton
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.generic.base.BaseFragment
import com.generic.community.R
import com.generic.community.ui.adapter.UserAppAdapter
import com.generic.community.ui.adapter.UserSubjectAdapter
import com.generic.manager.AccountManager
import com.generic.manager.ImageLoader

class UserCenterFragment : BaseFragment<UserCenterViewModel>() {
    /**
     * The adapters start empty and are refilled by the collection observer.
     */
    private val userSubjectAdapter = UserSubjectAdapter(arrayListOf())
    private val userAppAdapter = UserAppAdapter(arrayListOf())

    override fun initContentLayout() = R.layout.user_center_fragment

    override fun initData() {
        super.initData()
        rootView?.apply {
            val ivButtonBack: AppCompatImageButton = findViewById(R.id.ivBtnBack)
            // The back button pops this fragment.
            ivButtonBack.setOnClickListener { pop() }
            val tvTitle: AppCompatTextView = findViewById(R.id.tvTitle)
            tvTitle.text = "用户中心"

            val tvUserSubject: AppCompatTextView = findViewById(R.id.tvUserSubjects)
            tvUserSubject.text = "您发起的吃瓜🍉 话题"

            val tvUserComments: AppCompatTextView = findViewById(R.id.tvUserComments)
            tvUserComments.text = "您参与的吃瓜🍉 话题"

            val tvUserGames: AppCompatTextView = findViewById(R.id.tvUserGames)
            tvUserGames.text = "您参与的吃瓜🍉 游戏"

            val tvUserApps: AppCompatTextView = findViewById(R.id.tvUserApps)
            tvUserApps.text = "您参与的吃瓜🍉 App"

            val tvUserLogs: AppCompatTextView = findViewById(R.id.tvUserLogs)
            tvUserLogs.text = "吃瓜🍉日志"

            val ibSetting: ImageButton = findViewById(R.id.iBtnSetting)
            ibSetting.setOnClickListener { startWithRouter("/account/settings") }

            val tvT1More: AppCompatTextView = findViewById(R.id.tvT1More)
            tvT1More.setOnClickListener { start(UserIntegralInfoFragment(), true) }

            val tvT2More: AppCompatTextView = findViewById(R.id.tvT2More)
            tvT2More.setOnClickListener { start(UserExperienceInfoFragment(), true) }

            val rlvSubjects: RecyclerView = findViewById(R.id.rlvSubjects)
            rlvSubjects.layoutManager = LinearLayoutManager(activity)
            rlvSubjects.adapter = userSubjectAdapter

            val rlvApps: RecyclerView = findViewById(R.id.rlvApps)
            // The apps list is a vertical staggered grid with three columns.
            rlvApps.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            rlvApps.adapter = userAppAdapter

            // Each list shows the empty layout while it has no items.
            userSubjectAdapter.setEmptyView(R.layout.layout_empty)
            userAppAdapter.setEmptyView(R.layout.layout_empty)
        }

        // The observer is tied to this fragment's lifecycle. A null account info pops the screen
        // instead of showing a profile.
        AccountManager.getInfo().observe(this, {
            if (it == null) {
                pop()
            } else {
                rootView?.apply {
                    val tvNick: AppCompatTextView = findViewById(R.id.tvUserNick)
                    // Falls back to the username when the nickname is null or empty.
                    tvNick.text = if (it.nickname.isNullOrEmpty()) it.username else it.nickname
                    val tvVip: AppCompatTextView = findViewById(R.id.tvUserVip)
                    tvVip.text = it.levelVipName
                    val tvLevel: AppCompatTextView = findViewById(R.id.tvUserLevel)
                    tvLevel.text = it.levelName

                    val tvLevelUp: AppCompatTextView = findViewById(R.id.tvUserLevelUp)
                    // The next level's name and the experience still needed both come from the
                    // view model, using the current level number and the current experience.
                    val nextLevel = viewModel.getLevelName(it.levelNo)
                    val experienceLeft = viewModel.getExperience(it.experience)
                    tvLevelUp.text = "距离 $nextLevel 还差 $experienceLeft 经验哦...,赶快打怪升级吧!"

                    val tvDays: AppCompatTextView = findViewById(R.id.tvUserDays)
                    // The days count is derived by the view model from the account's create value.
                    val day = viewModel.getDays(it.create)
                    tvDays.text = "您已经 吃瓜🍉 $day 天了,还请继续坚持哦."

                    val tvIntegral: AppCompatTextView = findViewById(R.id.tvIntegral)
                    // A null integral or experience is shown as "0".
                    tvIntegral.text = (it.integral ?: 0).toString()
                    val tvExperience: AppCompatTextView = findViewById(R.id.tvExperience)
                    tvExperience.text = (it.experience ?: 0).toString()
                    // This uses a nullable lookup, so the image loader may receive a null view.
                    val ivIcon: ImageView? = rootView?.findViewById(R.id.ivIcon)
                    ImageLoader.loadIconWithUrl(it.icon, ivIcon, R.mipmap.ic_user_login)
                }
            }
        })

        // Inside apply, `this` is the view model, so the lifecycle owner must be named as
        // this@UserCenterFragment.
        viewModel?.apply {
            collection.observe(this@UserCenterFragment, {
                it?.apply {
                    val apps = appList
                    val subjects = subjectList

                    // Each update replaces the contents: the adapter's backing list is cleared,
                    // then setList puts in the new items and redraws the whole list, and a null
                    // list becomes empty so the empty view shows.
                    val userSubjects = userSubjectAdapter.data
                    userSubjects.clear()
                    userSubjectAdapter.setList(subjects ?: arrayListOf())

                    val userApps = userAppAdapter.data
                    userApps.clear()
                    userAppAdapter.setList(apps ?: arrayListOf())
                }
            })

            // This runs after the observer is attached, so the loaded collection reaches both
            // adapters.
            getUserCollectionList()
        }
    }
}
