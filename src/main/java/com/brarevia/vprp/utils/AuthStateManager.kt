/*
 * Keeps one AuthState in memory and mirrors it as JSON in private shared preferences. getCurrent
 * loads the stored copy on first use; each update method changes that state and passes it to
 * replace, which persists it before publishing it in memory. A lock guards access to the
 * preferences, and the companion hands out weakly cached instances of the manager and of an
 * AuthorizationService built from the application context.
 */
package com.brarevia.vprp.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.RegistrationResponse
import net.openid.appauth.TokenResponse
import org.json.JSONException

/**
 * Manages the in-memory and (via [SharedPreferences]) persistent state of authorization and
 * relying parties, and provides alternate methods to obtain instances of [AuthState] based on the
 * persisted state.
 */
class AuthStateManager private constructor(context: Context) {
    private val mPrefs: SharedPreferences
    private val mPrefsLock: ReentrantLock
    /**
     * Null until getCurrent first loads from storage; after that it always holds a state, because
     * replace only sets non-null values.
     */
    private val mCurrentAuthState: AtomicReference<AuthState>

    init {
        mPrefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
        mPrefsLock = ReentrantLock()
        mCurrentAuthState = AtomicReference()
    }

    fun getCurrent(): AuthState {
        if (mCurrentAuthState.get() != null) { return mCurrentAuthState.get()!! }
        val state = readState()
        // If two threads load at once, compareAndSet lets only the first store its copy; the other
        // returns the winner's state, so all callers share one instance.
        return if (mCurrentAuthState.compareAndSet(
                null,
                state
            )
        ) state else mCurrentAuthState.get()!!
    }

    fun replace(state: AuthState): AuthState {
        // Storage is written first; if the commit fails, check throws and the in-memory state is
        // left unchanged.
        writeState(state)
        mCurrentAuthState.set(state)
        return state
    }

    fun updateAfterAuthorization(
        response: AuthorizationResponse?,
        ex: AuthorizationException?
    ): AuthState {
        val current = getCurrent()
        current.update(response, ex)
        return replace(current)
    }

    fun updateAfterTokenResponse(
        response: TokenResponse?,
        ex: AuthorizationException?
    ): AuthState {
        val current = getCurrent()
        current.update(response, ex)
        return replace(current)
    }

    fun updateAfterRegistration(
        response: RegistrationResponse?,
        ex: AuthorizationException?
    ): AuthState {
        val current = getCurrent()
        // On a registration error the current state is returned as it is, with nothing updated or
        // persisted.
        if (ex != null) {
            return current
        }
        current.update(response)
        return replace(current)
    }

    private fun readState(): AuthState {
        mPrefsLock.lock()
        return try {
            // No saved value yields a fresh empty AuthState; a stored string that fails to parse
            // also yields an empty one, and the bad value stays in storage until the next write.
            val currentState = mPrefs.getString(KEY_STATE, null) ?: return AuthState()
            try {
                AuthState.jsonDeserialize(currentState)
            } catch (ex: JSONException) {
                Log.w(TAG, "Failed to deserialize stored auth state - discarding")
                AuthState()
            }
        } finally {
            mPrefsLock.unlock()
        }
    }

    private fun writeState(state: AuthState?) {
        mPrefsLock.lock()
        try {
            val editor = mPrefs.edit()
            if (state == null) {
                editor.remove(KEY_STATE)
            } else {
                editor.putString(KEY_STATE, state.jsonSerializeString())
            }
            // commit writes synchronously and returns false on failure, which check turns into an
            // IllegalStateException.
            check(editor.commit()) { "Failed to write state to shared prefs" }
        } finally {
            mPrefsLock.unlock()
        }
    }

    companion object {
        private const val TAG = "AuthStateManager"
        private const val STORE_NAME = "AuthState"
        private const val KEY_STATE = "state"
        /**
         * A weak reference lets the manager be garbage-collected when no caller holds it;
         * getInstance then builds a new one, which reloads state from storage.
         */
        private val INSTANCE_REF = AtomicReference(WeakReference<AuthStateManager>(null))
        fun getInstance(context: Context): AuthStateManager {
            var manager = INSTANCE_REF.get().get()
            if (manager == null) {
                manager = AuthStateManager(context.applicationContext)
                INSTANCE_REF.set(WeakReference(manager))
            }
            return manager
        }

        /**
         * The AuthorizationService is cached the same weak way and is recreated on the next call
         * after being collected.
         */
        private val INSTANCE_REF_SERVICE = AtomicReference(WeakReference<AuthorizationService>(null))
        fun getAuthServiceInstance(context: Context): AuthorizationService {
            var authService = INSTANCE_REF_SERVICE.get().get()
            if (authService == null) {
                authService = AuthorizationService(context.applicationContext)
                INSTANCE_REF_SERVICE.set(WeakReference(authService))
            }
            return authService
        }
    }
}
