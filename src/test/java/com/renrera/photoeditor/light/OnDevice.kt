package com.renrera.photoeditor.light

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.android.billingclient.api.Store
import com.squareup.picasso.PicassoProvider
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import tracking.example.TrackingServer
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.time.Duration

/**
 * The app on a Robolectric device without Play services, as the manifest starts it, with the
 * tracking stand-in running and the app pointed at it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class OnDevice {

    val app: App get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun device() {
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${app.packageName}.com.squareup.picasso")
        Store.reset()
        Logged.events.clear()
        Logged.purchases.clear()
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    /** Opens the activity that the intent names, by default as the launcher starts the app. */
    fun open(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): Activity =
            start(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)

    /** Runs the main looper with the clock going forward while background work finishes. */
    fun run(millis: Long = 2000) {
        repeat((millis / 50).toInt()) {
            Thread.sleep(40)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** This view and all below it of the given type. */
    fun <T : View> View.all(type: Class<T>): List<T> =
            (if (type.isInstance(this)) listOf(type.cast(this)) else emptyList()) +
                    ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all(type) } } ?: emptyList())

    /** The java.util.Timer threads now alive. */
    fun timers(): Set<Thread> = Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") }.toSet()

    /** The most recently started activity's intent, taken off the list. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Runs the block with the tracking server unreachable, or answering only this HTTP status, then brings it back. */
    fun withTrackingDown(status: Int? = null, block: () -> Unit) {
        val port = URI(tracking.url()).port
        tracking.stop()
        val failing = status?.let {
            HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
                createContext("/") { exchange -> exchange.sendResponseHeaders(status, -1); exchange.close() }
                start()
            }
        }
        try {
            block()
        } finally {
            failing?.stop(0)
            server = TrackingServer(port)
        }
    }

    companion object {
        private var server: TrackingServer? = null

        val tracking: TrackingServer get() = server!!

        @BeforeClass
        @JvmStatic
        fun startTracking() {
            if (server == null) {
                server = TrackingServer(0)
                System.setProperty("tracking.url", tracking.url())
            }
        }
    }
}
