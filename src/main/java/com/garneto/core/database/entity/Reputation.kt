package com.garneto.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Reputación de un dispositivo.
 */
@Entity
data class Reputation(

    /** Identificador del dispositivo */
    @PrimaryKey val deviceId: String,

    /** Score de reputación */
    val score: Float = 0.5f,

    /** Número de reportes acumulados */
    val reportCount: Int = 0,

    /** Número de falsos positivos */
    val falsePositiveCount: Int = 0,

    val lastReportAt: Long? = null,

    /** Nivel de reputación, "GREEN" por defecto */
    val tier: String = "GREEN",
)
