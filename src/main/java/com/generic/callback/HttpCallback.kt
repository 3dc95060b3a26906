package com.generic.callback

/**
 * The shared stack's callback is the park one: same shape, one type for both stacks.
 */
typealias HttpCallback = com.generic.park.utils.net.HttpCallback
