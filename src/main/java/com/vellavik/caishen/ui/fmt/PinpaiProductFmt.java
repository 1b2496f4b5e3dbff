package com.vellavik.caishen.ui.fmt;

import com.vellavik.caishen.base.BaseFragment;

/**
 * Empty fragment; all of its behavior comes from BaseFragment.
 */
public class PinpaiProductFmt extends BaseFragment {
}
