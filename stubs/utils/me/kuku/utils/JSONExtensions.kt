// Stand-in for the maker's utility library (me.kuku.utils), which can't be had: only the members
// that this library calls, written from its callers.
package me.kuku.utils

// Written with the Jackson mapper, which keeps Kotlin's `is` property names as declared.
fun Any.toJSONString(): String = Jackson.toJsonString(this)
