/*
 * Only status is non-null. Every other value, down to city, may be null, so each level needs a
 * null check before use.
 */
package com.talviren.ttzc.entity.toggle

/** Baidu's location/ip answer: status 0 and the address of the ip, or another status. */
data class BaiduAddress(val status: Int, val address: String?, val content: Content?) {
  data class Content(val address: String?, val address_detail: AddressDetail?)

  data class AddressDetail(val province: String?, val city: String?)
}
