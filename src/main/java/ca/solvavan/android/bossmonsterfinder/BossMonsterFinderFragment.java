/*
 * Keeps two counts, potential and total monsters, edited with plus and minus buttons, and draws
 * one monster at random from the pool. Every edit passes through the two increment methods, which
 * clamp the counts so that 0 ≤ potential ≤ total and then redraw the labels. findMonster draws a
 * uniform value below the total and treats it as a hit when it falls below the potential count. It
 * then removes the drawn monster from the counts. Both counts are saved to and restored from the
 * instance state bundle under the two keys.
 */
package ca.solvavan.android.bossmonsterfinder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Random;

public class BossMonsterFinderFragment extends Fragment {

    /**
     * Bundle keys shared by onSaveInstanceState and onCreateView, so both must use the same
     * constants.
     */
    private static String KEY_POTENTIAL = "potential";
    private static String KEY_TOTAL = "total";

    private Button mFindButton;
    private TextView mPotentialTextView;
    private TextView mTotalTextView;
    private TextView mResultTextView;

    private int mPotentialMonsters;
    private int mTotalMonsters;

    public static BossMonsterFinderFragment newInstance() {
        return new BossMonsterFinderFragment();
    }

    /**
     * {@inheritDoc}
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_boss_monster_finder, container, false);

        // Both counter panels use the same inner ids, so each lookup is scoped to its own panel
        // view to reach different widgets.
        View potentialView = v.findViewById(R.id.fragment_boss_monster_finder_potential_monsters);
        TextView potentialTitle = potentialView.findViewById(R.id.monster_count_monster_title);
        potentialTitle.setText(R.string.potential_monsters);
        ImageButton potentialDecButton = potentialView.findViewById(R.id.monster_count_subtract);
        potentialDecButton.setOnClickListener(view -> incrementPotentialMonsters(-1));
        ImageButton potentialIncButton = potentialView.findViewById(R.id.monster_count_add);
        potentialIncButton.setOnClickListener(view -> incrementPotentialMonsters(1));
        mPotentialTextView = potentialView.findViewById(R.id.monster_count_count);

        View totalView = v.findViewById(R.id.fragment_boss_monster_finder_total_monsters);
        TextView totalTitle = totalView.findViewById(R.id.monster_count_monster_title);
        totalTitle.setText(R.string.total_monsters);
        ImageButton totalDecButton = totalView.findViewById(R.id.monster_count_subtract);
        totalDecButton.setOnClickListener(view -> incrementTotalMonsters(-1));
        ImageButton totalIncButton = totalView.findViewById(R.id.monster_count_add);
        totalIncButton.setOnClickListener(view -> incrementTotalMonsters(1));
        mTotalTextView = totalView.findViewById(R.id.monster_count_count);

        mFindButton = v.findViewById(R.id.fragment_boss_monster_finder_find);
        mFindButton.setOnClickListener(view -> findMonster());

        mResultTextView = v.findViewById(R.id.fragment_boss_monster_finder_found);

        // The bundle is null on first creation, so both counts keep their field default of 0.
        if (savedInstanceState != null) {
            mPotentialMonsters = savedInstanceState.getInt(KEY_POTENTIAL, 0);
            mTotalMonsters = savedInstanceState.getInt(KEY_TOTAL, 0);
        }

        // Runs after every view field is assigned and the counts are restored, because it writes
        // to all three views.
        drawCountLabels();

        return v;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_POTENTIAL, mPotentialMonsters);
        outState.putInt(KEY_TOTAL, mTotalMonsters);
    }

    /**
     * Clamps at zero and pushes the total up with it. For example, potential 3 and total 3 plus 1
     * gives 4 and 4.
     */
    private void incrementPotentialMonsters(int value) {
        mPotentialMonsters += value;
        mPotentialMonsters = Math.max(mPotentialMonsters, 0);
        // Make sure total doesn't fall below potential.
        mTotalMonsters = Math.max(mTotalMonsters, mPotentialMonsters);

        drawCountLabels();
    }

    /**
     * Lowers the potential along with the total. For example, total 3 and potential 3 minus 1
     * gives 2 and 2.
     */
    private void incrementTotalMonsters(int value) {
        mTotalMonsters += value;
        mTotalMonsters = Math.max(mTotalMonsters, 0);
        // Make sure potential doesn't exceed total.
        mPotentialMonsters = Math.min(mPotentialMonsters, mTotalMonsters);

        drawCountLabels();
    }

    private void findMonster() {
        // Random.nextInt throws when its bound is not positive, so an empty pool skips the draw.
        if (mTotalMonsters > 0) {
            boolean found = false;
            if (mPotentialMonsters > 0) {
                Random r = new Random();
                // With total 5 and potential 2, the value is in 0–4 and is found on 0 or 1, a
                // chance of 2 in 5.
                int value = r.nextInt(mTotalMonsters);
                found = value < mPotentialMonsters;
            }
            // Potential is decremented before total, so total never falls below it. A hit at 2/5
            // becomes 1/4, and a miss becomes 2/4.
            if (found) {
                // Find the monster and remove it from the pool.
                incrementPotentialMonsters(-1);
            }
            // Set the result text.
            mResultTextView.setText(found ? R.string.monster_found : R.string.monster_not_found);
            incrementTotalMonsters(-1);
        }
    }

    private void drawCountLabels() {
        mPotentialTextView.setText(getString(R.string.integer_format, mPotentialMonsters));
        mTotalTextView.setText(getString(R.string.integer_format, mTotalMonsters));
        // Finding is only possible while the pool holds at least one monster.
        mFindButton.setEnabled(mTotalMonsters > 0);
    }

}
