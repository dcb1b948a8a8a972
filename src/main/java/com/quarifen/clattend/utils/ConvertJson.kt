/*
 * Turns models into JSON with Gson and back, and encrypts or decrypts that text with AES-CBC under
 * a key derived from a caller-supplied string. encrypt and decrypt each derive the key afresh with
 * PBKDF2 using the same salt, iteration count and IV, so only the same userKey reverses encrypt.
 */
package com.quarifen.clattend.utils

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

object ConvertJson {

    private const val SALT = "SALT_PLACEHOLDER"
    private const val ITERATION_COUNT = 10000
    /**
     * In bits, so PBKDF2 yields a 32-byte key and AES runs as AES-256.
     */
    private const val KEY_LENGTH = 256
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private val FIXED_IV = "IV_PLACEHOLDER16".toByteArray(Charsets.UTF_8)

    inline fun <reified T> convertModelToString(model: T): String {
        val gson = Gson()
        val type = object : TypeToken<T>() {}.type
        return gson.toJson(model, type)
    }

    inline fun <reified T> convertStringToModel(json: String): T {
        val gson = Gson()
        // fromJson needs the full generic type; without it a List<Foo> would come back holding
        // Gson's default maps instead of Foo objects.
        val type = object : TypeToken<T>() {}.type
        return gson.fromJson(json, type)
    }

    private fun getFixedSecretKey(userKey: String): SecretKey {
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        val spec = PBEKeySpec(userKey.toCharArray(), SALT.toByteArray(Charsets.UTF_8), ITERATION_COUNT, KEY_LENGTH)
        return SecretKeySpec(factory.generateSecret(spec).encoded, "AES")
    }

    fun encrypt(json: String, userKey: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        val secretKey = getFixedSecretKey(userKey)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(FIXED_IV))
        val encryptedBytes = cipher.doFinal(json.toByteArray(Charsets.UTF_8))
        // DEFAULT adds line breaks; decrypt decodes with the same flag, which accepts them.
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
    }

    fun decrypt(encryptedJson: String, userKey: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        val secretKey = getFixedSecretKey(userKey)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(FIXED_IV))
        val decryptedBytes = cipher.doFinal(Base64.decode(encryptedJson, Base64.DEFAULT))
        return String(decryptedBytes, Charsets.UTF_8)
    }
}
