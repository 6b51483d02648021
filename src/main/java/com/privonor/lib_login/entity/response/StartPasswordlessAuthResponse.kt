/*
 * kotlinx.serialization decodes this response, reading operationId from the serialized key
 * operation_id, and decoding fails if that key is missing.
 */
package com.privonor.lib_login.entity.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class StartPasswordlessAuthResponse(
    @SerialName("operation_id") val operationId: String
)
