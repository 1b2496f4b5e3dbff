/*
 * Declares two string constants that only code in this same file can use.
 */
package com.vellavik.caishen.ui.fmt

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
