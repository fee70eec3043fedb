package com.sydato.permissions

/**
 * Names the space the app is in, whose guide permissions the permission manager asks for.
 */
interface CurrentSpaceProvider {
    fun getCurrentSpaceUid(): String
}
