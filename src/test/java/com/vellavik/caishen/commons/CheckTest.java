/*
 * Fixes the input rules of Check: password length after trimming, letters and digits only, the
 * name and address length bounds, six-digit postcodes that cannot start with zero, and the guard
 * against quick double clicks. No Robolectric runner is used, so these checks run as plain JUnit.
 */
package com.vellavik.caishen.commons;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CheckTest {

    @Test
    public void passwordsNeedSixCharactersAfterTrimming() {
        assertTrue(Check.isPassWord("abc123"));
        // The text " abc12 " trims to five characters, one short of six, so it is refused.
        assertFalse(Check.isPassWord(" abc12 "));
        assertFalse(Check.isPassWord(null));
    }

    @Test
    public void wordsAndDigitsOnly() {
        // Spaces around the text are accepted, but an underscore or Chinese characters are not.
        assertTrue(Check.checkIsWordsNum(" Ab12 "));
        assertFalse(Check.checkIsWordsNum("ab_12"));
        assertFalse(Check.checkIsWordsNum("菜神"));
        assertFalse(Check.checkIsWordsNum(null));
    }

    @Test
    public void namesAndAddressesWithinTheirLengths() {
        assertTrue(Check.nameCheck("菜神"));
        // A one-character name fails and a sixteen-character name fails, which pins both ends of
        // the allowed range from outside.
        assertFalse(Check.nameCheck("菜"));
        assertFalse(Check.nameCheck("一二三四五六七八九十一二三四五六"));
        assertTrue(Check.addressCheck("北京市朝阳"));
        assertFalse(Check.addressCheck("北京市"));
        assertFalse(Check.addressCheck("   "));
    }

    @Test
    public void postcodesAreSixDigitsWithoutLeadingZero() {
        assertTrue(Check.checkPost("100020"));
        assertFalse(Check.checkPost("010020"));
        assertFalse(Check.checkPost("10002"));
        assertFalse(Check.checkPost("1000201"));
    }

    @Test
    public void aSecondClickWithinTwoSecondsIsFast() throws InterruptedException {
        // The guard keeps the time of its last call between calls. The first assertion therefore
        // holds only if nothing called it in the last two seconds, and the second call, 10 ms
        // later, falls inside the window.
        assertFalse(Check.isFastDoubleClick());
        Thread.sleep(10);
        assertTrue(Check.isFastDoubleClick());
    }
}
