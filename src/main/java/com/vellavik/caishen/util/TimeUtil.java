/*
 * Turns a second count into hours-and-minutes text, discarding leftover seconds: 3725 gives
 * 1小时2分钟, 125 gives 2分钟.
 */
package com.vellavik.caishen.util;

public class TimeUtil {

    public static String change(long second) {
        long hours = second / 3600;
        long minutes=(second%3600)/60;
        if(hours>0){
               return hours + "小时" + minutes + "分钟";
        }else{
            return minutes + "分钟";
        }
    }

}
