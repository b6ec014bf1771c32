// Stand-in for an outside message-bar library that no registry serves here: only the state that
// ViewScreen takes.
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class MessageBarState

@Composable
fun rememberMessageBarState(): MessageBarState = remember { MessageBarState() }
