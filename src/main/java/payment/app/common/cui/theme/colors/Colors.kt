/*
 * Colour constants, the palette built from them, and the accessors screens use to read the palette
 * from composition.
 */
package payment.app.common.cui.theme.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

val primaryBlue = Color(0xFF1A4DB3)
val whiteColor = Color.White
val lightGrey = Color(0xFFF2F2F2)
val redDark = Color(0xFFB71C1C)
val textGreyColor = Color(0xFF8A8A8A)

val lightColorsPalette = CustomColorsPalette(
    primaryColor = primaryBlue,
    whiteColor = whiteColor,
    blackColor = Color.Black,
    lightGrayColor = Color(0xFFE4E8F0),
    darkGrayColor = Color(0xFF505050),
    redDark = redDark,
)

/**
 * Outside AppTheme, readers get CustomColorsPalette() with its own defaults. It is static because
 * AppTheme always provides the same palette, so reads need no tracking.
 */
val LocalColorsPalette = staticCompositionLocalOf { CustomColorsPalette() }

@Composable
@ReadOnlyComposable
fun getMaterialThemeColor(): CustomColorsPalette = LocalColorsPalette.current

/**
 * Renamed on the JVM because the default getter name would clash with getMaterialThemeColor above.
 */
@get:JvmName("materialThemeColor")
val materialThemeColor: CustomColorsPalette
    @Composable
    @ReadOnlyComposable
    get() = getMaterialThemeColor()
