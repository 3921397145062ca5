package com.talviren.ttzc.entity.toggle

/** What a share shows: its title, its text and the link it opens. */
data class ShareData(val title: String?, val text: String?, val link: String?)
