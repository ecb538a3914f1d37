/*
 * A plain Exception subclass that carries only a message string.
 */
package com.garneto.core.security

class RatchetException(message: String) : Exception(message)
