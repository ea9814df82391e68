package me.kuku.hikvision.utils.door

/**
 * A door with its state as the platform reports it.
 */
class DoorAndState : Door() {
    var state: Int = 0
}
