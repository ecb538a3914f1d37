package com.garneto.core.model

/** Semantic tags carried by a [Message] */
data class OntologicalTags(
    val essentia: String,
    val materia: String,
    val forma: String,
    val finis: String,
)
