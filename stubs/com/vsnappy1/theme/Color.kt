// Stand-in for the theme colour of an outside Compose library that no registry serves here.
package com.vsnappy1.theme

import androidx.compose.ui.graphics.Color

val black = Color(0xFF000000)
