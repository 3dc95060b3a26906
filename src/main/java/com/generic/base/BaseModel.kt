package com.generic.base

/** The model a BaseViewModel names; the screens' ViewModels hold their data themselves. */
open class BaseModel
