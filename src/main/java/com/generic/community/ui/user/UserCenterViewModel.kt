/*
 * Holds user-center state for screens that show a user's collection and their integral or
 * experience records, plus helpers that turn raw numbers into display values. Each of the three
 * request methods posts an api name through HttpManager. It parses the callback's JSON string with
 * the shared Gson instance and publishes the result into LiveData on the main thread. Failures
 * show an error toast. The experience and integral requests both write the same list, so observers
 * see whichever response finishes last.
 */
package com.generic.community.ui.user

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.generic.base.BaseModel
import com.generic.base.BaseViewModel
import com.generic.callback.HttpCallback
import com.generic.community.model.IntegralExperienceBean
import com.generic.data.account.UserCollection
import com.generic.manager.HttpManager
import com.generic.manager.ToastManager
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserCenterViewModel(app: Application) : BaseViewModel<BaseModel>(app) {

    /**
     * Starts as null and stays null until a collection response parses to a non-null object.
     */
    val collection = MutableLiveData<UserCollection?>(null)
    val integralExperienceList = MutableLiveData<MutableList<IntegralExperienceBean>>(mutableListOf())
    /**
     * Returns how much experience is left to reach the next power-of-ten threshold, from 1000 up
     * to 100000000, treating null as 0. For example, 2500 is not below 1000 but is below 10000, so
     * it returns 7500. Any value at or above 100000000 returns 0, and a negative value such as -5
     * returns 1005.
     */
    fun getExperience(experience: Int?): Int {
        var exp: Int = experience ?: 0
        var mExperience = 0
        return if (exp < 1000) {
            mExperience = 1000 - exp
            mExperience
        } else {
            if (exp < 10000) {
                mExperience = 10000 - exp
                mExperience
            } else {
                if (exp < 100000) {
                    mExperience = 100000 - exp
                    mExperience
                } else {
                    if (exp < 1000000) {
                        mExperience = 1000000 - exp
                        mExperience
                    } else {
                        if (exp < 10000000) {
                            mExperience = 10000000 - exp
                            mExperience
                        } else {
                            if (exp < 100000000) {
                                mExperience = 100000000 - exp
                                mExperience
                            } else {
                                mExperience
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a level number to a display label. Null counts as level 0, and every number outside 0
     * to 5, negatives included, gets the last label.
     */
    fun getLevelName(levelNo: Int?): String {
        var no: Int = levelNo ?: 0
        return when (no) {
            0 -> {
                "[吃瓜🍉中学僧]"
            }
            1 -> {
                "[吃瓜🍉高中僧]"
            }
            2 -> {

                "[吃瓜🍉大学僧]"

            }
            3 -> {

                "[吃瓜🍉硕士僧]"
            }
            4 -> {

                "[吃瓜🍉博士僧]"
            }
            5 -> {

                "[吃瓜🍉院士僧]"
            }
            else -> {

                "[吃瓜🍉神僧]"
            }

        }
    }

    /**
     * Counts whole days since create, which is compared against the current time in seconds. Null
     * or 0 returns 0, and because the division truncates, 90000 elapsed seconds gives 1 day.
     */
    fun getDays(create: Long?): Long {
        var create: Long = create ?: 0
        var days: Long = 0
        if (create == 0L) {
            return days
        } else {
            days =
                (System.currentTimeMillis() / 1000 - (create)) / 3600 / 24
            return days
        }
    }

    fun getUserCollectionList() {
        val params = newMap()
        params["api"] = "apiUserCollectionList"
        HttpManager.post(params, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk) {
                    // A successful response with empty data leaves collection unchanged and shows
                    // no toast.
                    if (data.isNotEmpty()) {
                        val userCollection: UserCollection? =
                            mGson.fromJson(
                                data,
                                object : TypeToken<UserCollection>() {}.type
                            )
                        if (null !== userCollection) {
                            // LiveData.value may only be set on the main thread, so the update is
                            // dispatched there instead of being made inside the HTTP callback.
                            viewModelScope.launch(Dispatchers.Main) {
                                collection.value = userCollection
                            }
                        }
                    }
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    fun getUserExperienceList() {
        val params = newMap()
        params["api"] = "apiUserExperienceList"
        HttpManager.post(params, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                // Unlike the collection request, a successful but empty response here falls
                // through to the error toast with the server message.
                if (isOk && data.isNotEmpty()) {
                    val list: MutableList<IntegralExperienceBean>? =
                        mGson.fromJson(
                            data,
                            object : TypeToken<MutableList<IntegralExperienceBean>>() {}.type
                        )

                    viewModelScope.launch(Dispatchers.Main) {
                        integralExperienceList.value = list
                    }
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }

    /**
     * Writes the same integralExperienceList as getUserExperienceList, so a screen that triggers
     * both shows only the response that arrives last.
     */
    fun getUserIntegralList() {
        val params = newMap()
        params["api"] = "apiUserIntegralList"
        HttpManager.post(params, object : HttpCallback {
            override fun onResult(isOk: Boolean, msg: String, data: String) {
                if (isOk && data.isNotEmpty()) {
                    val list: MutableList<IntegralExperienceBean>? =
                        mGson.fromJson(
                            data,
                            object : TypeToken<MutableList<IntegralExperienceBean>>() {}.type
                        )

                    viewModelScope.launch(Dispatchers.Main) {
                        integralExperienceList.value = list
                    }
                } else {
                    ToastManager.toastError(msg)
                }
            }
        })
    }
}
