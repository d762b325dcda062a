/*
 * Runtime checks that can be switched on and off globally: while enabled is false every method
 * does nothing, otherwise a failed condition throws AssertionError carrying the optional message.
 */
package ru.evlatix.common.assert_

import android.os.Looper
import androidx.annotation.AnyThread

/**
 * Позволяет внедрять "проверки" по всему коду.
 * Если проверки включены ([enabled]) и в ходе проверки что-то идет не так,
 * то [AssertionError] пробросится наружу.
 */
@AnyThread
object Asserts {

    /**
     * Volatile so that toggling on one thread is seen by checks on any other thread.
     */
    @Volatile
    var enabled: Boolean = false

    fun assertTrue(value: Boolean?, message: String? = null) {
        // Null fails too; only exactly true passes.
        if (enabled && value != true) {
            throw AssertionError(message)
        }
    }

    fun assertFalse(value: Boolean?, message: String? = null) {
        // Null fails as well; only exactly false passes.
        if (enabled && value != false) {
            throw AssertionError(message)
        }
    }

    fun assertMainThread(message: String? = null) {
        // A thread without a Looper gets null here, so it fails this check.
        if (enabled && Looper.myLooper() != Looper.getMainLooper()) {
            throw AssertionError(message)
        }
    }

    fun assertWorkerThread(message: String? = null) {
        // Any other thread passes, including one without a Looper.
        if (enabled && Looper.myLooper() == Looper.getMainLooper()) {
            throw AssertionError(message)
        }
    }

    fun assertNonNull(value: Any?, message: String? = null) {
        if (enabled && value == null) {
            throw AssertionError(message)
        }
    }

    fun fail(message: String? = null) {
        if (enabled) {
            throw AssertionError(message)
        }
    }
}
