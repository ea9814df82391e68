/*
 * Mutable record of an LED screen device whose snake_case JSON keys are mapped to camelCase
 * properties through Jackson's JsonProperty annotations. The port, manufacturer and addr fields
 * carry no annotation, so they bind under their own names.
 */
package me.kuku.hikvision.utils.platform

import com.fasterxml.jackson.annotation.JsonProperty

class PlatformLed {
    @JsonProperty("device_key_version")
    var deviceKeyVersion: String? = null
    @JsonProperty("region_id")
    var regionId: String = ""
    @JsonProperty("device_config_attr")
    var deviceConfigAttr: String = ""
    @JsonProperty("model_data_id")
    var modelDataId: String = ""
    @JsonProperty("index_code")
    var indexCode: String = ""
    @JsonProperty("device_index_code")
    var deviceIndexCode: String? = null
    @JsonProperty("device_category")
    var deviceCategory: String? = null
    @JsonProperty("device_type")
    var deviceType: String = ""
    var port: Int = 0
    var manufacturer: String? = null
    @JsonProperty("net_zone_id")
    var netZoneId: Int = 0
    @JsonProperty("resource_id")
    var resourceId: String? = null
    /**
     * Width and height are plain Ints initialised to 0, so a missing key leaves them at zero
     * rather than null.
     */
    @JsonProperty("screen_width")
    var screenWidth: Int = 0
    @JsonProperty("treaty_type")
    var treatyType: String = ""
    @JsonProperty("addr_type")
    var addrType: String? = null
    var addr: String = ""
    @JsonProperty("screen_name")
    var screenName: String = ""
    @JsonProperty("create_time")
    var createTime: String = ""
    @JsonProperty("update_time")
    var updateTime: String = ""
    @JsonProperty("screen_height")
    var screenHeight: Int = 0
    @JsonProperty("device_key")
    var deviceKey: String? = null
}
