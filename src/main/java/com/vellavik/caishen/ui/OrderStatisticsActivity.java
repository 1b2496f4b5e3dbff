/*
 * Shows what the user spent on orders between two dates, grouped either by category or by product,
 * with a total of all rows. onCreate fills the two date fields with the first of this month and
 * today. Picking a date or changing the checked radio button calls getData. getData checks the
 * range, sends the request that matches the checked button, adds the row prices up as BigDecimal
 * and sets a new adapter. ProductStatistics and StaProductAdapter serve only the product view; the
 * category view uses StaCategoryAdapter.
 */
package com.vellavik.caishen.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.adapter.StaCategoryAdapter;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.entity.OrdersStatistics;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.util.BigDecimalUtil;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;
import com.vellavik.caishen.widget.MyTitleBar;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 订单统计: the money spent on the user's orders between two dates (yyyy-MM-dd, this month by
 * default), by category (statistics, shown with StaCategoryAdapter) or by product
 * (statisticsProduct), with the total of the rows.
 */
public class OrderStatisticsActivity extends BaseActivity {

    private TextView tvBeginTime;
    private TextView tvEndTime;
    private TextView tvTotal;
    private TextView tvEmpty;
    private ListView lvStatistics;
    private RadioGroup rgType;
    /**
     * Used both to show and to parse the date fields; the fixed, zero-padded pattern makes text
     * order equal calendar order, which getData's compareTo depends on.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_statistics);
        ((MyTitleBar) findViewById(R.id.titleBar)).setTitle("订单统计");
        tvBeginTime = (TextView) findViewById(R.id.tv_begin_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        lvStatistics = (ListView) findViewById(R.id.lv_statistics);
        rgType = (RadioGroup) findViewById(R.id.rg_type);

        // One calendar gives both defaults: its current time is the end date, then setting the day
        // to 1 gives the begin date, so on the 17th the range runs from the 1st to the 17th of
        // this month.
        Calendar calendar = Calendar.getInstance();
        tvEndTime.setText(dateFormat.format(calendar.getTime()));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        tvBeginTime.setText(dateFormat.format(calendar.getTime()));

        tvBeginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate(tvBeginTime);
            }
        });
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate(tvEndTime);
            }
        });
        // Any change of the checked button reloads, with the dates as they are.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                getData();
            }
        });
        // First load, with the default range and whichever button the layout starts checked.
        getData();
    }

    /**
     * Date picker starting at the date shown in target; a new date reloads the statistics.
     */
    private void chooseDate(final TextView target) {
        Calendar calendar = Calendar.getInstance();
        try {
            // The picker opens on the date already shown, so a small change starts from there.
            calendar.setTime(dateFormat.parse(target.getText().toString()));
        } catch (Exception e) {
            // an unreadable text starts the picker at today
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                // DatePicker's month is zero-based like Calendar's, so it passes straight through;
                // the time of day left in chosen is dropped by the format.
                chosen.set(year, month, dayOfMonth);
                target.setText(dateFormat.format(chosen.getTime()));
                getData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void getData() {
        String beginTime = tvBeginTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        // Works on the text because both dates are yyyy-MM-dd: a begin of the 12th against an end
        // of the 5th of the same month compares greater and stops here, while equal dates pass as
        // a one-day range.
        if (beginTime.compareTo(endTime) > 0) {
            ToastUtils.show(this, "开始日期不能晚于结束日期");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        NetService service = RetrofitUtils.getRetrofit().create(NetService.class);
        // Held in a final local so the reply is parsed as the type of the request that was sent,
        // even if the button changes before it arrives.
        final boolean byCategory = rgType.getCheckedRadioButtonId() == R.id.rb_category;
        NetWorks.http(byCategory ? service.statistics(map) : service.statisticsProduct(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                // Summed as BigDecimal so money adds without binary rounding; toDecimal counts a
                // blank price as zero.
                BigDecimal total = BigDecimal.ZERO;
                int count;
                if (byCategory) {
                    List<OrdersStatistics> list = bsr.getDecryptList(OrdersStatistics.class);
                    for (OrdersStatistics item : list) {
                        total = total.add(toDecimal(item.getPrice()));
                    }
                    // A new adapter on each load replaces the rows of the previous range.
                    lvStatistics.setAdapter(new StaCategoryAdapter(OrderStatisticsActivity.this, list));
                    count = list.size();
                } else {
                    List<ProductStatistics> list = bsr.getDecryptList(ProductStatistics.class);
                    for (ProductStatistics item : list) {
                        total = total.add(toDecimal(item.price));
                    }
                    lvStatistics.setAdapter(new StaProductAdapter(list));
                    count = list.size();
                }
                tvTotal.setText("合计：￥" + BigDecimalUtil.removeBigDecimalZero(total));
                // With no rows the total reads zero and the empty text is shown.
                tvEmpty.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onErron(int code, String message) {
                // On an error the previous rows and total stay on screen.
                ToastUtils.show(OrderStatisticsActivity.this, message);
            }

            @Override
            public void onFinsh() {

            }
        });
    }

    private static BigDecimal toDecimal(String price) {
        // A blank price counts as zero; any other text goes to the BigDecimal constructor, which
        // throws NumberFormatException for text that is not a number.
        return StringUtils.isBlank(price) ? BigDecimal.ZERO : new BigDecimal(price);
    }

    /**
     * One row of statisticsProduct: a product, the quantity bought and the money spent on it.
     */
    static class ProductStatistics {
        String productName;
        int quantity;
        /**
         * Kept as text, summed through toDecimal and shown through removeBigDecimalZero.
         */
        String price;
    }

    /**
     * Product rows in StaCategoryAdapter's row layout: "name ×quantity：￥price".
     */
    private class StaProductAdapter extends BaseAdapter {
        /**
         * The list from one reply; the adapter keeps the same list object it was given.
         */
        private final List<ProductStatistics> list;

        StaProductAdapter(List<ProductStatistics> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row position serves as the id, since rows are only shown, never looked up by id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                // Inflated only when no recycled row is offered; a recycled row has its text fully
                // rewritten below.
                view = LayoutInflater.from(OrderStatisticsActivity.this).inflate(R.layout.item_s_c, parent, false);
            }
            ProductStatistics item = list.get(position);
            ((TextView) view.findViewById(R.id.left_list_item)).setText(item.productName + " ×" + item.quantity
                    + "：￥" + BigDecimalUtil.removeBigDecimalZero(item.price));
            return view;
        }
    }
}
