/*
 * Creates nine shared composable lambda instances, one per field, when this object is first
 * loaded. Each instance wraps a named block under its own constant key, with tracked set to false,
 * and callers in this package reuse these same instances. The fields differ only in receiver
 * scope: an animated-content scope with a back-stack entry, lazy-list items, a row, or no
 * receiver.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4

/**
 * Each field holds one shared composable instance, built once when this object loads and reused on
 * every call. The unchecked cast only restores the function type.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$AlefNavHostKt` {
    /**
     * The cast type must have the same arity as the block's Lambda(n): Function4 here, Function3
     * for item and row scopes, Function2 for lambda_9.
     */
    internal var lambda_1: Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> =
        composableLambdaInstance(
            key = 1174507873, tracked = false, block = AlefNavHostLambda1
        ) as Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit>

    /**
     * Lazy-item fields take the item scope, then the Composer, then an Int of change flags, and
     * must be invoked in that order.
     */
    internal var lambda_2: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = -1564243871, tracked = false, block = AlefNavHostLambda2
    ) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal var lambda_3: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = 930302471, tracked = false, block = AlefNavHostLambda3
    ) as Function3<LazyItemScope, Composer?, Int, Unit>

    /**
     * MediumGapItem here and SecondMediumGapItem in lambda_8 are separate blocks under different
     * keys, so each field holds its own instance.
     */
    internal var lambda_4: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = 1024593823, tracked = false, block = MediumGapItem
    ) as Function3<LazyItemScope, Composer?, Int, Unit>

    /**
     * This is the only field with a RowScope receiver, so it fits only a row-scoped content slot.
     */
    internal var lambda_5: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = 13681882, tracked = false, block = AddButtonContent
    ) as Function3<RowScope, Composer?, Int, Unit>

    internal var lambda_6: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = -1044258906, tracked = false, block = NoFamilyMembersItem
    ) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal var lambda_7: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = 250159941, tracked = false, block = EngineerModeHeaderItem
    ) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal var lambda_8: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = -1093246534, tracked = false, block = SecondMediumGapItem
    ) as Function3<LazyItemScope, Composer?, Int, Unit>

    /**
     * With no receiver scope, this function takes just the Composer and the Int of change flags.
     */
    internal var lambda_9: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        key = 607547726, tracked = false, block = BackArrowIcon
    ) as Function2<Composer?, Int, Unit>
}
