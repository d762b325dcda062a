/*
 * Tests a global assertion helper whose checks throw AssertionError while its shared enabled flag
 * is true and do nothing while it is false. Each test sets the flag first because the flag is
 * shared across tests. The thread checks rely on the Robolectric runner treating the test thread
 * as the main thread.
 */
package ru.evlatix.common.assert_

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AssertsTest {

    /**
     * Returns the thrown error so that callers can check its message.
     */
    private fun fails(check: () -> Unit) = assertThrows(AssertionError::class.java, check)

    @Test
    fun switchedOffChecksNeverThrow() {
        Asserts.enabled = true
        fails { Asserts.fail() }
        Asserts.enabled = false
        Asserts.assertTrue(false)
        Asserts.assertFalse(null)
        Asserts.assertNonNull(null)
        Asserts.fail()
        Asserts.assertWorkerThread()
    }

    @Test
    fun valueChecks() {
        Asserts.enabled = true
        Asserts.assertTrue(true)
        Asserts.assertFalse(false)
        Asserts.assertNonNull(0)
        assertEquals("m", fails { Asserts.assertTrue(false, "m") }.message)
        // Null fails both assertTrue and assertFalse instead of counting as either value.
        fails { Asserts.assertTrue(null) }
        fails { Asserts.assertFalse(null) }
        fails { Asserts.assertNonNull(null) }
    }

    @Test
    fun threadChecks() {
        Asserts.enabled = true
        Asserts.assertMainThread()
        fails { Asserts.assertWorkerThread() }
        var error: Throwable? = null
        thread {
            // runCatching keeps the error inside the spawned thread, and join makes it visible
            // afterwards. The worker check passes, so only the main-thread check's message "m" is
            // expected.
            error = runCatching { Asserts.assertWorkerThread("w"); Asserts.assertMainThread("m") }.exceptionOrNull()
        }.join()
        assertEquals("m", error?.message)
    }
}
