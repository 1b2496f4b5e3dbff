// Stand-in for AMap search's Inputtips: only its listener type is used (AddSearchActivity
// implements it); no tip request is ever made.
package com.amap.api.services.help;

import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }
}
