package com.garneto.feature.messaging.impl

// Lambdas for LazyColumn item parameters
object ChatScreenNoContentType : (Any?) -> Any? { override fun invoke(item: Any?) = null }
