/*
 * Holds an LED setup with its list of LedConfigContent entries.
 */
package me.kuku

import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Jackson writes every property, including null ones.
 */
@JsonInclude(JsonInclude.Include.ALWAYS)
data class LedConfig(
    var id: String? = null,
    var indexCode: String = "",
    var sceneType: String? = null,
    var contentConfigList: List<LedConfigContent> = listOf(),
    var ledShowPicStatus: Int = 0,
    var roadWayId: String? = null
)
