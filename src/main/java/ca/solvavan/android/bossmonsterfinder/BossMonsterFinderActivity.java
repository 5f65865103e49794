/*
 * Hosts the boss monster finder screen by returning a new BossMonsterFinderFragment from the
 * createFragment hook.
 */
package ca.solvavan.android.bossmonsterfinder;

import android.support.v4.app.Fragment;

public class BossMonsterFinderActivity extends SingleFragmentActivity {

    /**
     * {@inheritDoc}
     */
    @Override
    protected Fragment createFragment() {
        return BossMonsterFinderFragment.newInstance();
    }

}
