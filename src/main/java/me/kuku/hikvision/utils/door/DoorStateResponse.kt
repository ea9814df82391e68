/*
 * Holds door state results: codes paired with integer states, plus a list of bare codes.
 */
package me.kuku.hikvision.utils.door

class DoorStateResponse {

    var authDoorList: MutableList<AuthDoor> = ArrayList()

    var noAuthDoorIndexCodeList: MutableList<String> = ArrayList()

    class AuthDoor {
        var doorIndexCode: String = ""

        var doorState: Int = 0
    }

}
