/*
 * Collects invoice details and hands them back to the calling screen. invoicetype encodes the
 * choice: "0" for personal, "1" for a company's normal invoice and "2" for a company's VAT
 * invoice. The person/company buttons and the normal/VAT radio group each update it and toggle
 * ll_all and ll_all1. A FaPiaoInfo passed in as "fapiao" pre-selects a type and refills the
 * matching fields. On confirm, the fields required for the current type are checked, and
 * getFaPiaoInfo returns a new FaPiaoInfo with result code 1.
 */
package cn.beltavik.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import cn.beltavik.R;
import cn.beltavik.Tools.FaPiaoInfo;

public class Activity_FaPiaoInfo extends BaseActivity implements
		OnClickListener, OnCheckedChangeListener {

	private Button btn_person;
	private Button btn_company;
	private LinearLayout ll_all;
	private LinearLayout ll_all1;
	private EditText et_companyName;
	/**
	 * These strings are filled from the edit texts only when the confirm button is pressed.
	 */
	String name;
	private RadioGroup rb_class;
	private Button btn_sure;
	/**
	 * Defaults to personal when no prior invoice is supplied.
	 */
	private String invoicetype = "0";
	private EditText et_tel;
	String tel;
	private EditText et_account;
	String account;
	private EditText et_shiBieHao;
	String shiBieHao;
	private EditText et_companyAddress;
	String addrss;
	private EditText et_bank;
	String bank;

	private ImageView iv_zengzhi;
	private ImageView iv_normal;
	private ImageView iv_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fapiao_info);

		btn_person = findViewById(R.id.activity_fapaio_person);
		btn_company = findViewById(R.id.activity_fapaio_company);
		ll_all = findViewById(R.id.activity_fapaio_all);
		ll_all1 = findViewById(R.id.activity_fapaio_all1);
		rb_class = findViewById(R.id.activity_fapiao_rb_fapiaoClass);
		iv_back = findViewById(R.id.activity_fapaio_iv_back);
		iv_normal = findViewById(R.id.activity_fapiao_iv_normal);
		iv_zengzhi = findViewById(R.id.activity_fapiao_iv_zenzhi);
		btn_sure = findViewById(R.id.btn_sure);

		et_companyName = findViewById(R.id.activity_fapaio_companyName);
		et_tel = findViewById(R.id.activity_fapaio_tel);
		et_account = findViewById(R.id.activity_fapaio_account);
		et_shiBieHao = findViewById(R.id.activity_fapaio_shiBieHao);
		et_companyAddress = findViewById(R.id.activity_fapaio_companyAddress);
		et_bank = findViewById(R.id.activity_fapaio_bank);

		btn_person.setOnClickListener(this);
		btn_company.setOnClickListener(this);
		iv_back.setOnClickListener(this);

		rb_class.setOnCheckedChangeListener(this);

		btn_sure.setOnClickListener(this);

		Intent intent = getIntent();
		faPiaoInfo = (FaPiaoInfo) intent.getSerializableExtra("fapiao");
		if (faPiaoInfo != null) {
			givenInvoicetype = faPiaoInfo.getInvoicetype();
			// In every branch the selected button gets the fapiao_company background and white
			// text, and the other button gets fapiao_person and black text.
			if (givenInvoicetype.equals("0")) {
				ll_all.setVisibility(View.GONE);
				// 更换背景和顏色
				btn_person.setBackgroundResource(R.drawable.fapiao_company);
				btn_company.setBackgroundResource(R.drawable.fapiao_person);
				btn_person.setTextColor(Color.WHITE);
				btn_company.setTextColor(Color.BLACK);
				invoicetype = "0";

			} else if (givenInvoicetype.equals("1")) {
				btn_company.setBackgroundResource(R.drawable.fapiao_company);
				btn_person.setBackgroundResource(R.drawable.fapiao_person);
				btn_person.setTextColor(Color.BLACK);
				btn_company.setTextColor(Color.WHITE);
				ll_all1.setVisibility(View.GONE);
				iv_normal.setImageResource(R.drawable.fapiao_xuanzhong2x);
				iv_zengzhi.setImageResource(R.drawable.fapiao_moren2x);
				invoicetype = "1";
				et_companyName.setText(faPiaoInfo.getCompanyname());
			} else if (givenInvoicetype.equals("2")) {
				btn_company.setBackgroundResource(R.drawable.fapiao_company);
				btn_person.setBackgroundResource(R.drawable.fapiao_person);
				btn_person.setTextColor(Color.BLACK);
				btn_company.setTextColor(Color.WHITE);
				ll_all1.setVisibility(View.VISIBLE);
				iv_zengzhi.setImageResource(R.drawable.fapiao_xuanzhong2x);
				iv_normal.setImageResource(R.drawable.fapiao_moren2x);
				invoicetype = "2";
				
				et_companyName.setText(faPiaoInfo.getCompanyname());
				et_tel.setText(faPiaoInfo.getPhonenumber());
				et_account.setText(faPiaoInfo.getAccountopening());
				et_bank.setText(faPiaoInfo.getBankopening());
				et_shiBieHao.setText(faPiaoInfo.getTaxpayerIdentificationNumber());
				et_companyAddress.setText(faPiaoInfo.getCompanyaddress());
			}
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.activity_fapaio_iv_back:
			onBackPressed();
			break;
		// 个人发票
		case R.id.activity_fapaio_person:
			ll_all.setVisibility(View.GONE);
			// 更换背景和顏色
			btn_person.setBackgroundResource(R.drawable.fapiao_company);
			btn_company.setBackgroundResource(R.drawable.fapiao_person);
			btn_person.setTextColor(Color.WHITE);
			btn_company.setTextColor(Color.BLACK);
			invoicetype = "0";
			break;
		// 公司发票
		case R.id.activity_fapaio_company:
			ll_all.setVisibility(View.VISIBLE);
			// 更换背景和顏色
			btn_company.setBackgroundResource(R.drawable.fapiao_company);
			btn_person.setBackgroundResource(R.drawable.fapiao_person);
			btn_person.setTextColor(Color.BLACK);
			btn_company.setTextColor(Color.WHITE);
			// 发票种类按所示的普通/增值税
			invoicetype = ll_all1.getVisibility() == View.VISIBLE ? "2" : "1";
			break;
		// 发票确认按钮
		case R.id.btn_sure:
			name = et_companyName.getText().toString();
			tel = et_tel.getText().toString();
			account = et_account.getText().toString();
			shiBieHao = et_shiBieHao.getText().toString();
			addrss = et_companyAddress.getText().toString();
			bank = et_bank.getText().toString();
			// Type "2" needs all six fields non-empty, type "1" needs only the company name, and
			// type "0" skips validation.
			if (invoicetype.equals("2")) {
				if (name.equals("") || tel.equals("") || account.equals("")
						|| shiBieHao.equals("") || addrss.equals("")
						|| bank.equals("")) {
					Toast.makeText(this, "请填写开票信息", Toast.LENGTH_SHORT).show();
				} else {
					getFaPiaoInfo();
				}
			} else if (invoicetype.equals("1")) {
				if (name.equals("")) {
					Toast.makeText(this, "请填写公司名", Toast.LENGTH_SHORT).show();
				} else {
					getFaPiaoInfo();

				}
			} else if (invoicetype.equals("0")) {

				getFaPiaoInfo();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Clears error markers and focus on every field before building the result and closing the
	 * screen.
	 */
	private void getFaPiaoInfo() {
		// 恢复EditText的初始状态

		et_companyName.setError(null);
		et_companyName.clearFocus();
		et_tel.setError(null);
		et_tel.clearFocus();
		et_account.setError(null);
		et_account.clearFocus();
		et_shiBieHao.setError(null);
		et_shiBieHao.clearFocus();
		et_companyAddress.setError(null);
		et_companyAddress.clearFocus();
		et_bank.setError(null);
		et_bank.clearFocus();

		// Arguments go in the constructor's order: account, bank, address, name, a fixed "1",
		// type, phone, taxpayer number. Fields hidden for the current type are still passed with
		// whatever text they hold.
		FaPiaoInfo faPiaoInfo = new FaPiaoInfo(account, bank, addrss, name, "1",
				invoicetype, tel, shiBieHao);
		Intent intent = new Intent();
		intent.putExtra("fapiaoinfo", faPiaoInfo);
		// The caller receives result code 1 with the object under "fapiaoinfo".
		setResult(1, intent);
		finish();

	}

	/**
	 * Type string of the invoice received through the intent, used only to pick the initial layout
	 * in onCreate.
	 */
	String givenInvoicetype;
	private FaPiaoInfo faPiaoInfo;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		// 普通发票
		case R.id.activity_fapiao_rb_normal:
			ll_all1.setVisibility(View.GONE);
			iv_normal.setImageResource(R.drawable.fapiao_xuanzhong2x);
			iv_zengzhi.setImageResource(R.drawable.fapiao_moren2x);
			invoicetype = "1";
			break;
		// 增值税发票
		case R.id.activity_fapiao_rb_zenzhi:
			ll_all1.setVisibility(View.VISIBLE);
			iv_zengzhi.setImageResource(R.drawable.fapiao_xuanzhong2x);
			iv_normal.setImageResource(R.drawable.fapiao_moren2x);
			invoicetype = "2";
			break;

		default:
			break;
		}
	}

}
