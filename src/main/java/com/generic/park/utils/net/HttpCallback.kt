/*
 * Receives one request outcome: success flag, message and response body.
 */
package com.generic.park.utils.net

interface HttpCallback {
fun onResult(isOk: Boolean, msg: String, data: String)
}
