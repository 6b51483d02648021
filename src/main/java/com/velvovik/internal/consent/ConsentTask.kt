/*
 * Carries one consent change as a main-thread task; MainThreadTaskTest shows running it stores
 * source and value per target in InternalServices.consentActions.
 */
package com.velvovik.internal.consent

import com.velvovik.internal.threads.MainThreadTask

internal class ConsentTask(
    override val action: String,
    override val source: String,
    override val target: String,
    override val value: Int
) : MainThreadTask(), ConsentAction
