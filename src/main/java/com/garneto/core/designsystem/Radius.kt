package com.garneto.core.designsystem

import androidx.compose.ui.unit.dp

object Radius {
    /** 0.dp — sin bordes redondeados */
    val none = 0.dp

    /** 6.dp — bordes muy sutiles */
    val sm = 6.dp

    val md = 12.dp

    val lg = 16.dp

    val xl = 24.dp

    val xxl = 32.dp

    /**
     * 999.dp is far above half of any badge height, so corners render fully round.
     */
    val full = 999.dp

}
