/*
 * Lists the availability states of a pack; Pack defaults to IN_STOCK.
 */
package com.garneto.feature.store.api

enum class StockStatus { IN_STOCK, LOW_STOCK, OUT_OF_STOCK, PRE_ORDER }
