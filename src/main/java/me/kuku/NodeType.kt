/*
 * Gives each node type a fixed integer code; the four codes are distinct powers of two.
 */
package me.kuku

/**
 * 区域 1 表示园区。2表示出入口、4表示路段、16表示停车场
 */
enum class NodeType(val code: Int) {
    PARKING(1),
    ENTRANCE(2),
    ROADWAY(4),
    SUB_PARKING(16)
}
