package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * Starts the given intent for a result and hands back the result code with its data. The intent
 * may be null where its builder failed; launching then throws, which the caller reports.
 */
class StartActivityForResultContract : ActivityResultContract<Intent?, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent?): Intent =
        requireNotNull(input) { "No intent to start" }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)
}
