package com.garneto.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entidad principal: un reporte de vigilancia ciudadana.
 */
@Entity
data class Reporte(

    /** Clave primaria del reporte */
    @PrimaryKey val id: String,

    /** Identificador del dispositivo capturador */
    val cameraId: String,

    /** Contrato al que ancla este reporte */
    val contratoId: String,

    /** Coordenadas GPS del reporte */
    val latitude: Double,
    val longitude: Double,

    /** true = BLOQUEADO, false = AUTORIZADO */
    val isVetado: Boolean,

    val essentia: String,
    val materia: String,
    val forma: String,
    val finis: String,

    /** Embedding serializado como ByteArray; puede ser null */
    val embedding: ByteArray?,

    /** Timestamp epoch millis de creación */
    val createdAt: Long,

    /** Momento de sincronización; null si aún no se sincronizó */
    val syncedAt: Long? = null,

    /** Formato de mensaje del reporte; puede ser null */
    val wireFormat: String? = null,
) {
    // La identidad del reporte depende solo de su id
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Reporte
        // Only id is compared, so copies of one report that differ in other fields, such as
        // syncedAt, count as equal in sets and maps.
        return id == other.id
    }

    /**
     * Hashes only id to stay consistent with equals, so the ByteArray embedding never takes part.
     */
    override fun hashCode(): Int = id.hashCode()
}
