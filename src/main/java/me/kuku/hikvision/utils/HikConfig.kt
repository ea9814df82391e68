/*
 * Reads the URL, key and secret from a hikvision.properties classpath resource when constructed,
 * and HikCommonUtils uses them to address and sign requests.
 */
package me.kuku.hikvision.utils

import java.util.Properties

class HikConfig {

    var url: String = ""
    var apikey: String = ""
    var secret: String = ""

    init {
        val properties = Properties()
        Thread.currentThread().contextClassLoader.getResourceAsStream("hikvision.properties").use { properties.load(it) }
        url = properties.getProperty("hikvision.url")
        apikey = properties.getProperty("hikvision.apikey")
        secret = properties.getProperty("hikvision.secret")
    }

}
