package cloud

import com.google.api.services.drive.model.File

interface DriveEntry {
    val file: File
}
