/*
 * A Compose-observable holder for one text field's text, read by CustomTransparentTextField.
 */
package payment.app.common.cutils.compose.validation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * A text field's text; setting it recomposes what reads it.
 */
class BasicValidationState(text: String = "") {
    /**
     * Backed by mutableStateOf; the constructor argument is only the starting value.
     */
    var text by mutableStateOf(text)
}
