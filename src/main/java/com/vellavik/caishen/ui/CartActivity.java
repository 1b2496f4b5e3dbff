package com.vellavik.caishen.ui;

import android.os.Bundle;

import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.ui.fmt.CartFragment;

/**
 * The cart as a screen of its own, opened from the cart bars of the product screens and after a
 * re-buy: the same CartFragment as HomePageActivity's cart tab, with its back arrow. No extras.
 */
public class CartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new CartFragment()).commit();
    }
}
