package com.garneto.core.ipc

/**
 * File-private, so other files in this package cannot share this tag.
 */
private const val TAG = "IpcClient"
