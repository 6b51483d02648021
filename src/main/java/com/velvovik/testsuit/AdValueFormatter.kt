package com.velvovik.testsuit

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

internal object AdValueFormatter {
    // A plain decimal with up to six fraction digits.
    fun revenueFormat(): NumberFormat = DecimalFormat("0.######", DecimalFormatSymbols(Locale.US))
}
