/*
 * Holds a fragment that adds nothing to what BaseFragment gives.
 */
package com.vellavik.caishen.ui.fmt;

import com.vellavik.caishen.base.BaseFragment;

public class ProductCollectFmt extends BaseFragment {
}
