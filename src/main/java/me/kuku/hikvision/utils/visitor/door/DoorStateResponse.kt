/*
 * Holds door-state data: AuthDoor entries pairing an index code with a state, plus a list of index
 * codes.
 */
package me.kuku.hikvision.utils.visitor.door

class DoorStateResponse {

    var authDoorList: MutableList<AuthDoor>? = mutableListOf()
    var noAuthDoorIndexCodeList: MutableList<String>? = mutableListOf()

    class AuthDoor {
        var doorIndexCode: String? = ""
        var doorState: Int? = null
    }

}
