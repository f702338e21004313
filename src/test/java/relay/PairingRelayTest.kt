/*
 * Starts PairingRelay on a free port and connects socket.io clients to it, either as pages
 * authenticated with an id or as a phone authenticated with type, otp, token, address and port.
 * The first test checks two things: the relay sends a page its own id back, and it forwards a
 * phone's barcode message only to the page whose id the message names. The second test checks that
 * a phone without an otp is refused while connecting. Every listener pushes into a
 * LinkedBlockingQueue so the test thread can wait on it with a timeout.
 */
package relay

import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The pairing relay stand-in with the app's socket.io client, on 127.0.0.1 only (plain JUnit). */
class PairingRelayTest {
    private val relay = PairingRelay()
    private lateinit var url: String
    private val sockets = mutableListOf<Socket>()

    @Before
    fun start() {
        // start(0) lets the relay pick a free port and returns it, and that port is used to build
        // the URL.
        url = "http://127.0.0.1:" + relay.start(0)
    }

    @After
    fun stop() {
        // Every socket made through connect() is disconnected before the relay stops, even if a
        // test failed partway.
        sockets.forEach { it.disconnect() }
        relay.stop()
    }

    private fun connect(auth: Map<String, String>): Socket =
        IO.socket(url, IO.Options.builder().setAuth(auth).build()).also { sockets.add(it) }

    @Test
    fun barcodeFromThePhoneReachesThePageWithThatId() {
        val pageIds = LinkedBlockingQueue<Any>()
        val barcodes = LinkedBlockingQueue<Any>()
        val page = connect(mapOf("id" to "page-1"))
        // The listeners are registered before connect() so the id event sent on connection is not
        // missed.
        page.on("id") { args -> pageIds.offer(args[0]) }
        page.on("barcode") { args -> barcodes.offer(args[0]) }
        page.connect()
        assertEquals("page-1", pageIds.poll(10, TimeUnit.SECONDS))

        val other = connect(mapOf("id" to "page-2"))
        val otherBarcodes = LinkedBlockingQueue<Any>()
        other.on("barcode") { args -> otherBarcodes.offer(args[0]) }
        other.connect()

        val connected = LinkedBlockingQueue<Boolean>()
        val phone = connect(mapOf("type" to "Android", "otp" to "1234", "token" to "secret",
            "address" to "127.0.0.1", "port" to "6556"))
        phone.on(Socket.EVENT_CONNECT) { connected.offer(true) }
        phone.connect()
        assertNotNull(connected.poll(10, TimeUnit.SECONDS))

        // The barcode is sent as a JSON string, and the page receives it as a JSONObject with the
        // same fields.
        phone.emit("barcode", JSONObject().put("id", "page-1").put("address", "127.0.0.1")
            .put("port", 6556).put("token", "secret").toString())
        val barcode = barcodes.poll(10, TimeUnit.SECONDS) as JSONObject
        assertEquals("127.0.0.1", barcode.getString("address"))
        assertEquals(6556, barcode.getInt("port"))
        assertEquals("secret", barcode.getString("token"))
        // A one-second wait that yields nothing shows the page with the other id got no barcode.
        assertEquals(null, otherBarcodes.poll(1, TimeUnit.SECONDS))
    }

    @Test
    fun phoneWithoutPinIsRefused() {
        val errors = LinkedBlockingQueue<Any>()
        val phone = connect(mapOf("type" to "Android", "token" to "secret"))
        phone.on(Socket.EVENT_CONNECT_ERROR) { args -> errors.offer(args[0]) }
        phone.connect()
        val error = errors.poll(10, TimeUnit.SECONDS)
        // The refusal arrives as a connect error whose JSON message is Not authorized.
        assertTrue(error is JSONObject && error.getString("message") == "Not authorized")
    }
}
