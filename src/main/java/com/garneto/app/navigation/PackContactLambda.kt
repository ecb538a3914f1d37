/*
 * Opens an email app through a mailto intent whose subject names the pack. The body is the given
 * message, or a default inquiry with the pack's name and MXN price when the message is blank.
 */
package com.garneto.app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.garneto.feature.store.api.Pack

internal class PackContactLambda(
    private val context: Context,
    private val pack: Pack,
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        // ifBlank also replaces a message that holds only whitespace, not just the empty string.
        val body = message.ifBlank {
            "Hola, me interesa el paquete ${pack.name} (\$${pack.priceMxn} MXN)"
        }
        // When no installed activity resolves the intent, takeIf yields null and startActivity is
        // skipped, so the call does nothing.
        val intent = Intent(Intent.ACTION_SENDTO)
            .apply {
                data = Uri.parse("mailto:soporte@contact.example")
                putExtra(Intent.EXTRA_SUBJECT, "Consulta: ${pack.name}")
                putExtra(Intent.EXTRA_TEXT, body)
            }
            .takeIf { it.resolveActivity(context.packageManager) != null }
            ?.also(context::startActivity)
    }
}
