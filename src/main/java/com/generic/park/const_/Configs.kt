/*
 * Builds the HTTPS base URL from the first DOMAINS entry plus API_URL; after changing DOMAIN or
 * API_URL, call changeURL() or URL keeps the old value.
 */
package com.generic.park.const_

object Configs {
    //服务器域名数组
    private val DOMAINS = arrayOf(
        "api.park.example",
    )
    private const val PROTOCOL_HTTP = "http://"
    private const val PROTOCOL_HTTPS = "https://"
    var DOMAIN = DOMAINS[0]
    var API_URL = "/api/v1/user"
    var URL = PROTOCOL_HTTPS + DOMAIN + API_URL
    fun changeURL() {
        URL = PROTOCOL_HTTPS + DOMAIN + API_URL
    }
    const val ERROR_REQUEST = "{\"state\":\"err\",\"msg\":\"network_error\"}"
}
