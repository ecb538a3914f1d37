/*
 * Declares four profile tiers, in declaration order from FREE to ENTERPRISE.
 */
package com.garneto.core.designsystem

enum class ProfileTier { FREE, HOGAR, NEGOCIO, ENTERPRISE }
