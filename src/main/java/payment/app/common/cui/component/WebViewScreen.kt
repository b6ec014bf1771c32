/*
 * A Voyager screen that stacks a top bar over a full-size WebView loading the given URL.
 */
package payment.app.common.cui.component

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import cafe.adriel.voyager.core.screen.Screen
import payment.app.common.cui.view.TopBar

/**
 * Shows url in an Android WebView under a bar with title and a back action.
 */
class WebViewScreen(
    val statusBar: Color,
    val url: String,
    val useSafeArea: Boolean,
    val title: String,
    val onBackClick: () -> Unit,
) : Screen {
    @Composable
    override fun Content() {
        Column(Modifier.fillMaxSize()) {
            // The back action is whatever the caller passes; the WebView's own page history is not
            // consulted.
            TopBar(
                backgroundColor = statusBar,
                title = title,
                showBackButton = true,
                onBackClick = onBackClick,
                safeArea = useSafeArea,
            )
            // The factory runs once, when the view is created, so the page loads only then and a
            // later change of url does not reload it. Setting a WebViewClient keeps link
            // navigation inside this view.
            AndroidView(
                factory = { WebView(it).apply { webViewClient = WebViewClient() }.also { view -> view.loadUrl(url) } },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
