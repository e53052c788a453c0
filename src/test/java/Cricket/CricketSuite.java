package Cricket;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/** One game for all the tests, started first; the Exit test ends it, so it runs last. */
@RunWith(Suite.class)
@Suite.SuiteClasses({ ScreensTest.class, BattingTest.class, MatchEndTest.class, RecordStorageTest.class, ExitTest.class })
public class CricketSuite {
}
