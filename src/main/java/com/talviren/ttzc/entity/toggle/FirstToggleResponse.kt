package com.talviren.ttzc.entity.toggle

/** The first toggle: whether it is on, and the URL it leads to. */
data class FirstToggleResponse(val toggle: Boolean, val url: String?)
