/*
 * Test helpers that drive the Compose UI under Robolectric by reading semantics nodes instead of
 * using compose ui-test. windows() reads every root view from WindowManagerGlobal, so dialogs and
 * sheets are included. nodes() walks the semantics tree of each Compose root. click and type act
 * on the first node whose text, editable text or content description contains a given string. Time
 * moves only through idle, which steps the main looper, and waitFor, which also sleeps in real
 * time so network replies can arrive.
 */
package payment.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.app.common.cnetwork.BASE_URL_PROPERTY
import rentpayserver.RentPayServer

/** Drives the app under Robolectric without compose ui-test: reads the semantics tree of every window. */
object Ui {
    /** Starts the server stand-in and points every client at it. */
    fun server() = RentPayServer().start().also { System.setProperty(BASE_URL_PROPERTY, it.url) }

    /** Starts MainActivity for a customer. */
    fun launch(extras: Map<String, String?>): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        // setup() runs the activity through create, start and resume, so it is on screen when
        // returned.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Steps in 16 ms slices, about one frame each, so frame callbacks and delayed posts run in
     * order. For the default 500 ms, 500 / 16 truncates to 31 steps, which is 496 ms.
     */
    fun idle(ms: Long = 500) = repeat((ms / 16).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    /** Pumps the main looper until text shows (background calls answer in real time). */
    fun waitFor(a: Activity, text: String, timeoutMs: Long = 5000): SemanticsNode {
        // The timeout is measured on the wall clock. Each round pumps 50 ms of looper time, then
        // sleeps 20 ms so background threads can deliver. On timeout the error lists every text on
        // screen.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle(50); findOrNull(text)?.let { return it }; Thread.sleep(20)
        }
        error("text '$text' not found; have: ${texts()}")
    }

    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> = android.view.WindowManagerGlobal::class.java.getDeclaredField("mViews")
        .apply { isAccessible = true }.get(android.view.WindowManagerGlobal.getInstance()) as List<View>

    /**
     * Depth first, checking the view itself before its children, and returns the first match in
     * child order.
     */
    fun <T> findView(v: View, type: Class<T>): T? = when {
        type.isInstance(v) -> type.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findView(v.getChildAt(it), type) }
        else -> null
    }

    fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        // Only windows that hold a ViewRootForTest contribute nodes. Each tree is added root
        // first.
        windows().mapNotNull { findView(it, ViewRootForTest::class.java) }.forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return out
    }

    /**
     * A node can give several strings: each Text entry, its editable text, and each content
     * description.
     */
    fun textOf(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            (n.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

    fun texts() = nodes().flatMap(::textOf)
    /**
     * Matches substrings, so "Pay" also finds "Pay Now". findOrNull returns the first match in
     * walk order.
     */
    fun shows(n: SemanticsNode, text: String) = textOf(n).any { it.contains(text) }
    fun findOrNull(text: String) = nodes().firstOrNull { shows(it, text) }

    fun click(text: String) {
        // Takes the first matching node that has a click action, so plain labels with the same
        // text are skipped. It throws NoSuchElementException if none has one, then idles so the
        // app recomposes.
        val n = nodes().first { n -> shows(n, text) && n.config.getOrNull(SemanticsActions.OnClick) != null }
        n.config[SemanticsActions.OnClick].action!!.invoke(); idle()
    }

    fun type(label: String, value: String) {
        // A text field is found through its label, which its semantics carry as text. SetText
        // replaces the whole value.
        val n = nodes().first { n -> shows(n, label) && n.config.getOrNull(SemanticsActions.SetText) != null }
        n.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)); idle()
    }

    /** Draws every window (needs @GraphicsMode(NATIVE)) into one PNG. */
    fun screenshot(a: Activity, path: String) {
        val v = a.window.decorView
        // The bitmap is as large as the activity's decor view. Each window is drawn at its own
        // screen offset, so dialogs land where they show, and anything outside that size is cut
        // off.
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        for (w in windows()) {
            val xy = IntArray(2).also { w.getLocationOnScreen(it) }
            c.save(); c.translate(xy[0].toFloat(), xy[1].toFloat()); w.draw(c); c.restore()
        }
        // Creates missing parent folders and overwrites the file.
        File(path).apply { parentFile?.mkdirs() }.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
