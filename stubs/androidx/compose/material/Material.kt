// Stand-in for androidx.compose.material (Material 2), which the registry serves for no Android
// build: only the members that this app calls, handing on to material3 for the drawing.
package androidx.compose.material

import androidx.compose.material3.RadioButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

@RequiresOptIn
annotation class ExperimentalMaterialApi

/**
 * Whether a modal sheet shows; cui.view.CustomBottomSheet draws it with material3.
 */
class ModalBottomSheetState {
    var isVisible by mutableStateOf(false)
        private set

    /**
     * Here show and hide set isVisible at once, with no animation; material's sheet state animates
     * the sheet and suspends until it finishes.
     */
    suspend fun show() {
        isVisible = true
    }

    suspend fun hide() {
        isVisible = false
    }
}

@Composable
fun RadioButton(selected: Boolean, onClick: (() -> Unit)?, colors: RadioButtonColors) =
    androidx.compose.material3.RadioButton(selected, onClick, colors = colors)

object RadioButtonDefaults {
    @Composable
    fun colors(selectedColor: Color, unselectedColor: Color): RadioButtonColors =
        androidx.compose.material3.RadioButtonDefaults.colors(
            selectedColor = selectedColor,
            unselectedColor = unselectedColor,
        )
}
