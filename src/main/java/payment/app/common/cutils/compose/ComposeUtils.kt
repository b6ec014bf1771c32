/*
 * Short names for Compose and Voyager helpers used by the screens.
 */
package payment.app.common.cutils.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

@Composable
fun getCoroutineScope() = rememberCoroutineScope()

/**
 * Throws when called outside a Voyager Navigator's content.
 */
@Composable
fun getNavigation() = LocalNavigator.currentOrThrow

fun Modifier.onClick(action: () -> Unit): Modifier = clickable(onClick = action)

/**
 * Pads content clear of the status bar, navigation bar, display cutout and keyboard.
 */
fun Modifier.safeArea(): Modifier = safeDrawingPadding()
