/*
 * Holds one LED screen's display setup: title and body line lists, their default fallbacks,
 * optional line counts, screen type and parking-lot codes.
 */
package me.kuku

import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Jackson leaves out the nullable fields when they are null, but still writes empty strings and
 * empty lists.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class LedConfigContent(
    var id: String = "",
    // 配置中对应的车场编码
    var indexCode: String = "",
    // 标题内容
    var titleList: List<String> = listOf(),
    // 正文内容
    var contentConfig: List<String> = listOf(),
    // 默认标题内容
    var defaultTitle: List<String>? = null,
    // 默认正文内容
    var defaultContentConfig: List<String>? = null,
    // 默认配置内容
    var defaultConfig: String = "",
    // 屏类型
    var lcdType: Int = 0,
    // 车场编码
    var carGroupId: String = "",
    // 标题总行数
    var titleLine: Int? = null,
    // 正文总行数
    var contentConfigLine: Int? = null,
    // 默认标题总行数
    var defaultTitleLine: Int? = null,
    // 默认正文总行数
    var defaultContentConfigLine: Int? = null
)
