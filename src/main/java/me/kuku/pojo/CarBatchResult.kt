/*
 * Holds a batch outcome as separate success and failure lists, each empty by default.
 */
package me.kuku.pojo

data class CarBatchResult(
    var successes: List<SuccessCar> = emptyList(),
    var failures: List<FailCar> = emptyList(),
)
