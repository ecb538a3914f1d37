/*
 * Maps a list index to a lazy list key by looking up the member and applying the key function.
 */
package com.garneto.app.navigation.settings

import com.garneto.feature.family.api.UiFamilyMember

internal class MemberKeySelector(
    private val key: (UiFamilyMember) -> Any,
    private val items: List<UiFamilyMember>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
