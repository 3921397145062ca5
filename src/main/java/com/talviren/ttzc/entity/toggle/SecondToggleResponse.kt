package com.talviren.ttzc.entity.toggle

/** A Bmob query's answer: the rows of the Erchong table that match its "where" condition. */
data class SecondToggleResponse(val results: List<Map<String, Any?>>)
