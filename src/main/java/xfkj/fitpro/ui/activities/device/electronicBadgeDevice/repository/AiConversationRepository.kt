/*
 * Keeps an AI chat history as one JSON array in a file in the app's files directory. Every read
 * and write loads or replaces the whole file on the IO dispatcher. Each append loads the list,
 * adds a message with the next id and the current time, then rewrites the file. getInstance
 * returns one shared instance per process.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.repository

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model.AiConversationMessage

class AiConversationRepository private constructor(
    private val storageFile: File,
) {
    private val gson = Gson()
    /**
     * The TypeToken keeps the generic element type, so Gson rebuilds AiConversationMessage objects
     * rather than plain maps.
     */
    private val listType = object : TypeToken<List<AiConversationMessage>>() {}.type

    private val appendMutex = Mutex()

    suspend fun loadMessages(): List<AiConversationMessage> = withContext(Dispatchers.IO) {
        if (!storageFile.exists()) return@withContext emptyList()
        // Any read or parse failure, like a blank file, yields an empty list instead of throwing,
        // and the result is always ordered by creation time.
        runCatching {
            val json = storageFile.readText()
            if (json.isBlank()) emptyList() else gson.fromJson<List<AiConversationMessage>>(json, listType)
        }.getOrDefault(emptyList())
            .sortedBy { it.createdAtEpochMs }
    }

    suspend fun saveMessages(messages: List<AiConversationMessage>) = withContext(Dispatchers.IO) {
        val json = gson.toJson(messages)
        storageFile.writeText(json)
    }

    suspend fun clearAll() = withContext(Dispatchers.IO) {
        if (storageFile.exists()) {
            storageFile.delete()
        }
    }

    // Role 1 marks a user message.
    suspend fun appendUserMessage(text: String): AiConversationMessage? = append(1, text)

    // Role 2 marks an assistant message.
    suspend fun appendAssistantMessage(text: String): AiConversationMessage? = append(2, text)

    /**
     * Trimmed text that is empty returns null and leaves the file untouched. The lock keeps two
     * appends from loading the same list and each saving it without the other's message.
     */
    private suspend fun append(role: Int, text: String): AiConversationMessage? {
        val normalized = text.trim()
        if (normalized.isEmpty()) return null
        return appendMutex.withLock {
            val current = loadMessages().toMutableList()
            val message = AiConversationMessage(
                nextMessageId(current),
                role,
                normalized,
                System.currentTimeMillis(),
            )
            current.add(message)
            saveMessages(current)
            message
        }
    }

    /**
     * The new id is one above the current maximum, so ids 3 and 7 give 8 and an empty list gives
     * 1.
     */
    private fun nextMessageId(messages: List<AiConversationMessage>): Long {
        return (messages.maxOfOrNull { it.id } ?: 0L) + 1L
    }

    companion object {
        @Volatile
        private var instance: AiConversationRepository? = null

        fun getInstance(context: Context): AiConversationRepository {
            // The instance is checked once without the lock and again inside it, so concurrent
            // first calls create only one repository.
            return instance ?: synchronized(this) {
                instance ?: AiConversationRepository(
                    storageFile = File(context.applicationContext.filesDir, "ai_qa_conversation.json"),
                ).also { instance = it }
            }
        }
    }
}
