package com.garneto.core.network.repository

import kotlinx.serialization.Serializable

/**
 * Internal, so the catalogue response and StoreRepository in this module can use it.
 */
@Serializable internal data class PaginationApi(val page: Int, val limit: Int, val total: Int, val pages: Int)
