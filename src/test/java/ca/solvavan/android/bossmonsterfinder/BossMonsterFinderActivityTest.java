/*
 * Robolectric tests that drive the finder screen only through its views. Each test gets a freshly
 * set-up activity, looks up nested views by chains of ids, clicks them and checks the two counter
 * texts and whether the find button is enabled. Both counters use the same inner ids, so each
 * lookup starts from the counter's outer id.
 */
package ca.solvavan.android.bossmonsterfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BossMonsterFinderActivityTest {

    private static final int POTENTIAL = R.id.fragment_boss_monster_finder_potential_monsters;
    private static final int TOTAL = R.id.fragment_boss_monster_finder_total_monsters;
    private static final int FIND = R.id.fragment_boss_monster_finder_find;

    /**
     * JUnit builds a new test instance per test method, so each test starts from its own resumed
     * activity with both counts at zero.
     */
    private final ActivityController<BossMonsterFinderActivity> mController =
            Robolectric.buildActivity(BossMonsterFinderActivity.class).setup();

    /** Looks each id up inside the view found by the one before it. */
    private View view(int... ids) {
        // The search restarts at the window root on every call. That way, POTENTIAL then
        // monster_count_count finds the count inside the potential counter and not the one in the
        // total counter.
        View v = mController.get().getWindow().getDecorView();
        for (int id : ids) {
            v = v.findViewById(id);
        }
        return v;
    }

    private String text(int... ids) {
        return ((TextView) view(ids)).getText().toString();
    }

    private void click(int times, int... ids) {
        for (int i = 0; i < times; i++) {
            view(ids).performClick();
        }
    }

    private void assertCounts(String potential, String total) {
        assertEquals(potential, text(POTENTIAL, R.id.monster_count_count));
        assertEquals(total, text(TOTAL, R.id.monster_count_count));
    }

    @Test
    public void opensFinder() {
        assertTrue(mController.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof BossMonsterFinderFragment);
        assertEquals("Potential monsters", text(POTENTIAL, R.id.monster_count_monster_title));
        assertEquals("Total monsters", text(TOTAL, R.id.monster_count_monster_title));
        assertCounts("0", "0");
        assertFalse(view(FIND).isEnabled());
    }

    @Test
    public void potentialCountDragsTotalUp() {
        // Subtracting at zero leaves both counts at zero, and two adds to potential raise total to
        // 2 as well.
        click(1, POTENTIAL, R.id.monster_count_subtract);
        assertCounts("0", "0");
        click(2, POTENTIAL, R.id.monster_count_add);
        assertCounts("2", "2");
        assertTrue(view(FIND).isEnabled());
    }

    @Test
    public void totalCountDragsPotentialDown() {
        click(2, POTENTIAL, R.id.monster_count_add);
        click(1, TOTAL, R.id.monster_count_add);
        // Total goes 2, 3, then 1, and potential (2) is pulled down to 1 so it never exceeds
        // total.
        click(2, TOTAL, R.id.monster_count_subtract);
        assertCounts("1", "1");
        click(2, TOTAL, R.id.monster_count_subtract);
        assertCounts("0", "0");
    }

    @Test
    public void findDrawsFromTheCounts() {
        click(3, POTENTIAL, R.id.monster_count_add);
        click(1, FIND);
        assertEquals("Monster found!", text(R.id.fragment_boss_monster_finder_found));
        // With 3 of 3 potential, a find succeeds and takes one from each count.
        assertCounts("2", "2");

        click(2, POTENTIAL, R.id.monster_count_subtract);
        click(1, FIND);
        assertEquals("No monster found.", text(R.id.fragment_boss_monster_finder_found));
        // With potential at 0 and total at 2, a find fails but still uses up one of the total.
        assertCounts("0", "1");

        click(1, FIND);
        assertCounts("0", "0");
        assertFalse(view(FIND).isEnabled());
    }

    @Test
    public void countsSurviveRotation() {
        click(1, POTENTIAL, R.id.monster_count_add);
        click(2, TOTAL, R.id.monster_count_add);
        // The counts must come back after recreation, and SingleFragmentActivity must reuse the
        // restored fragment rather than add a second one.
        mController.recreate();
        assertCounts("1", "3");
        assertEquals(1, mController.get().getSupportFragmentManager().getFragments().size());
    }

}
