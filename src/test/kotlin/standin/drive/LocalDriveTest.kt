package standin.drive

import com.google.api.client.http.ByteArrayContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.Permission
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class LocalDriveTest {
    @Test
    fun uploadListDownloadDelete() {
        val drive = Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), null)
            .setRootUrl(System.getProperty("drive.rootUrl")).setApplicationName("test").build()
        val folder = drive.files().create(File().setName("Recorder").setMimeType("application/vnd.google-apps.folder"))
            .setFields("id").execute()
        val bytes = Random(1).nextBytes(300_000)
        val upload = drive.files().create(
            File().setName("a.m4a").setParents(listOf(folder.id)), ByteArrayContent("audio/mp4", bytes)
        )
        upload.mediaHttpUploader.setChunkSize(256 * 1024)
        val file = upload.execute()
        assertEquals(300_000L, file.getSize())

        val listed = drive.files().list().setQ("'${folder.id}' in parents and (name = 'a.m4a' or name = 'b.m4a') and trashed = false")
            .setPageSize(1).execute()
        assertEquals(listOf(file.id), listed.files.map { it.id })

        val out = ByteArrayOutputStream()
        drive.files().get(file.id).executeMediaAndDownloadTo(out)
        assertArrayEquals(bytes, out.toByteArray())

        drive.permissions().create(file.id, Permission().setType("anyone").setRole("reader")).execute()
        assertTrue(drive.files().get(file.id).setFields("webViewLink").execute().webViewLink.contains(file.id))

        drive.files().update(file.id, File().setTrashed(true)).execute()
        assertEquals(0, drive.files().list().setQ("'${folder.id}' in parents and trashed = false").execute().files.size)
        drive.files().delete(file.id).execute()
        drive.files().delete(folder.id).execute()
        assertTrue(drive.files().list().setQ("name = 'a.m4a'").execute().files.isEmpty())
    }
}
