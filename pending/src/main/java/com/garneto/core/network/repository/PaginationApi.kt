package com.garneto.core.network.repository

import kotlinx.serialization.Serializable

/**
 * Marked private, so only declarations in this file can use this class.
 */
@Serializable private data class PaginationApi(val page: Int, val limit: Int, val total: Int, val pages: Int)
