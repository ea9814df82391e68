package me.kuku

import artemis.StandIn

/** Tests that call the platform start its stand-in, once, on the port of hikvision.properties. */
abstract class PlatformTest {
    companion object {
        init {
            StandIn.start()
        }
    }
}
