/*
 * The app server's AI access calls: the access config (hidden credential, language config and model
 * names) for a language, and the simultaneous translation token with its language config. Each
 * call runs in the background and answers through onSuccess with the server's envelope, or through
 * onError when the call fails or the server reports no success.
 */
package com.syvodor.network.manager

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.syvodor.network.model.AiAccessConfigApiResponse
import com.syvodor.network.model.BaseResponse
import com.syvodor.network.model.SimultaneousTranslationResponse
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import xfkj.fitpro.api.Api

class AuthManager private constructor() {

    class AuthError(val errorMessage: String)

    private val client = OkHttpClient()
    private val gson = Gson()

    fun getAiAccessConfig(
        lang: String,
        onSuccess: (AiAccessConfigApiResponse) -> Unit,
        onError: (AuthError) -> Unit,
    ) {
        get("api/ai/access-config?lang=$lang", onError) { body ->
            val r = gson.fromJson(body, AiAccessConfigApiResponse::class.java)
            if (r != null && r.success) onSuccess(r) else onError(AuthError(r?.error?.message ?: "empty answer"))
        }
    }

    fun getSimultaneousTranslationTokens(
        onSuccess: (BaseResponse<*>) -> Unit,
        onError: (AuthError) -> Unit,
    ) {
        get("api/ai/translation-token", onError) { body ->
            val type = object : TypeToken<BaseResponse<SimultaneousTranslationResponse>>() {}.type
            val r: BaseResponse<SimultaneousTranslationResponse>? = gson.fromJson(body, type)
            if (r != null && r.isSuccess) onSuccess(r) else onError(AuthError(r?.errorOrDefault?.message ?: "empty answer"))
        }
    }

    private fun get(path: String, onError: (AuthError) -> Unit, onBody: (String) -> Unit) {
        val request = Request.Builder().url(Api.BASE_URL + path).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = onError(AuthError(e.message ?: e.toString()))

            override fun onResponse(call: Call, response: Response) {
                val body = response.use { it.body?.string().orEmpty() }
                try {
                    onBody(body)
                } catch (e: JsonParseException) {
                    onError(AuthError("bad answer: ${e.message}"))
                }
            }
        })
    }

    companion object {
        private val INSTANCE by lazy { AuthManager() }

        @JvmStatic
        fun getInstance(): AuthManager = INSTANCE
    }
}
