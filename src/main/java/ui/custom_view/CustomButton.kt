/*
 * A full-width Material 3 button filled with buttonColor, its label drawn in the app's bold style
 * recoloured white; onClick is handed straight to Button.
 */
package ui.custom_view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import payment.app.common.cui.theme.boldBlackStyle

@Composable
fun CustomButton(text: String, buttonColor: Color, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(containerColor = buttonColor),
    ) {
        Text(text, style = boldBlackStyle.copy(color = Color.White))
    }
}
