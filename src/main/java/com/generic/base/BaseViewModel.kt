package com.generic.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.google.gson.Gson
import java.util.TreeMap

/** ViewModel of a BaseFragment screen: request maps and Gson, as BVM gives park's. */
abstract class BaseViewModel<M : BaseModel>(app: Application) : AndroidViewModel(app) {

    val mGson: Gson by lazy {
        Gson()
    }

    fun newMap(): TreeMap<String, String> {
        return TreeMap()
    }
}
