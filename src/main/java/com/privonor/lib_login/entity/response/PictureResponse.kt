/*
 * kotlinx.serialization decodes this response into a single picture string, which must be present
 * because it has no default.
 */
package com.privonor.lib_login.entity.response

import kotlinx.serialization.Serializable

@Serializable
internal data class PictureResponse(
    val picture: String
)
