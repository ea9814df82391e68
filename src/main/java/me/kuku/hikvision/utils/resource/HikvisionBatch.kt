/*
 * Batch result holding successful items and failed entries, both empty by default.
 */
package me.kuku.hikvision.utils.resource

class HikvisionBatch<T> {
    var successes: List<T> = emptyList()
    var failures: List<HikvisionFailure> = emptyList()
}
