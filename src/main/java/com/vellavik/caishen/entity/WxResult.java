/*
 * Declares an empty class with no fields or methods.
 */
package com.vellavik.caishen.entity;

public class WxResult  {
}
