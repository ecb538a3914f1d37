/*
 * Command name with ordered string arguments, carried in Msg's optional uiCmd field.
 */
package com.garneto.core.ipc

data class UiCmd(
    val cmd: String,
    val args: List<String>
)
