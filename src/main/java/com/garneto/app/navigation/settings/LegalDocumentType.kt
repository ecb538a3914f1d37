/*
 * Enumerates three legal documents, each bundling the name of its text file, a display title and a
 * sentence stating acceptance, so one enum value carries every string that document needs.
 */
package com.garneto.app.navigation.settings

enum class LegalDocumentType(
    val assetFile: String,
    val title: String,
    val acceptLabel: String
) {
    TERMINOS(
        assetFile = "terminos_servicio.txt",
        title = "Términos y Condiciones",
        acceptLabel = "He leído y acepto los Términos y Condiciones"
    ),
    PRIVACIDAD(
        assetFile = "aviso_privacidad.txt",
        title = "Aviso de Privacidad",
        acceptLabel = "He leído y acepto el Aviso de Privacidad"
    ),
    EULA_DISPOSITIVO(
        assetFile = "eula_dispositivo.txt",
        title = "Licencia de Software Embebido",
        acceptLabel = "He leído y acepto la licencia de software"
    )
}
