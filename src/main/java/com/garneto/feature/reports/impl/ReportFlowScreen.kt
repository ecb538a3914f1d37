/*
 * Renders a guided incident report: a contract gate shown until the contract is accepted, then a
 * scrollable list of report type cards, and once a type is picked, a description field with
 * submit, location and PDF export buttons. Step, chosen type, text and coordinates live in
 * remembered Compose state, while the submission status comes from the view model's submitState
 * flow. Collecting that flow recomposes the submit label, its enabled flag and the feedback text
 * on every emission. Submit passes the current local values to model.submit. PDF export writes a
 * file into the cache directory and offers it to a share chooser through a FileProvider URI.
 */
package com.garneto.feature.reports.impl

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import com.garneto.core.designsystem.AlefButton
import com.garneto.core.designsystem.AlefButtonVariant
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.ContractGateModal
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.Radius
import com.garneto.core.designsystem.Status
import com.garneto.core.designsystem.StatusDot
import com.garneto.core.designsystem.theme.AlefColors
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 2-step guided incident report.
 *
 * Step 0: Contract gate ([ContractGateModal]).
 *         Visible on first entry; skipped if [hasAcceptedContract] is true.
 * Step 1: Report type selection ([ReportTypeCard]).
 *
 * After type selection: description field + submit button.
 * Submit triggers [ReporteViewModel.submit], showing loading / success / error states.
 */
@Composable
fun ReportFlowScreen(
    hasAcceptedContract: Boolean,
    onContractAccepted: () -> Unit,
    model: ReporteViewModel = hiltViewModel(),
) {
    // Step 0 = contract gate, Step 1 = type selection
    var currentStep by remember { mutableStateOf(0) }
    // A null type means no card has been chosen yet, and the whole lower section stays hidden
    // until a card click sets it.
    var selectedType by remember { mutableStateOf<ReportType?>(null) }
    var description by remember { mutableStateOf("") }
    // Both coordinates start at 0.0 and change only through the location button, so a submit
    // without that tap sends 0.0, 0.0.
    var latitude by remember { mutableStateOf(0.0) }
    var longitude by remember { mutableStateOf(0.0) }
    val context = LocalContext.current

    // Each emission of submitState recomposes the parts below that branch on it: the button text,
    // the enabled flag and the feedback block.
    val submitState by model.submitState.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AlefColors.bgPrimary),
    ) {
        // The gate shows only while the caller reports no acceptance and the local step is 0. On
        // accept, the caller is notified and currentStep moves to 1 locally, so the form appears
        // even before hasAcceptedContract changes. Because currentStep uses remember, it resets to
        // 0 when this composable leaves composition, and the gate then depends on
        // hasAcceptedContract alone.
        if (!hasAcceptedContract && currentStep == 0) {
            ContractGateModal(
                title = stringResource(R.string.report_contract_title),
                eulaText = stringResource(R.string.report_contract_eula),
                onAccept = {
                    onContractAccepted()
                    currentStep = 1
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AlefSpacing.lg),
            )
        } else {
            // Step 1: Type selection + submit
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = AlefSpacing.lg)
                    .padding(top = AlefSpacing.lg)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.report_title),
                    color = AlefColors.textPrimary,
                    style = MaterialTheme.typography.headlineLarge,
                )
                Spacer(Modifier.height(AlefSpacing.sm))
                Text(
                    text = stringResource(R.string.report_prompt),
                    color = AlefColors.textSecondary,
                    style = MaterialTheme.typography.titleMedium,
                )

                Spacer(Modifier.height(AlefSpacing.md))

                // Report type cards
                ReportType.entries.forEach { type ->
                    ReportTypeCard(
                        type = type,
                        isSelected = selectedType == type,
                        onClick = { selectedType = type },
                    )
                    Spacer(Modifier.height(AlefSpacing.sm))
                }

                // Description, submit, location, export and feedback are composed only after a
                // type is chosen. Clearing selectedType is not possible from these cards, so once
                // shown this section stays.
                if (selectedType != null) {
                    Spacer(Modifier.height(AlefSpacing.lg))

                    // Description field
                    Text(
                        text = stringResource(R.string.report_description_label),
                        modifier = Modifier.fillMaxWidth(),
                        color = AlefColors.textSecondary,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    Spacer(Modifier.height(AlefSpacing.xs))
                    DescriptionTextField(
                        value = description,
                        onValueChange = { description = it },
                        placeholder = stringResource(R.string.report_description_placeholder),
                    )

                    Spacer(Modifier.height(AlefSpacing.lg))

                    // Submit button
                    AlefButton(
                        text = if (submitState is ReporteViewModel.SubmitState.Submitting) {
                            "Enviando..."
                        } else {
                            // While the state is Submitting, the label switches to a fixed text
                            // and enabled is false, so further taps cannot start a second submit.
                            // The click also goes through selectedType?.let, so a null type sends
                            // nothing.
                            stringResource(R.string.action_submit_report)
                        },
                        onClick = {
                            selectedType?.let { type ->
                                model.submit(
                                    type = type,
                                    description = description,
                                    latitude = latitude,
                                    longitude = longitude,
                                    false,
                                )
                            }
                        },
                        variant = AlefButtonVariant.DESTRUCTIVE,
                        enabled = submitState !is ReporteViewModel.SubmitState.Submitting,
                    )

                    // Location attachment (best-effort)
                    Spacer(Modifier.height(AlefSpacing.sm))
                    // The location button takes the weighted width, and the coordinate text takes
                    // only what it needs at the row's end.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(AlefSpacing.sm),
                        verticalAlignment = Alignment.Top,
                    ) {
                        AlefButton(
                            text = "Ubicación actual",
                            onClick = {
                                try {
                                    // getLastKnownLocation returns a cached fix without requesting
                                    // a new one. GPS is tried first and network second. If both
                                    // are null, the coordinates keep their previous values.
                                    // Without location permission the call throws
                                    // SecurityException, which is swallowed, so the tap simply
                                    // changes nothing.
                                    val lm = context.getSystemService(android.content.Context.LOCATION_SERVICE) as android.location.LocationManager
                                    val lastLoc = lm.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER)
                                        ?: lm.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER)
                                    if (lastLoc != null) {
                                        latitude = lastLoc.latitude
                                        longitude = lastLoc.longitude
                                    }
                                } catch (_: SecurityException) { }
                            },
                            variant = AlefButtonVariant.SECONDARY,
                            modifier = Modifier.weight(1f),
                        )
                        // The readout appears when either coordinate is nonzero. For example,
                        // 40.41678, -3.70379 shows as "40.4168, -3.7038". String.format uses the
                        // default locale, so the decimal separator follows the device language.
                        if (latitude != 0.0 || longitude != 0.0) {
                            Text(
                                text = "%.4f, %.4f".format(latitude, longitude),
                                color = AlefColors.textMuted,
                                style = MaterialTheme.typography.labelSmall,
                                modifier = Modifier.align(Alignment.CenterVertically),
                            )
                        }
                    }

                    // PDF export (best-effort)
                    Spacer(Modifier.height(AlefSpacing.lg))
                    AlefButton(
                        text = "Exportar reporte PDF",
                        onClick = {
                            val pdfFile = generateReportPdf(context)
                            if (pdfFile != null) {
                                // The authority is the package name plus ".fileprovider". It must
                                // match a provider declared in the manifest whose paths cover the
                                // cache directory, or getUriForFile throws
                                // IllegalArgumentException.
                                val uri = FileProvider.getUriForFile(
                                    context,
                                    "${context.packageName}.fileprovider",
                                    pdfFile
                                )
                                val intent = Intent(Intent.ACTION_SEND).apply {
                                    type = "application/pdf"
                                    putExtra(Intent.EXTRA_STREAM, uri)
                                    // The read grant lets the app the user picks open the content
                                    // URI, since that app has no direct access to this app's cache
                                    // files.
                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                }
                                // The chooser lets the user pick the target app for the PDF on
                                // each export instead of relying on a default handler.
                                context.startActivity(Intent.createChooser(intent, "Compartir reporte"))
                            }
                        },
                        variant = AlefButtonVariant.SECONDARY,
                    )

                    // Submit state feedback
                    when (val state = submitState) {
                        is ReporteViewModel.SubmitState.Success -> {
                            // On Success, a dispatched notification shows the success line.
                            // Otherwise the warning shows if present. With neither, nothing is
                            // shown. Idle and Submitting fall to the empty else branch.
                            if (state.notificationDispatched) {
                                Text(
                                    text = "Reporte enviado. Comunidad notificada.",
                                    color = AlefColors.success,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            } else if (state.warning != null) {
                                // The null check on the branch just above guards this non-null
                                // assertion.
                                Text(
                                    text = state.warning!!,
                                    color = AlefColors.warning,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        }
                        is ReporteViewModel.SubmitState.Error -> {
                            Text(
                                text = state.message,
                                color = AlefColors.error,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        else -> {}
                    }
                }

                Spacer(Modifier.height(80.dp))
            }
        }
    }
}

/**
 * Draws one tappable card per report type. Its border and background colors animate toward the
 * type color while selected and back to the neutral surface when not. The caller owns the
 * selection and passes it in as isSelected, so tapping only reports the click through onClick.
 */
@Composable
private fun ReportTypeCard(
    type: ReportType,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // animateColorAsState moves from the current color to the new target whenever isSelected
    // flips, so selecting another card fades one border out and the other in.
    val borderColor by animateColorAsState(
        targetValue = if (isSelected) type.color else AlefColors.border,
        label = "border",
    )
    val bgColor by animateColorAsState(
        targetValue = if (isSelected) type.color.copy(alpha = 0.08f) else AlefColors.surface,
        label = "bg",
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Radius.lg))
            .background(bgColor)
            .border(1.dp, borderColor, RoundedCornerShape(Radius.lg))
            .clickable { onClick() }
            .padding(AlefSpacing.md),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AlefSpacing.md),
    ) {
        // Essentia icon
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(type.color.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center,
        ) {
            // The icon is a 24 dp solid circle in the type color, centered on a 48 dp circle
            // tinted with the same color at 15% alpha.
            Canvas(Modifier.size(24.dp)) {
                drawCircle(type.color)
            }
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(type.labelResId),
                color = AlefColors.textPrimary,
                style = MaterialTheme.typography.bodyMedium,
            )
            // type.essentia fills the argument of the report_as_format string resource.
            Text(
                text = stringResource(R.string.report_as_format, type.essentia),
                color = AlefColors.textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The status dot is added only for the selected card, giving a second cue besides the
        // color change.
        if (isSelected) {
            StatusDot(status = Status.SECURE)
        }
    }
}

/**
 * Shows a stateless multi-line text input: the caller holds the text and receives every edit
 * through onValueChange. The field sits inside a fixed-height bordered box, with a placeholder
 * drawn underneath it while the text is empty.
 */
@Composable
private fun DescriptionTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
) {
    // Use BasicTextField for custom styling, wrapped in a Box for the background
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Radius.md))
            .background(AlefColors.surface)
            .border(1.dp, AlefColors.border, RoundedCornerShape(Radius.md))
            .padding(AlefSpacing.md)
            .height(100.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The placeholder and the field are stacked at TopStart in the same Box, so the hint shows
        // through only while value is empty and disappears with the first character.
        if (value.isEmpty()) {
            Text(
                text = placeholder,
                color = AlefColors.textMuted,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // The field fills the padded box, so typing past the visible area stays within the 100 dp
        // height.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            textStyle = MaterialTheme.typography.bodyMedium.copy(color = AlefColors.textPrimary),
            modifier = Modifier.fillMaxSize(),
            cursorBrush = SolidColor(AlefColors.brandPrimary),
        )
    }
}

/** Generates a minimal PDF report for the user. Best-effort — silently fails on any exception. */
private fun generateReportPdf(context: Context): File? {
    // Any failure while building or writing the document returns null, and the export button then
    // does nothing.
    return try {
        val pdf = PdfDocument()
        // PdfDocument measures in 1/72-inch points, so 595 by 842 is an A4 page. The last argument
        // is the page number, 1.
        val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create()
        val page = pdf.startPage(pageInfo)
        val canvas = page.canvas

        val paint = Paint().apply {
            color = android.graphics.Color.BLACK
            textSize = 12f
        }
        val titlePaint = Paint().apply {
            color = android.graphics.Color.BLACK
            textSize = 18f
            isFakeBoldText = true
        }

        val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
        // yPos is the baseline of the next text line and grows after each draw. Traced: title at
        // 50, date at 80, user at 100, list header at 140, items at 160, 178, 196 and 214, note
        // lines at 262, 278 and 294, and the closing line at 334, all well inside the 842 height.
        var yPos = 50f

        canvas.drawText("Centinela App — Reporte de incidente", 40f, yPos, titlePaint)
        yPos += 30f
        canvas.drawText("Fecha: ${dateFormat.format(Date())}", 40f, yPos, paint)
        yPos += 20f
        canvas.drawText("Usuario: Centinela App (dispositivo local)", 40f, yPos, paint)
        yPos += 40f
        canvas.drawText("Tipos de reporte disponibles:", 40f, yPos, paint)
        yPos += 20f
        // These four entries are fixed text. The PDF carries no chosen type, description or
        // coordinates from the screen, only the date and this static content.
        listOf("FACE" to "Reporte de rostro sospechoso",
               "VEHICLE" to "Reporte de vehículo",
               "PACKAGE" to "Reporte de paquete",
               "SUSPICIOUS" to "Actividad sospechosa").forEach { (code, label) ->
            canvas.drawText("  • $code: $label", 40f, yPos, paint)
            yPos += 18f
        }
        yPos += 30f
        canvas.drawText("Nota: Este reporte fue generado localmente y no contiene", 40f, yPos, paint)
        yPos += 16f
        canvas.drawText("datos personales identificables. Los embeddings faciales", 40f, yPos, paint)
        yPos += 16f
        canvas.drawText("son irreversibles (128-D, L2-normalized).", 40f, yPos, paint)
        yPos += 40f
        canvas.drawText("— Centinela App, https://app.example —", 40f, yPos, paint)

        // The page must be finished before writeTo, which serializes only finished pages.
        pdf.finishPage(page)
        // The millisecond timestamp gives each export its own file name, so earlier exports are
        // not overwritten and accumulate in cacheDir until the system clears it.
        val file = File(context.cacheDir, "alef_report_${System.currentTimeMillis()}.pdf")
        // use closes the output stream after writing, even if writeTo throws.
        FileOutputStream(file).use { pdf.writeTo(it) }
        pdf.close()
        file
    } catch (_: Exception) {
        null
    }
}
