/*
 * Fills a read-only order screen entirely from the serialized OrderInfo extra, with no network
 * call. Header fields come from the order and its address data. Invoice, shipping fee, amount and
 * remark go into a footer view attached below the product list.
 */
package cn.beltavik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.beltavik.R;
import cn.beltavik.Tools.InforMation;
import cn.beltavik.adapter.ActivityWdddLvAdapterItemAdapter;
import cn.beltavik.model.OrderInfo;

/** One order (orderInfo): code, state, address, products, invoice, shipping fee, amount and remark. */
public class Activity_OrderDetail extends BaseActivity {
	/**
	 * Indexed by the numeric statetype, so "0" shows 交易关闭 and "3" shows 待收货. A value outside 0 to
	 * 5, or a non-numeric one, throws.
	 */
	private static final String[] STATES = { "交易关闭", "待付款", "待发货", "待收货", "待评价", "售后" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		// The extra is required; the order and its address and delivery data are read without null
		// checks.
		OrderInfo orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
		((TextView) findViewById(R.id.order_detail_code)).setText(orderInfo.getOrdercode());
		((TextView) findViewById(R.id.order_detail_state)).setText(STATES[Integer.parseInt(orderInfo.getStatetype())]);
		((TextView) findViewById(R.id.order_detail_name)).setText(orderInfo.getOrderAddressData().getAddresseename());
		((TextView) findViewById(R.id.order_detail_phone)).setText(orderInfo.getOrderAddressData().getAddresseephone());
		((TextView) findViewById(R.id.order_detail_address)).setText(orderInfo.getOrderAddressData().getAddress());
		View foot = getLayoutInflater().inflate(R.layout.order_detail_foot, null);
		InforMation invoice = orderInfo.getOrderDeliveryData().getInforMation();
		// Type "0" is personal and "1" and "2" are company invoices followed by the company name.
		// Anything else, null included, reads as no invoice, since equals is called on the
		// literal.
		String type = invoice.getInvoicetype();
		((TextView) foot.findViewById(R.id.order_detail_invoice)).setText("0".equals(type) ? "个人"
				: "1".equals(type) ? "公司普通发票 " + invoice.getCompanyname()
				: "2".equals(type) ? "公司增值税发票 " + invoice.getCompanyname() : "不开发票");
		((TextView) foot.findViewById(R.id.order_detail_shipfee)).setText(orderInfo.getShipfee());
		((TextView) foot.findViewById(R.id.order_detail_money)).setText(orderInfo.getStaypaymoney());
		((TextView) foot.findViewById(R.id.order_detail_remark)).setText(orderInfo.getRemark());
		ListView lv = findViewById(R.id.order_detail_lv);
		// The footer is added before setAdapter, the order that older ListView versions require
		// for addFooterView.
		lv.addFooterView(foot);
		lv.setAdapter(new ActivityWdddLvAdapterItemAdapter(this, orderInfo.getOrderProductDatas()));
		findViewById(R.id.order_detail_fanhui).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
