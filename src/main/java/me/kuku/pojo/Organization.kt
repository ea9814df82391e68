/*
 * Mutable organization record that links an entry to its parent by index code and name, keeping
 * the path and update time as plain strings.
 */
package me.kuku.pojo

/**
 * Every property is a non-null String that defaults to empty.
 */
data class Organization (
         var orgIndexCode: String = "",
         var orgNo: String = "",
         var orgName: String = "",
         var orgPath: String = "",
         var parentOrgIndexCode: String = "",
         var parentOrgName: String = "",
         var updateTime: String = ""
)
