package lib

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

/**
 * Checks the arithmetic and ordering of timestamp and interval values, and the timing helpers:
 * time since launch, the cached clock, deferred runLater, delayed setTimeout and counted
 * setInterval, using latches and sleeps to wait for callbacks.
 */
class TimeTest {
    @Test
    fun timeValueArithmetic() {
        assertEquals(TimeStamp(1500), TimeStamp(1000) + TimeInterval(500))
        assertEquals(TimeInterval(500), TimeStamp(1500) - TimeStamp(1000))
        assertEquals(TimeInterval(2500), (TimeInterval(1000) + TimeInterval(500) - TimeInterval(250)) * 2)
        assertEquals(TimeInterval(400), TimeInterval(1200) / 3)
        // Dividing two intervals gives a whole-number count as Long: 2500 / 1000 is 2.
        assertEquals(2L, TimeInterval(2500) / TimeInterval(1000))
        // s converts milliseconds to seconds as a Float.
        assertEquals(1.5f, TimeInterval(1500).s)
        assertTrue(TimeStamp(1) < TimeStamp(2) && TimeStamp(2) <= TimeStamp(2))
        assertTrue(TimeInterval(3) > TimeInterval(-3))
    }

    @Test
    fun timeSinceLaunchGrows() {
        getTimeSinceLaunch()
        Thread.sleep(30)
        // The first call precedes the sleep, so the later reading must cover at least 30 ms.
        assertTrue(getTimeSinceLaunch() >= TimeInterval(30))
    }

    @Test
    fun cachedTimeHoldsUntilRunLaterClearsIt() {
        val first = getCachedTime()
        assertEquals(first, getCachedTime())
        Thread.sleep(100)
        // After the 100 ms sleep, a fresh reading is expected rather than the cached one.
        assertTrue(getCachedTime() > first)
    }

    @Test
    fun runLaterIsNeverInline() {
        val done = CountDownLatch(1)
        runLater { done.countDown() }
        // The count is still 1 right after the call, so the lambda did not run inline.
        assertEquals(1L, done.count)
        assertTrue(done.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun setTimeoutWaits() {
        val start = System.nanoTime()
        val done = CountDownLatch(1)
        setTimeout(50) { done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // 50 ms equals 50,000,000 ns.
        assertTrue(System.nanoTime() - start >= 50_000_000)
    }

    @Test
    fun setIntervalStopsAfterCount() {
        val calls = AtomicInteger()
        val done = CountDownLatch(3)
        setInterval(10, 3) { calls.incrementAndGet(); done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // The extra wait would reveal a fourth call if the interval did not stop after three.
        Thread.sleep(100)
        assertEquals(3, calls.get())
    }
}
