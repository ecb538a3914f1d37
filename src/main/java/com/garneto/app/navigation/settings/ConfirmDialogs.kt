/*
 * Builds the Compose dialogs for adding and editing a family member, deleting the account,
 * deleting biometrics and logging out. AddMemberDialog keeps its form in remembered state. Gallery
 * and camera launchers copy the chosen image into app storage through copyUriToInternal and write
 * the resulting path back into that state. The camera path runs in a fixed order:
 * createTempCameraUri builds a target URI, the URI is kept in pendingCameraUri, TakePicture writes
 * to it, and the result callback copies the file. ConfirmDialog is the shared yes/no layout that
 * the biometrics and logout wrappers fill with string resources, while account deletion uses its
 * own typed-confirmation dialog.
 */
package com.garneto.app.navigation.settings

import android.content.Context
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import coil.compose.AsyncImage
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.ProfileTier
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.Radius
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.feature.family.api.FamilyRole
import com.garneto.feature.family.api.UiFamilyMember
import java.io.File

/**
 * Collects a name, a type, a device-only flag and an optional avatar. Save stays disabled while
 * the name is blank. Saving calls onAdd and then onDismiss, passing "" for a missing avatar and ""
 * for the device id unless the checkbox is ticked. A FREE tier only shows a notice; it does not
 * change what onAdd receives.
 */
@Composable
fun AddMemberDialog(
    currentTier: ProfileTier,
    onAdd: (name: String, type: String, avatarPath: String, deviceId: String) -> Unit,
    onDismiss: () -> Unit
) {
    // Name drives three things: the avatar initials, the enabled state of Save and its label
    // colour.
    var name by remember { mutableStateOf("") }
    // The default must be one of the strings in types below; otherwise no radio button starts
    // selected.
    var selectedType by remember { mutableStateOf("GREEN") }
    var expanded by remember { mutableStateOf(false) }
    // When true, the confirm action passes currentDeviceId as the device id instead of "".
    var thisDeviceOnly by remember { mutableStateOf(false) }
    // Null means no avatar. Otherwise it holds an absolute path under filesDir/avatars, set by the
    // launcher callbacks and reset by the clear button.
    var avatarPath by remember { mutableStateOf<String?>(null) }
    // Holds the camera target URI between launching TakePicture and its result, because that
    // contract only reports a Boolean and not the URI.
    var pendingCameraUri by remember { mutableStateOf<Uri?>(null) }

    val context = LocalContext.current
    val color = AlefColors
    val spacing = AlefSpacing

    // Read once and kept for as long as the dialog stays in composition, so recompositions do not
    // query the secure settings again.
    val currentDeviceId = remember {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    // PickVisualMedia yields null when the user cancels, which leaves avatarPath unchanged. A
    // picked image is copied under a timestamped name. If the copy returns null, the earlier
    // avatar is kept.
    val pickImageLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri -> if (uri != null) copyUriToInternal(context, uri, "avatar_${System.currentTimeMillis()}.jpg")?.let { avatarPath = it } }

    // Runs only on a successful capture. The whole let-expression is assigned, so a missing
    // pending URI or a failed copy sets avatarPath to null and drops any earlier avatar. A
    // cancelled capture leaves avatarPath untouched.
    val takePictureLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success -> if (success) avatarPath = pendingCameraUri?.let { copyUriToInternal(context, it, "avatar_${System.currentTimeMillis()}.jpg") } }

    // Only these two values are offered here, so the else branches below for the hint and the
    // radio colour apply only to other values.
    val types = listOf("GREEN", "YELLOW")
    // Controls only whether the approval notice is shown further down.
    val requiresApproval = currentTier == ProfileTier.FREE

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.family_add_member_dialog_title), color = color.textPrimary) },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Avatar picker — shown before name input
                Box(modifier = Modifier.fillMaxWidth().padding(vertical = spacing.sm), contentAlignment = Alignment.Center) {
                    // Initials are the first two characters uppercased. For example, "ana" gives
                    // "AN", "a" gives "A", and "" or "  " gives "?" through ifBlank.
                    AvatarPreview(
                        avatarPath = avatarPath,
                        initials = name.take(2).uppercase().ifBlank { "?" },
                        size = 96,
                        onPickGallery = {
                            pickImageLauncher.launch(PickVisualMediaRequest(mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly))
                        },
                        onCaptureCamera = {
                            val uri = createTempCameraUri(context)
                            pendingCameraUri = uri
                            takePictureLauncher.launch(uri)
                        },
                        onClear = { avatarPath = null }
                    )
                }

                TextField(
                    value = name,
                    onValueChange = { name = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.family_add_member_name_label), color = color.textSecondary) },
                    placeholder = { Text(stringResource(R.string.family_add_member_name_placeholder), color = color.textMuted) },
                    textStyle = MaterialTheme.typography.bodyMedium.copy(color = color.textPrimary),
                    singleLine = true
                )

                Spacer(Modifier.height(spacing.sm))

                Text(stringResource(R.string.family_add_type_label), style = MaterialTheme.typography.labelMedium, color = color.textSecondary)

                Spacer(Modifier.height(spacing.xs))

                // The hint text is resolved per type inside the loop so that each row shows its
                // own label.
                types.forEach { type ->
                    val hint = when (type) {
                        "GREEN" -> stringResource(R.string.family_add_type_green)
                        "YELLOW" -> stringResource(R.string.family_add_type_yellow)
                        else -> stringResource(R.string.family_add_type_red_hint)
                    }
                    // The whole row is clickable, so tapping the label selects the type just as
                    // tapping the radio does.
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .clickable {
                                selectedType = type
                                expanded = false
                            }
                            .padding(vertical = spacing.xs),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The selected colour follows the type: GREEN uses success, YELLOW uses
                        // warning, and anything else uses error.
                        RadioButton(
                            selected = selectedType == type,
                            onClick = { selectedType = type },
                            colors = RadioButtonDefaults.colors(
                                selectedColor = if (type == "GREEN") color.success
                                else if (type == "YELLOW") color.warning
                                else color.error
                            )
                        )
                        Spacer(Modifier.width(spacing.xs))
                        Text(hint, style = MaterialTheme.typography.bodyMedium, color = color.textSecondary)
                    }
                }

                Spacer(Modifier.height(spacing.sm))
                // Tapping the row flips the flag; the checkbox's own callback sets it directly to
                // the new value.
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .clickable { thisDeviceOnly = !thisDeviceOnly }
                        .padding(vertical = spacing.xs),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(
                        checked = thisDeviceOnly,
                        onCheckedChange = { thisDeviceOnly = it },
                        colors = CheckboxDefaults.colors(checkedColor = color.brandPrimary)
                    )
                    Spacer(Modifier.width(spacing.xs))
                    Text(
                        stringResource(R.string.family_add_device_only),
                        style = MaterialTheme.typography.bodySmall,
                        color = color.textSecondary
                    )
                }

                // Approval notice if FREE tier
                if (requiresApproval) {
                    Spacer(Modifier.height(spacing.md))
                    // The notice only informs the user; nothing in this dialog waits for approval.
                    Surface(
                        shape = RoundedCornerShape(com.garneto.core.designsystem.Radius.sm),
                        color = color.warning.copy(alpha = 0.1f)
                    ) {
                        Text(
                            stringResource(R.string.family_free_plan_approval),
                            style = MaterialTheme.typography.labelSmall,
                            color = color.warning
                        )
                    }
                }
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    val avatarPathFinal = avatarPath ?: ""
                    val deviceIdFinal = if (thisDeviceOnly) currentDeviceId else ""
                    onAdd(name, selectedType, avatarPathFinal, deviceIdFinal)
                    onDismiss()
                },
                enabled = name.isNotBlank()
            ) {
                // The label colour repeats the enabled condition of the button, name.isNotBlank(),
                // so a disabled Save also looks muted.
                Text(
                    stringResource(R.string.family_add_save),
                    color = if (name.isNotBlank()) color.brandPrimary else color.textMuted
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.confirm_cancel)) }
        },
        containerColor = color.surface
    )
}

/**
 * The destructive button is enabled only when the typed text equals requiredText exactly. The
 * match is case-sensitive, with no trimming, so "eliminar" or a trailing space keeps it disabled.
 * Confirming calls only onConfirm and does not dismiss, so the caller must close the dialog.
 */
@Composable
fun ConfirmDeleteAccountDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    val color = AlefColors
    val spacing = AlefSpacing
    // Remembered state is lost when the dialog leaves composition, so reopening it starts with an
    // empty field.
    var typedText by remember { mutableStateOf("") }
    // The phrase is a literal rather than a string resource, so the same word is required in every
    // locale.
    val requiredText = "ELIMINAR"

    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(
                stringResource(R.string.confirm_delete_account_title),
                color = color.error
            )
        },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    stringResource(R.string.confirm_delete_account_message),
                    modifier = Modifier.padding(bottom = spacing.md),
                    color = color.textSecondary,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    stringResource(R.string.confirm_delete_account_warning),
                    modifier = Modifier.padding(bottom = spacing.sm),
                    color = color.error,
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(spacing.md))
                // The label shows the required phrase in quotes so the user knows exactly what to
                // type.
                TextField(
                    value = typedText,
                    onValueChange = { typedText = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("\"$requiredText\"", color = color.textSecondary) },
                    singleLine = true
                )
            }
        },
        confirmButton = {
            TextButton(
                onClick = onConfirm,
                enabled = typedText == requiredText
            ) {
                // Uses the same equality check as enabled, so the label turns red only when
                // confirming is possible.
                Text(
                    stringResource(R.string.confirm_delete_account_confirm),
                    color = if (typedText == requiredText) color.error else color.textMuted
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.confirm_cancel))
            }
        },
        containerColor = color.surface
    )
}

/**
 * Shared two-button dialog. The destructive flag switches the title and confirm label to the error
 * colour, instead of textPrimary and brandPrimary. The default dismissLabel can call
 * stringResource because default arguments of a composable are evaluated in composition.
 * Confirming calls only onConfirm; closing is left to the caller.
 */
@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    confirmLabel: String,
    dismissLabel: String = stringResource(R.string.confirm_cancel),
    destructive: Boolean = false,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    val color = AlefColors

    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(
                text = title,
                style = MaterialTheme.typography.titleLarge,
                color = if (destructive) color.error else color.textPrimary
            )
        },
        text = {
            Text(
                text = message,
                style = MaterialTheme.typography.bodyMedium,
                color = color.textSecondary
            )
        },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(confirmLabel, color = if (destructive) color.error else color.brandPrimary)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(dismissLabel, color = color.textSecondary)
            }
        },
        containerColor = color.surface
    )
}

/**
 * Kept as a second entry point; it only forwards both callbacks to the typed-confirmation dialog.
 */
@Composable
fun DeleteAccountConfirmDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    ConfirmDeleteAccountDialog(onConfirm = onConfirm, onDismiss = onDismiss)
}

/**
 * Marked destructive, so the title and confirm label use the error colour.
 */
@Composable
fun DeleteBiometricsConfirmDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    ConfirmDialog(
        title = stringResource(R.string.confirm_delete_biometrics_title),
        message = stringResource(R.string.confirm_delete_biometrics_message),
        confirmLabel = stringResource(R.string.confirm_delete_biometrics_confirm),
        dismissLabel = stringResource(R.string.confirm_cancel),
        destructive = true,
        onConfirm = onConfirm,
        onDismiss = onDismiss
    )
}

/**
 * Not destructive, so the confirm label uses brandPrimary.
 */
@Composable
fun LogoutConfirmDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    ConfirmDialog(
        title = stringResource(R.string.confirm_logout_title),
        message = stringResource(R.string.confirm_logout_message),
        confirmLabel = stringResource(R.string.confirm_logout_confirm),
        dismissLabel = stringResource(R.string.confirm_cancel),
        destructive = false,
        onConfirm = onConfirm,
        onDismiss = onDismiss
    )
}

/**
 * Edits one member and reports the changes through callbacks rather than changing anything itself.
 * Saving builds UpdateMemberRequest(name, selectedType, avatarPath, selectedRole, relation), calls
 * onSave and then onDismiss; Save is disabled while the name is blank. remember has no keys, so a
 * new member passed in while the dialog is shown does not reset the fields.
 */
@Composable
fun EditMemberDialog(
    member: UiFamilyMember,
    availableCaptures: List<UiFaceCapture>,
    currentAvatarPath: String?,
    onSave: (UpdateMemberRequest) -> Unit,
    onAssignCapture: (captureId: String) -> Unit,
    onUnassignCapture: (captureId: String) -> Unit,
    onCaptureNew: () -> Unit,
    onDismiss: () -> Unit
) {
    var name by remember { mutableStateOf(member.name) }
    var selectedType by remember { mutableStateOf(member.type) }
    // Always starts at FAMILY and relation always starts at "", whatever the member currently has,
    // so an untouched save sends those values.
    var selectedRole by remember { mutableStateOf(com.garneto.feature.family.api.FamilyRole.FAMILY) }
    var relation by remember { mutableStateOf("") }
    // Not editable in this dialog. The caller's currentAvatarPath wins over the member's stored
    // path, and the value is recomputed on every recomposition.
    val avatarPath = currentAvatarPath ?: member.avatarPath
    // Captures are split by owner: memberCaptures have memberId equal to this member's id, and
    // unassignedCaptures have a null memberId. Captures owned by other members appear in neither
    // list.
    val memberCaptures = availableCaptures.filter { it.memberId == member.id }
    val unassignedCaptures = availableCaptures.filter { it.memberId == null }

    val color = AlefColors

    // One chip is shown per enum constant, in declaration order.
    val memberRoles = com.garneto.feature.family.api.FamilyRole.entries
    val types = listOf("GREEN", "YELLOW")

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.family_edit_member_dialog_title), color = color.textPrimary) },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth().padding(vertical = AlefSpacing.sm),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .clip(CircleShape)
                            .background(color.brandPrimary.copy(alpha = 0.15f)),
                        contentAlignment = Alignment.Center
                    ) {
                        // Renders the image whenever the path is non-null, without checking that
                        // the file exists.
                        if (avatarPath != null) {
                            coil.compose.AsyncImage(
                                model = File(avatarPath),
                                contentDescription = member.name,
                                modifier = Modifier.size(48.dp).clip(CircleShape),
                                contentScale = androidx.compose.ui.layout.ContentScale.Crop
                            )
                        } else {
                            Text(
                                text = member.initials,
                                style = MaterialTheme.typography.labelMedium,
                                color = color.brandPrimary
                            )
                        }
                    }
                    Spacer(Modifier.width(AlefSpacing.sm))
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Text(
                            text = member.name,
                            style = MaterialTheme.typography.bodyMedium,
                            color = color.textPrimary
                        )
                        Text(
                            text = stringResource(R.string.family_edit_avatar_label),
                            style = MaterialTheme.typography.bodySmall,
                            color = color.textMuted
                        )
                    }
                }

                Spacer(Modifier.height(AlefSpacing.md))

                TextField(
                    value = name,
                    onValueChange = { name = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.family_add_member_name_label), color = color.textSecondary) },
                    textStyle = MaterialTheme.typography.bodyMedium.copy(color = color.textPrimary),
                    singleLine = true
                )

                Spacer(Modifier.height(AlefSpacing.sm))

                Text(stringResource(R.string.family_add_type_label), style = MaterialTheme.typography.labelMedium, color = color.textSecondary)

                // The type radios sit side by side here, unlike the vertical list in
                // AddMemberDialog.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    types.forEach { type ->
                        Row(
                            modifier = Modifier
                                .clickable { selectedType = type }
                                .padding(vertical = AlefSpacing.xs),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Any type other than GREEN gets the warning colour.
                            RadioButton(
                                selected = selectedType == type,
                                onClick = { selectedType = type },
                                colors = RadioButtonDefaults.colors(
                                    selectedColor = if (type == "GREEN") color.success else color.warning
                                )
                            )
                            Text(
                                text = if (type == "GREEN") stringResource(R.string.family_add_type_green) else stringResource(R.string.family_add_type_yellow),
                                style = MaterialTheme.typography.bodySmall,
                                color = color.textSecondary
                            )
                            Spacer(Modifier.width(AlefSpacing.sm))
                        }
                    }
                }

                Spacer(Modifier.height(AlefSpacing.sm))

                Text(stringResource(R.string.family_edit_role_label), style = MaterialTheme.typography.labelMedium, color = color.textSecondary)

                // Each chip is labelled with the raw enum name, for example FAMILY, not a
                // localized string.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AlefSpacing.xs), verticalAlignment = Alignment.Top) {
                    memberRoles.forEach { role ->
                        FilterChip(
                            selected = selectedRole == role,
                            onClick = { selectedRole = role },
                            label = { Text(role.name) },
                            colors = FilterChipDefaults.filterChipColors(
                                selectedContainerColor = color.brandPrimary.copy(alpha = 0.2f),
                                selectedLabelColor = color.brandPrimary
                            )
                        )
                    }
                }

                Spacer(Modifier.height(AlefSpacing.sm))

                TextField(
                    value = relation,
                    onValueChange = { relation = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.family_edit_relation_label), color = color.textSecondary) },
                    textStyle = MaterialTheme.typography.bodyMedium.copy(color = color.textPrimary),
                    singleLine = true
                )

                Spacer(Modifier.height(AlefSpacing.md))

                // Capturing is delegated entirely to the caller through onCaptureNew.
                TextButton(onClick = onCaptureNew) {
                    Text(stringResource(R.string.family_edit_capture_new), color = color.brandPrimary)
                }

                // Tapping a thumbnail calls onUnassignCapture with its id. The row changes only
                // when the caller passes an updated availableCaptures list.
                if (memberCaptures.isNotEmpty()) {
                    Spacer(Modifier.height(AlefSpacing.xs))
                    Text(stringResource(R.string.family_edit_assigned_captures), style = MaterialTheme.typography.labelMedium, color = color.textSecondary)
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AlefSpacing.xs), verticalAlignment = Alignment.Top) {
                        memberCaptures.forEach { capture ->
                            Box(
                                modifier = Modifier
                                    .size(32.dp)
                                    .clip(CircleShape)
                                    .background(color.surface)
                                    .clickable { onUnassignCapture(capture.id) },
                                contentAlignment = Alignment.Center
                            ) {
                                coil.compose.AsyncImage(
                                    model = File(capture.capturePath),
                                    contentDescription = null,
                                    modifier = Modifier.size(32.dp).clip(CircleShape),
                                    contentScale = androidx.compose.ui.layout.ContentScale.Crop
                                )
                            }
                        }
                    }
                }

                if (unassignedCaptures.isNotEmpty()) {
                    Spacer(Modifier.height(AlefSpacing.xs))
                    // Each tap assigns only the first unassigned capture, in list order. Assigning
                    // several takes repeated taps, each after the caller updates the list.
                    TextButton(onClick = { onAssignCapture(unassignedCaptures.first().id) }) {
                        Text(stringResource(R.string.family_edit_capture_assign_existing), color = color.brandPrimary)
                    }
                }
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    onSave(UpdateMemberRequest(name, selectedType, avatarPath, selectedRole, relation))
                    onDismiss()
                },
                enabled = name.isNotBlank()
            ) {
                // Mirrors the enabled condition of the button so a disabled Save looks muted.
                Text(
                    stringResource(R.string.family_add_save),
                    color = if (name.isNotBlank()) color.brandPrimary else color.textMuted
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.confirm_cancel)) }
        },
        containerColor = color.surface
    )
}

/**
 * Copies the content behind the URI into filesDir/avatars/name and returns the absolute path. It
 * returns null when the resolver gives no stream or when any exception is thrown, after logging a
 * warning. A file with the same name is overwritten.
 */
private fun copyUriToInternal(context: Context, uri: Uri, name: String): String? {
    return try {
        val dir = java.io.File(context.filesDir, "avatars")
        // The result is ignored: it is false when the folder already exists, and a real failure
        // surfaces later as an exception that the catch handles.
        dir.mkdirs()
        val file = java.io.File(dir, name)
        // This return leaves the whole function with null, not just the try expression.
        val stream = context.contentResolver.openInputStream(uri) ?: return null
        // use closes both streams even if copyTo throws, so a failed copy does not leak handles.
        stream.use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
        file.absolutePath
    } catch (e: Exception) {
        Log.w("AddMemberDialog", "copyUriToInternal failed: ${e.message}")
        null
    }
}

/**
 * Only builds a content URI for a timestamped file under filesDir/captures; the file itself is
 * written later by the camera app through that URI. The authority is packageName plus
 * ".fileprovider", and getUriForFile throws IllegalArgumentException if no configured provider
 * root covers this file.
 */
private fun createTempCameraUri(context: Context): Uri {
    val dir = java.io.File(context.filesDir, "captures")
    dir.mkdirs()
    val file = java.io.File(dir, "capture_${System.currentTimeMillis()}.jpg")
    return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
}

/**
 * Shows a circular avatar of size dp with gallery and camera buttons. It also shows a clear button
 * whenever a path is set.
 */
@Composable
private fun AvatarPreview(
    avatarPath: String?,
    initials: String,
    size: Int,
    onPickGallery: () -> Unit,
    onCaptureCamera: () -> Unit,
    onClear: () -> Unit
) {
    val spacing = AlefSpacing
    val color = AlefColors

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            modifier = Modifier
                .size(size.dp)
                .clip(CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The image is shown only when the path is set and the file exists on disk. A stale
            // path falls back to the initials circle, and this disk check runs on every
            // recomposition.
            if (avatarPath != null && File(avatarPath).exists()) {
                AsyncImage(
                    model = File(avatarPath),
                    contentDescription = "Avatar",
                    modifier = Modifier.size(size.dp).clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(size.dp)
                        .clip(CircleShape)
                        .background(color.brandPrimary.copy(alpha = 0.18f)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = initials,
                        style = MaterialTheme.typography.headlineMedium,
                        color = color.brandPrimary
                    )
                }
            }
        }

        Spacer(Modifier.height(spacing.sm))

        Row(horizontalArrangement = Arrangement.spacedBy(spacing.xs), verticalAlignment = Alignment.Top) {
            TextButton(onClick = onPickGallery) { Text(stringResource(R.string.family_avatar_gallery)) }
            TextButton(onClick = onCaptureCamera) { Text(stringResource(R.string.family_avatar_camera)) }
            // Depends only on the path being non-null, so clear is offered even when the file is
            // missing and the initials are showing.
            if (avatarPath != null) {
                TextButton(onClick = onClear) { Text(stringResource(R.string.family_avatar_clear)) }
            }
        }
    }
}
