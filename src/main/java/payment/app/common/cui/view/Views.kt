/*
 * Small reusable composables: a vertical spacer, the app's top bar, and a borderless text field
 * driven by BasicValidationState.
 */
package payment.app.common.cui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import payment.app.common.cui.theme.boldBlackStyle
import payment.app.common.cui.theme.colors.whiteColor
import payment.app.common.cutils.compose.onClick
import payment.app.common.cutils.compose.safeArea
import payment.app.common.cutils.compose.validation.BasicValidationState

/**
 * A fixed-height blank gap for stacking items in a Column.
 */
@Composable
fun SpaceHeight(height: Dp) {
    Spacer(Modifier.height(height))
}

/**
 * A bar with the title; a "Back" action when showBackButton, and the image as an action when
 * given. safeArea keeps it below the status bar.
 */
@Composable
fun TopBar(
    backgroundColor: Color,
    title: String,
    showBackButton: Boolean = false,
    image: Int? = null,
    onBackClick: () -> Unit = {},
    onImageClick: () -> Unit = {},
    safeArea: Boolean = true,
) {
    Row(
        Modifier.fillMaxWidth().background(backgroundColor)
            .then(if (safeArea) Modifier.safeArea() else Modifier)
            .height(56.dp).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // White 18 sp bold, shared by the back action and the title.
        val barStyle = boldBlackStyle.copy(color = whiteColor, fontSize = 18.sp)
        if (showBackButton) {
            // Back is text, not an icon. Because padding follows onClick, the 16 dp gap after it
            // is part of its tap area.
            Text("Back", Modifier.onClick(onBackClick).padding(end = 16.dp), style = barStyle)
        }
        // weight(1f) lets the title take all leftover width, which pushes the image to the end.
        Text(title, Modifier.weight(1f), style = barStyle)
        if (image != null) {
            // image is a drawable resource id, and its content description is always "Add card".
            Image(painterResource(image), "Add card", Modifier.onClick(onImageClick))
        }
    }
}

/**
 * A borderless text field that shows hint while empty.
 */
@Composable
fun CustomTransparentTextField(
    modifier: Modifier,
    textFieldValue: BasicValidationState,
    onValueChange: (String) -> Unit,
    hint: String,
    fontSize: Int,
    keyboardOptions: KeyboardOptions,
    hintStyle: TextStyle,
    textStyle: TextStyle,
    horizontalAlignment: Alignment,
    isSingleLine: Boolean,
) {
    // The field shows textFieldValue.text but never writes it; the caller's onValueChange must
    // update the state, or typing has no visible effect.
    BasicTextField(
        value = textFieldValue.text,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        singleLine = isSingleLine,
        decorationBox = { innerTextField ->
            Box(contentAlignment = horizontalAlignment) {
                // The hint is drawn before innerTextField so the field lies above it; it
                // disappears with the first character.
                if (textFieldValue.text.isEmpty()) Text(hint, style = hintStyle)
                innerTextField()
            }
        },
    )
}
