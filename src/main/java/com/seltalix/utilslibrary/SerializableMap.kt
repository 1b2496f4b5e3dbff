/*
 * Wraps an optional string-keyed map in a Serializable holder.
 */
package com.seltalix.utilslibrary

import java.io.Serializable

class SerializableMap : Serializable {
    var map: Map<String, Any>? = null
}
