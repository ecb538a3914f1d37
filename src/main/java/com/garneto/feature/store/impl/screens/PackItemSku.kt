/*
 * Picks a pack item's sku string, for use as a one-argument function.
 */
package com.garneto.feature.store.impl.screens

import com.garneto.feature.store.api.PackItem

@Suppress("ViewModelForwarding")
internal class PackItemSku : Function1<PackItem, String> {
    override fun invoke(item: PackItem): String = item.sku
}
