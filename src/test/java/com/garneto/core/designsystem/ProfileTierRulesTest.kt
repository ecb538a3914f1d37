/*
 * Checks ProfileTierRules' limits, prices and upgrade messages for each ProfileTier as plain
 * functions, without any Android parts.
 */
package com.garneto.core.designsystem

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfileTierRulesTest {
    @Test fun freeIsCappedAtOneCameraAndOneMemberWhilePaidTiersAreNot() {
        assertTrue(ProfileTierRules.canAddCamera(ProfileTier.FREE, 0))
        // The cap counts what already exists: FREE may add a camera when it has 0 cameras, but not
        // when it has 1.
        assertFalse(ProfileTierRules.canAddCamera(ProfileTier.FREE, 1))
        // Paid tiers still accept additions at large existing counts, here 50 cameras and 1000
        // members.
        assertTrue(ProfileTierRules.canAddCamera(ProfileTier.HOGAR, 50))
        assertTrue(ProfileTierRules.canAddFamilyMember(ProfileTier.FREE, 0))
        assertFalse(ProfileTierRules.canAddFamilyMember(ProfileTier.FREE, 1))
        assertTrue(ProfileTierRules.canAddFamilyMember(ProfileTier.NEGOCIO, 1000))
        assertTrue(ProfileTierRules.requiresApprovalForMembers(ProfileTier.FREE))
        assertFalse(ProfileTierRules.canUseGeofencing(ProfileTier.FREE))
        assertTrue(ProfileTierRules.canUseGeofencing(ProfileTier.HOGAR))
    }

    @Test fun pricesAndUpgradeMessagesFollowTheTier() {
        // Prices follow the order of ProfileTier.values(), so reordering the enum changes this
        // list; 0 is passed as the second argument for every tier.
        assertEquals(listOf(0, 99, 249, 799), ProfileTier.values().map { ProfileTierRules.monthlyPrice(it, 0) })
        assertNull(ProfileTierRules.cameraPriceBreakdown(ProfileTier.FREE, 3))
        assertEquals("1 cámara incluida gratis", ProfileTierRules.cameraPriceBreakdown(ProfileTier.HOGAR, 1))
        // With 3 cameras on HOGAR, one camera is free and the other two are billed at $25 each.
        assertEquals("1 gratis + 2 × \$25 MXN/mes", ProfileTierRules.cameraPriceBreakdown(ProfileTier.HOGAR, 3))
        assertTrue(ProfileTierRules.upgradeMessage(ProfileTier.FREE, UpgradeAction.ADD_MEMBER).startsWith("FREE permite solo 1 miembro"))
        assertEquals("Cada cámara extra cuesta \$25 MXN/mes.", ProfileTierRules.upgradeMessage(ProfileTier.HOGAR, UpgradeAction.ADD_CAMERA))
        // An empty string means there is no upgrade text for that action on that tier.
        assertEquals("", ProfileTierRules.upgradeMessage(ProfileTier.HOGAR, UpgradeAction.ADD_MEMBER))
    }
}
