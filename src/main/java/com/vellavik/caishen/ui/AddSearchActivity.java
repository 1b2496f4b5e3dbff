/*
 * Shop-name search screen. Every text change in the search box stores the trimmed text and
 * replaces the content area with a new PoiListFragment, given that keyword and the city passed in
 * through the param extra. The search button does the same for the current keyword. onGetInputtips
 * turns returned AMap input tips into drop-down suggestions for the same box.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.ui.fmt.PoiListFragment;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AddSearchActivity extends BaseActivity implements TextWatcher,
        Inputtips.InputtipsListener {

    @BindView(R.id.left_layout)
    RelativeLayout leftLayout;
    @BindView(R.id.searchButton)
    Button searchButton;
    @BindView(R.id.searchContentEditText)
    AutoCompleteTextView searchContentEditText;
    @BindView(R.id.ib_voice)
    ImageButton ibVoice;
    @BindView(R.id.titleRelativelayout)
    RelativeLayout titleRelativelayout;
    @BindView(R.id.rl_conteng)
    RelativeLayout rlConteng;
    @BindView(R.id.rl)
    LinearLayout rl;
    private String keyWord = "";
    private String city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_search);
        ButterKnife.bind(this);
        searchContentEditText.addTextChangedListener(this);
        searchContentEditText.setHint("输入店铺名称进行搜索");
        // If the starting intent has no param extra, city becomes null and that null is passed on
        // to each fragment.
        city = getIntent().getStringExtra("param");
    }

    /**
     * Each call commits a new fragment that replaces whatever is in rl_conteng, so typing causes
     * one replacement per keystroke. An empty keyword is passed on as well.
     */
    private void search() {
        PoiListFragment fragment = new PoiListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyWord", keyWord);
        bundle.putString("city", city);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_conteng, fragment).commit();
    }


    @OnClick(R.id.searchButton)
    public void onClick() {
        search();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The search runs here rather than in afterTextChanged, so it uses the text as it stands
        // after this change.
        keyWord = charSequence.toString().trim();
        search();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This sets the same trimmed text that onTextChanged already stored.
        keyWord = editable.toString().trim();
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        LogUtil.e("====" + GsonUtil.GsonString(tipList));
        // Codes 0 and 1000 both count as success. Any other code leaves the current suggestions
        // unchanged.
        if (rCode == 0||rCode==1000) {// 正确返回
            List<String> listString = new ArrayList<String>();
            for (int i = 0; i < tipList.size(); i++) {
                listString.add(tipList.get(i).getName());
            }
            // Suggestions list the tip names in the order they were returned, each shown with the
            // R.layout.text row layout.
            ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(
                    getApplicationContext(),
                    R.layout.text, listString);
            searchContentEditText.setAdapter(aAdapter);
            aAdapter.notifyDataSetChanged();
        }
    }
}
