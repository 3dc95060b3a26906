/*
 * Holds one app-wide string constant, TAG, with the value community.
 */
package com.generic.constant

object GlobalConst {
	const val TAG = "community"
}
