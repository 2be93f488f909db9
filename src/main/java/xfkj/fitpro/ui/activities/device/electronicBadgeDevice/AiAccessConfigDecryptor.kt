/*
 * Opens the AI access config the server sends hidden (AiAccessConfigApiResponse.data with its key).
 * The scheme is the code's hidden text and no decoder for it is written here: decryptToAccessConfig
 * reports that it cannot decrypt, so AiAccessCredentialStore takes its fallback, the token request.
 * AiAccessDecryptedConfig is what an opened config holds.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice

import com.syvodor.network.model.AiAccessConfigApiResponse

data class AiAccessDecryptedConfig(
    val credential: String,
    val translateUrl: String? = null,
    val translateModelName: String? = null,
    val asrModelName: String? = null,
    val ttsModelName: String? = null,
    val llmModelName: String? = null,
    val recognitionModelName: String? = null,
    val multimodalWsUrl: String? = null,
    val uplinkOpus: Boolean? = null,
)

object AiAccessConfigDecryptor {

    fun decryptToAccessConfig(envelope: AiAccessConfigApiResponse): AiAccessDecryptedConfig {
        throw UnsupportedOperationException("AI access config cannot be decrypted here (key ${envelope.key?.length ?: 0} chars)")
    }
}
