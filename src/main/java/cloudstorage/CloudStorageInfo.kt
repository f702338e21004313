/*
 * Pairs a count of used bytes with the Drive About record fetched alongside it.
 */
package cloudstorage

import com.google.api.services.drive.model.About

class CloudStorageInfo(var usedBytes: Long, var about: About)
