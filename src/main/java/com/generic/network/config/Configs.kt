/*
 * Builds the request URL from HTTPS, DOMAIN and API_URL; reassigning DOMAIN or API_URL does not
 * change URL until changeURL rebuilds it.
 */
package com.generic.network.config

object Configs {

    const val ERROR_REQUEST = "{\"state\":\"err\",\"msg\":\"network_error\"}"

    private const val PROTOCOL_HTTP = "http://"
    private const val PROTOCOL_HTTPS = "https://"

    private val DOMAINS = arrayOf(
        "api.service.example"
    )

    var DOMAIN = DOMAINS[0]
    var API_URL = "/api/v1/user"
    var URL = PROTOCOL_HTTPS + DOMAIN + API_URL

    /**
     * 自动切换链接
     */
    fun changeURL() {
        URL = PROTOCOL_HTTPS + DOMAIN + API_URL
    }
}
