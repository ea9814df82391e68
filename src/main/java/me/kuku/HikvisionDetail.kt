/*
 * Wraps a list of items of type T under the detail field.
 */
package me.kuku

data class HikvisionDetail<T> (
    var detail: List<T>
)
