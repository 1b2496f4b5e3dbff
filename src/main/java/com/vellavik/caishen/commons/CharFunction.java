package com.vellavik.caishen.commons;

/**
 * 字符处理工具
 */
public class CharFunction {
    public CharFunction() {
    }

    /**
     * 将字符串转换成Java的UniCode符
     *
     * @param str A String to be converted
     * @return a UniCode String
     */
    public static String Cn2UniCode(String str) {
        StringBuffer result = new StringBuffer();
        for (char chr : str.toCharArray()) {
            if (chr > 255) {
                String temp = Integer.toHexString(chr);
                if (temp.length() == 1) {
                    result.append("\\u000" + temp);
                } else if (temp.length() == 2) {
                    result.append("\\u00" + temp);
                } else if (temp.length() == 3) {
                    result.append("\\u0" + temp);
                } else if (temp.length() == 4) {
                    result.append("\\u" + temp);
                }
            } else {
                result.append(chr);
            }
        }
        return result.toString();
    }

    /**
     * 将字符串从UniCode码转换成中文
     *
     * @param str A String to be converted
     * @return a Chinese String
     */

    public static String Unicode2Cn(String str) {
        int len = str.length();
        StringBuffer b = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            char aChar = str.charAt(x++);
            if (aChar == '\\') {
                aChar = str.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = str.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar
                                        - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar
                                        - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed      encoding.");
                        }

                    }
                    b.append((char) value);
                } else {
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    b.append(aChar);
                }
            } else {
                b.append(aChar);
            }
        }
        return b.toString();
    }
}
