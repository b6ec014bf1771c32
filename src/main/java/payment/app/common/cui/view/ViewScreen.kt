/*
 * Holds the common full-screen container used by the rent-payment screens.
 */
package payment.app.common.cui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import payment.app.common.cutils.compose.safeArea
import unnamed.MessageBarState

/**
 * A screen's frame: the background colour behind the system bars, the content inside them.
 */
@Composable
fun ViewScreen(
    backgroundColor: Color,
    messageBarState: MessageBarState,
    success: @Composable () -> Unit,
) {
    // safeArea comes after background, so the colour fills behind the system bars while success is
    // padded inside them.
    Box(Modifier.fillMaxSize().background(backgroundColor).safeArea()) {
        success()
    }
}
