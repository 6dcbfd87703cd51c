/*
 * Exposes Common.PlayFlags' country key, read once on first access, along with Common's log.
 */
package com.meldetro.contest.Utils

object PlayFlags {
    val countryKey = Common.PlayFlags.getCountryKey()
    fun log(tag: String, msg: String) = Common.log(tag, msg)
}
