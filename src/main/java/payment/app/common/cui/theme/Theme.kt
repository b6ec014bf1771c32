/*
 * Shared text styles and the wrapper that gives screens the app's colours.
 */
package payment.app.common.cui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import payment.app.common.cui.theme.colors.LocalColorsPalette
import payment.app.common.cui.theme.colors.lightColorsPalette
import payment.app.common.cui.theme.colors.textGreyColor

/**
 * The base style. The other two copy it, so changing it changes all three.
 */
val normalBlackStyle = TextStyle(color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.Normal)
val boldBlackStyle = normalBlackStyle.copy(fontWeight = FontWeight.Bold)
/**
 * Built from boldBlackStyle, so it keeps 14 sp bold and only swaps in the grey text colour.
 */
val boldGreyStyle = boldBlackStyle.copy(color = textGreyColor)

/**
 * Gives the screens the app's colour palette.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Supplies lightColorsPalette so materialThemeColor returns it instead of a default
    // CustomColorsPalette; MaterialTheme keeps its own default colour scheme.
    CompositionLocalProvider(LocalColorsPalette provides lightColorsPalette) {
        MaterialTheme(content = content)
    }
}
