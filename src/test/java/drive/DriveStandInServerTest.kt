/*
 * Runs the Google Drive v3 client over plain HTTP against a DriveStandInServer in a temporary
 * folder. Credentials come from GoogleAccountCredential for an account added to the shadow
 * AccountManager. Each test gets a fresh server on a free port with a quota limit of 1000, and the
 * server and folder are removed afterwards. signIn grants the app-data scope through GoogleSignIn,
 * which the credential needs before it can get a token; drive() points the client's root URL at
 * the server. The tests cover the sign-in rules, the missing-token error, create, list, download,
 * update and delete, and batch deletes with a 100-request limit.
 */
package drive

import android.accounts.Account
import android.accounts.AccountManager
import app.torritor.TorritorApp
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.batch.json.JsonBatchCallback
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException
import com.google.api.client.googleapis.json.GoogleJsonError
import com.google.api.client.http.FileContent
import com.google.api.client.http.HttpHeaders
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File
import java.io.ByteArrayOutputStream
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Drive stand-in server, talked to by the real Drive client with the sign-in stand-in's token,
 * as CloudSyncManager builds it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TorritorApp::class)
class DriveStandInServerTest {
    private val email = "owner@example.com"
    /**
     * The server's storage folder. upload writes its local copies into the parent of this folder,
     * so they never appear among the server's files.
     */
    private lateinit var folder: java.io.File
    private lateinit var server: DriveStandInServer

    @Before
    fun setUp() {
        folder = Files.createTempDirectory("drive-stand-in").toFile()
        // Port 0 lets the server take a free port, read back later as server.port. quotaLimit is
        // what storageQuota.limit reports.
        server = DriveStandInServer(folder, 0, quotaLimit = 1000)
        val context = RuntimeEnvironment.getApplication()
        // Only accounts on the device can sign in, as the last checks in the sign-in test show.
        shadowOf(AccountManager.get(context)).addAccount(Account(email, "com.google"))
    }

    @After
    fun tearDown() {
        server.stop()
        folder.deleteRecursively()
    }

    private fun signIn() {
        val context = RuntimeEnvironment.getApplication()
        val options = GoogleSignInOptions.Builder().requestScopes(Scope(DriveScopes.DRIVE_APPDATA))
            .setAccountName(email).build()
        val intent = GoogleSignIn.getClient(context, options).signInIntent
        // isSuccessful is read at once, without waiting on the Task, so the result must already be
        // complete when it is returned.
        assertTrue(GoogleSignIn.getSignedInAccountFromIntent(intent).isSuccessful)
    }

    private fun drive(): Drive {
        val context = RuntimeEnvironment.getApplication()
        // No token is fetched here; the credential asks for one at the first request, which is why
        // a missing sign-in fails only at execute.
        val credential = GoogleAccountCredential.usingOAuth2(context, listOf(DriveScopes.DRIVE_APPDATA))
        credential.selectedAccountName = email
        return Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
            .setRootUrl("http://127.0.0.1:${server.port}/").setApplicationName("test").build()
    }

    private fun upload(drive: Drive, name: String, text: String): File {
        // nanoTime keeps same-named uploads from sharing a local file; the copy is deleted once
        // the upload returns.
        val local = java.io.File(folder.parentFile, name + System.nanoTime()).apply { writeText(text) }
        // The JSON description is sent with the metadata and read back unchanged in the listing
        // test.
        val meta = File().setName(name).setParents(listOf("appDataFolder")).setDescription("{\"fileName\":\"$name\"}")
        // setFields limits the reply to these four fields, and the returned id is what the tests
        // look files up by.
        return drive.files().create(meta, FileContent("*/*", local)).setFields("id, name, size, description").execute()
            .also { local.delete() }
    }

    /**
     * Only the first page is read; nextPageToken is requested but never followed, which is enough
     * for the few files these tests create.
     */
    private fun list(drive: Drive): List<File> = drive.files().list().setSpaces("appDataFolder")
        .setFields("nextPageToken, files(id, name, size, description)").execute().files

    @Test
    fun signInGrantsTheAskedScopeToThePickedAccount() {
        val account = GoogleSignInAccount.fromAccount(Account(email, "com.google"))
        // Before signIn the account lacks the scope, so the grant seen afterwards comes from
        // signIn itself.
        assertFalse(GoogleSignIn.hasPermissions(account, Scope(DriveScopes.DRIVE_APPDATA)))
        signIn()
        assertTrue(GoogleSignIn.hasPermissions(GoogleSignInAccount.fromAccount(Account(email, "com.google")),
            Scope(DriveScopes.DRIVE_APPDATA)))
        // An account that is not on the device can't sign in.
        val other = GoogleSignIn.getClient(RuntimeEnvironment.getApplication(),
            GoogleSignInOptions.Builder().setAccountName("nobody@example.com").build()).signInIntent
        assertFalse(GoogleSignIn.getSignedInAccountFromIntent(other).isSuccessful)
        // A null intent also fails, without throwing.
        assertFalse(GoogleSignIn.getSignedInAccountFromIntent(null).isSuccessful)
    }

    @Test
    fun withoutSignInTheClientGetsNoToken() {
        try {
            // Building the client succeeds; the auth failure comes from execute, when the
            // credential first asks for a token.
            list(drive())
            fail("listed without sign-in")
        } catch (e: GoogleAuthIOException) {
            // expected: the account has to sign in with the Drive scope first
        }
    }

    @Test
    fun uploadedFilesAreListedDownloadedUpdatedAndDeleted() {
        signIn()
        val drive = drive()
        val first = upload(drive, "a.jpg", "first file")
        val second = upload(drive, "b.jpg", "second")
        // Names come back in upload order.
        assertEquals(listOf("a.jpg", "b.jpg"), list(drive).map { it.name })
        // "first file" is 10 bytes long.
        assertEquals(10L, list(drive).first { it.id == first.id }.getSize())
        assertEquals("{\"fileName\":\"b.jpg\"}", list(drive).first { it.id == second.id }.description)

        val quota = drive.about().get().setFields("storageQuota").execute().storageQuota
        // 16 is the sum of the two uploads, 10 bytes for "first file" plus 6 for "second".
        assertEquals(16L, quota.usage)
        assertEquals(1000L, quota.limit)

        val out = ByteArrayOutputStream()
        drive.files().get(second.id).executeMediaAndDownloadTo(out)
        assertEquals("second", out.toString())

        val changed = java.io.File(folder.parentFile, "changed" + System.nanoTime()).apply { writeText("second, changed") }
        // Null metadata replaces only the content; the name check below shows it stays b.jpg.
        drive.files().update(second.id, null, FileContent("*/*", changed)).execute()
        changed.delete()
        val again = ByteArrayOutputStream()
        drive.files().get(second.id).executeMediaAndDownloadTo(again)
        assertEquals("second, changed", again.toString())
        assertEquals("b.jpg", list(drive).first { it.id == second.id }.name)

        drive.files().delete(first.id).execute()
        // Only the deleted file leaves the listing; the second stays with its id.
        assertEquals(listOf(second.id), list(drive).map { it.id })
    }

    @Test
    fun batchDeleteAnswersEachRequest() {
        signIn()
        val drive = drive()
        val ids = (1..3).map { upload(drive, "f$it", "x$it").id }
        val deleted = ArrayList<String>()
        val failed = ArrayList<Int>()
        val batch = drive.batch()
        // Two real ids plus one id that does not exist, each request with its own callback.
        for (id in ids.take(2) + "missing") {
            drive.files().delete(id).queue(batch, object : JsonBatchCallback<Void>() {
                override fun onSuccess(t: Void?, responseHeaders: HttpHeaders?) {
                    deleted.add(id)
                }

                override fun onFailure(e: GoogleJsonError, responseHeaders: HttpHeaders?) {
                    failed.add(e.code)
                }
            })
        }
        batch.execute()
        // Success callbacks ran only for the two real ids, in queue order.
        assertEquals(ids.take(2), deleted)

        // More than 100 requests in one batch are refused, as Drive does.
        val big = drive.batch()
        // 101 requests is one over the limit. The ids x0 to x100 do not exist, but the whole batch
        // is refused with 400 before any request runs. So no callback runs: failed still holds
        // only the earlier 404, and ids[2] survives.
        repeat(101) {
            drive.files().delete("x$it").queue(big, object : JsonBatchCallback<Void>() {
                override fun onSuccess(t: Void?, responseHeaders: HttpHeaders?) {}
                override fun onFailure(e: GoogleJsonError, responseHeaders: HttpHeaders?) {}
            })
        }
        try {
            big.execute()
            fail("a batch of 101 was taken")
        } catch (e: com.google.api.client.http.HttpResponseException) {
            assertEquals(400, e.statusCode)
        }
        assertEquals(listOf(404), failed)
        assertEquals(listOf(ids[2]), list(drive).map { it.id })
    }
}
