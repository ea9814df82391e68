/*
 * Mutable holder that ties a device syscode to its park and roadway syscodes.
 */
package me.kuku

data class DeviceRelation(
    var deviceSyscode: String,
    var parkSyscode: String,
    var roadwaySyscode: String
)
