/*
 * Base view model that gives subclasses a lazily created Gson, sorted string maps and a delayed
 * callback.
 */
package com.generic.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BVM: ViewModel() {

    val mGson: Gson by lazy {
        Gson()
    }

    fun newMap(): TreeMap<String, String> {
        return TreeMap()
    }

    /**
     * Waits on IO, then runs job on Main; clearing the view model cancels both steps.
     */
    fun delay2do(delay: Long, job: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            delay(delay)

            launch(Dispatchers.Main) {
                job.invoke()
            }
        }
    }

}
