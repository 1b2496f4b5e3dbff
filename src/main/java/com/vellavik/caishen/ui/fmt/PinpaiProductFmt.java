package com.vellavik.caishen.ui.fmt;

/**
 * One brand's products: the product list with the brand filter its "map" argument carries.
 */
public class PinpaiProductFmt extends ProductListFragment {
}
