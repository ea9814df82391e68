/*
 * Names exactly two system code kinds, DEVICE and ROADWAY, carrying no data.
 */
package me.kuku

enum class SyscodeType {
    DEVICE,
    ROADWAY
}
