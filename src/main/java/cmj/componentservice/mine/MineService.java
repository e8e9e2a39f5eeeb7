/*
 * Lets callers get the mine tab's Fragment through this interface alone.
 */
package cmj.componentservice.mine;

import android.support.v4.app.Fragment;

/**
 * 我的模块对外的服务：首页“我”Tab
 */
public interface MineService {

    Fragment getMineFragment();
}
