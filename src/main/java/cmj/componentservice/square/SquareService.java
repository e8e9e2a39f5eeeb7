/*
 * Lets callers get the square tab's Fragment through this interface alone.
 */
package cmj.componentservice.square;

import android.support.v4.app.Fragment;

/**
 * 广场模块对外的服务：首页广场 Tab
 */
public interface SquareService {

    Fragment getSquareFragment();
}
