/*
 * Mutable holder pairing a client id with a vehicle id, both starting empty.
 */
package me.kuku.hikvision.utils.vehicle

class VehicleAddBody {
    var clientId = ""
    var vehicleId = ""
}
