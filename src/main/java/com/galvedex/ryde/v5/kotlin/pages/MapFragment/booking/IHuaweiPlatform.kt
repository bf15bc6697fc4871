/*
 * Another IPlatform subtype with no members, kept as a separate type from IGooglePlatform.
 */
package com.galvedex.ryde.v5.kotlin.pages.MapFragment.booking

interface IHuaweiPlatform : IPlatform
