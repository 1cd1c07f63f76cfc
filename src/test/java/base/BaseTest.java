/*
 * Plain JUnit checks of four small pieces. The first is rounding helpers on doubles. The second is
 * the equality and text of the Retry and Success work results. The third is the already-failed
 * future that a ListenableWorker gives for foreground info when it overrides only startWork. The
 * fourth is value equality of TrackSelectionKey. Each test builds its own inputs and checks only
 * what comes back, so the tests share no state and their order does not matter.
 */
package base;

import static org.junit.Assert.*;

import app.math.DoubleRounding;
import app.plugin.TrackSelectionKey;
import java.util.concurrent.ExecutionException;
import media.MediaTimeline;
import org.junit.Test;
import source.PeriodId;
import work.ListenableWorker;
import work.Retry;
import work.Success;

public class BaseTest {

  @Test
  public void doubleRounding() {
    assertTrue(DoubleRounding.isWholeNumber(3.0));
    assertFalse(DoubleRounding.isWholeNumber(2.5));
    assertTrue(DoubleRounding.isPowerOfTwo(0.25));
    assertFalse(DoubleRounding.isPowerOfTwo(3.0));
    // log2Ceiling rounds up. 3.0 lies between 2^1 and 2^2, so it gives 2, and the exact power 4.0
    // also gives 2, not 3.
    assertEquals(2, DoubleRounding.log2Ceiling(3.0));
    assertEquals(2, DoubleRounding.log2Ceiling(4.0));
    // The smallest positive double is exactly 2^-1074, so this checks the subnormal range.
    assertEquals(-1074, DoubleRounding.log2Ceiling(Double.MIN_VALUE));
    // Zero, a negative, NaN and infinity are each rejected with the same message. fail() catches a
    // call that returns instead of throwing.
    for (double bad : new double[] {0.0, -1.0, Double.NaN, Double.POSITIVE_INFINITY}) {
      try {
        DoubleRounding.log2Ceiling(bad);
        fail();
      } catch (IllegalArgumentException e) {
        assertEquals("x must be positive and finite", e.getMessage());
      }
    }
  }

  @Test
  public void workResults() {
    assertEquals(new Retry(), new Retry());
    assertEquals(new Success(), new Success());
    assertNotEquals(new Retry(), new Success());
    assertEquals(new Success().hashCode(), new Success().hashCode());
    // Retry and Success must hash differently as well as compare unequal.
    assertNotEquals(new Retry().hashCode(), new Success().hashCode());
    assertEquals("Retry", new Retry().toString());
    // Success prints its output data, which is empty here.
    assertEquals("Success {mOutputData=Data {{}}}", new Success().toString());
  }

  @Test
  public void defaultForegroundInfoFails() throws InterruptedException {
    // Only startWork is overridden, so getForegroundInfoAsync runs the inherited default.
    ListenableWorker worker = new ListenableWorker(null, null) {
      @Override
      public futures.CompleterFuture startWork() {
        return null;
      }
    };
    futures.CompleterFuture future = worker.getForegroundInfoAsync();
    // The future is complete as soon as it is returned, and get() reports the
    // IllegalStateException as the cause of an ExecutionException.
    assertTrue(future.delegate.isDone());
    try {
      future.get();
      fail();
    } catch (ExecutionException e) {
      assertTrue(e.getCause() instanceof IllegalStateException);
    }
    // A fresh worker is not used, and setting its used counter to 0 is enough to make isUsed
    // report true.
    assertFalse(worker.isUsed());
    worker.used.set(0);
    assertTrue(worker.isUsed());
  }

  @Test
  public void trackSelectionKeyEquality() {
    MediaTimeline timeline = new MediaTimeline("p0");
    PeriodId period = new PeriodId("p0", -1, -1, 0);
    TrackSelectionKey key = new TrackSelectionKey(1, timeline, 0, period, 5, null, 0, null, 7, 9);
    // New but equal timeline and period objects still give an equal key and hash, so equality
    // compares contents, not identity.
    TrackSelectionKey same = new TrackSelectionKey(1, new MediaTimeline("p0"), 0, new PeriodId("p0", -1, -1, 0), 5, null, 0, null, 7, 9);
    assertEquals(key, same);
    assertEquals(key.hashCode(), same.hashCode());
    // Changing only the fifth argument, or replacing the period with null, breaks equality.
    assertNotEquals(key, new TrackSelectionKey(1, timeline, 0, period, 6, null, 0, null, 7, 9));
    assertNotEquals(key, new TrackSelectionKey(1, timeline, 0, null, 5, null, 0, null, 7, 9));
  }
}
