/*
 * Groups a fixed set of named Compose colors into one immutable value, so a whole palette can be
 * built, passed and compared as a unit.
 */
package payment.app.common.cui.theme.colors

import androidx.compose.ui.graphics.Color

/**
 * Every field defaults to Color.Unspecified, so a palette built with no arguments holds no real
 * colors and callers set only the ones they need, by name. As a data class it gets equals and
 * copy, so copy(redDark = x) yields a palette with that one color changed and every other color
 * kept. Some field names start with a capital letter and must be written exactly as declared.
 */
data class CustomColorsPalette(
    val background: Color = Color.Unspecified,
    val primaryColor: Color = Color.Unspecified,
    val bgColor: Color = Color.Unspecified,
    val borderColor: Color = Color.Unspecified,
    val redDark: Color = Color.Unspecified,
    val redLight: Color = Color.Unspecified,
    val disableButtonColor: Color = Color.Unspecified,
    val whiteColor: Color = Color.Unspecified,
    val blackColor: Color = Color.Unspecified,
    val smokeBgColor: Color = Color.Unspecified,
    val lightGrayColor: Color = Color.Unspecified,
    val grayColor: Color = Color.Unspecified,
    val darkGrayColor: Color = Color.Unspecified,
    val greyBgColor: Color = Color.Unspecified,
    val greenLightColor: Color = Color.Unspecified,
    val lightBlueColor: Color = Color.Unspecified,
    val darkBlueColor: Color = Color.Unspecified,
    val greenOtpBorderColor: Color = Color.Unspecified,
    val successMessageBarColor: Color = Color.Unspecified,
    val profileBgColor: Color = Color.Unspecified,
    val appColor: Color = Color.Unspecified,
    val appDarkColor: Color = Color.Unspecified,
    val textDarkGreyColor: Color = Color.Unspecified,
    val greyTextFieldBgColor: Color = Color.Unspecified,
    val GreenBenListBg: Color = Color.Unspecified,
    val SuccessColor: Color = Color.Unspecified,
    val SuccessTransColor: Color = Color.Unspecified,
    val FailedColor: Color = Color.Unspecified,
    val FailedTransColor: Color = Color.Unspecified,
    val PendingColor: Color = Color.Unspecified,
    val PendingTransColor: Color = Color.Unspecified,
    val DarkGreenColor: Color = Color.Unspecified,
)
