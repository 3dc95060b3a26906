package com.generic.imageLoad

import com.bumptech.glide.module.AppGlideModule

/**
 * Glide 全局 Module
 *
 * 自定义 Generated API（AppGlideModule）
 *
 */
open class ImageLoadGlideModule : AppGlideModule()
