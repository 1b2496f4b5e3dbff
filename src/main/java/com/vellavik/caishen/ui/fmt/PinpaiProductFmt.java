package com.vellavik.caishen.ui.fmt;

import com.vellavik.caishen.base.BaseFragment;

/**
 * One brand's products: the product list with the brand filter its "map" argument carries.
 */
public class PinpaiProductFmt extends ProductListFragment {
}
