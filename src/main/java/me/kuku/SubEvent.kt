package me.kuku

/**
 * 触发事件及目的
 */
data class SubEvent(
    // 触发事件: the subscribed event type codes.
    var eventTypes: List<Int> = ArrayList(),
    // 目的: the event destination.
    var eventDest: String,
)
