// Stand-in for the maker's utility library (me.kuku.utils), which can't be had: only the members
// that this library calls, written from its callers.
package me.kuku.utils

import com.alibaba.fastjson.JSON

fun Any.toJSONString(): String = JSON.toJSONString(this)
