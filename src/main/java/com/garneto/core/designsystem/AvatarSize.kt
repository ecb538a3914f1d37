/*
 * Fixed avatar diameters; AvatarStack turns each px value into dp for sizing.
 */
package com.garneto.core.designsystem

enum class AvatarSize(val px: Int) {
    EXTRA_SMALL(32),
    SMALL(40),
    MEDIUM(56),
    LARGE(80),
    EXTRA_LARGE(120),
}
