/*
 * Holds a task id, and the default lets Jackson build it without arguments.
 */
package me.kuku.hikvision.utils.card

data class Task(var taskId: String = "")
