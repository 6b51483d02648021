/*
 * Checks that each response type decodes from its JSON key with kotlinx.serialization's default
 * Json, for example "operation_id" into StartPasswordlessAuthResponse, and compares results with
 * equals.
 */
package com.privonor.lib_login.entity.response

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ResponsesTest {
    @Test
    fun decodesEachResponseAndFailsOnAMissingKey() {
        assertEquals(PictureResponse("p.png"), Json.decodeFromString<PictureResponse>("""{"picture":"p.png"}"""))
        assertEquals(
            StartPasswordlessAuthResponse("op1"),
            Json.decodeFromString<StartPasswordlessAuthResponse>("""{"operation_id":"op1"}""")
        )
        assertEquals(
            UrlToLinkSocialNetworkResponse("https://example.org"),
            Json.decodeFromString<UrlToLinkSocialNetworkResponse>("""{"url":"https://example.org"}""")
        )
        // With the required "picture" key absent, decoding throws a SerializationException instead
        // of building a response.
        assertThrows(SerializationException::class.java) { Json.decodeFromString<PictureResponse>("{}") }
    }
}
