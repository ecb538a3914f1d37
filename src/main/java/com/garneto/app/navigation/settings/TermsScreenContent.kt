/*
 * Renders the bottom of a legal-document screen: an acceptance checkbox, a confirm button and a
 * scroll hint. It keeps no state of its own. The caller owns isAccepted and hasScrolledToBottom,
 * and gets the user's actions back through onAcceptedChange and onAccept.
 */
package com.garneto.app.navigation.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garneto.core.designsystem.theme.AlefColors

@Composable
internal fun TermsContent(
    isAccepted: Boolean,
    hasScrolledToBottom: Boolean,
    documentType: LegalDocumentType,
    onAcceptedChange: (Boolean) -> Unit,
    onAccept: () -> Unit,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        // Checkbox de aceptación con la etiqueta del documento.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The new checked value goes straight to the caller, so the box only changes once the
            // caller passes the updated isAccepted back in.
            Checkbox(
                checked = isAccepted,
                onCheckedChange = onAcceptedChange,
                colors = CheckboxDefaults.colors(
                    checkedColor = AlefColors.brandPrimary,
                ),
            )
            // weight(1f) gives the label the width left over by the checkbox, so a long label
            // wraps instead of pushing the box off the row.
            Text(
                text = documentType.acceptLabel,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        androidx.compose.foundation.layout.Spacer(Modifier.height(8.dp))

        // Habilitado sólo si marcó el checkbox y llegó al final del texto.
        Button(
            onClick = {
                if (isAccepted) {
                    // This checks isAccepted again but not the scroll flag; the scroll requirement
                    // is enforced only by enabled.
                    onAccept()
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = isAccepted && hasScrolledToBottom,
            colors = ButtonDefaults.buttonColors(containerColor = AlefColors.brandPrimary),
        ) { Text("Aceptar y continuar") }

        // The hint shows whenever the text has not been scrolled to the end, even if the box is
        // already checked.
        if (!hasScrolledToBottom) {
            Text(
                text = "Desplázate hasta el final para continuar",
                modifier = Modifier.fillMaxWidth(),
                color = AlefColors.textMuted,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
