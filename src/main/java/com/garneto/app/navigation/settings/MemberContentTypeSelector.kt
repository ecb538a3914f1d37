/*
 * Adapts a per-member content-type function to the index-based form that lazy list items expect,
 * looking each index up in the held list.
 */
package com.garneto.app.navigation.settings

import com.garneto.feature.family.api.UiFamilyMember

internal class MemberContentTypeSelector(
    private val contentType: (UiFamilyMember) -> Any?,
    private val items: List<UiFamilyMember>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
