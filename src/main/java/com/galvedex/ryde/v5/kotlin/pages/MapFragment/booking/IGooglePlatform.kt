/*
 * A subtype of IPlatform that adds no members of its own.
 */
package com.galvedex.ryde.v5.kotlin.pages.MapFragment.booking

interface IGooglePlatform : IPlatform
