package com.galvedex.ryde.mvvm.utils

/**
 * How a screen added over the others enters, when not with the default slide.
 */
enum class AnimationType {
    FADE_IN
}
