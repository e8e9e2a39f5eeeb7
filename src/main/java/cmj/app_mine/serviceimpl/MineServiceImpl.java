package cmj.app_mine.serviceimpl;

import android.support.v4.app.Fragment;

import cmj.app_mine.MineFragment;
import cmj.componentservice.mine.MineService;

/**
 * Hands the main screen its mine tab.
 */
public class MineServiceImpl implements MineService {
    @Override
    public Fragment getMineFragment() {
        return new MineFragment();
    }
}
