/*
 * A sheet wrapper that always draws content, and adds a Material 3 modal sheet holding
 * sheetContent while the sheet is enabled and the given state reports visible.
 */
package payment.app.common.cui.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch

/**
 * Remembered, so the same state object survives recomposition.
 */
@Composable
fun customSheetState(): ModalBottomSheetState = remember { ModalBottomSheetState() }

/**
 * Shows content, and sheetContent in a modal sheet over it while state is visible.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomBottomSheet(
    state: ModalBottomSheetState,
    isSheetEnabled: Boolean,
    sheetContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    content()
    if (isSheetEnabled && state.isVisible) {
        // Dismissing the sheet hides the state inside a coroutine, because hide() suspends; once
        // the state is no longer visible, the sheet leaves composition.
        ModalBottomSheet(onDismissRequest = { coroutineScope.launch { state.hide() } }) {
            sheetContent()
        }
    }
}
