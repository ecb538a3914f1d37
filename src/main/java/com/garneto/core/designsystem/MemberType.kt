/*
 * Three member types, with ordinals in declaration order: GREEN, RED, YELLOW.
 */
package com.garneto.core.designsystem

/**
 * Тип учасника.
 */
enum class MemberType {
    GREEN,
    RED,
    YELLOW,
    ;
}
