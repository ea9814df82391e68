// Stand-in for the maker's utility library (me.kuku.pojo.UA), which can't be had: only the member
// that this library calls.
package me.kuku.pojo

enum class UA(val value: String) {
    PC("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36")
}
