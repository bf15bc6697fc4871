/*
 * Empty Serializable type with no fields or behaviour of its own.
 */
package com.galvedex.ryde.mvvm.model.firestore

import java.io.Serializable

class RydeHelpConfig : Serializable
