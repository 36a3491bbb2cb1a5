/*
 * Bundles an order's codes, money, state and shipping details with three nested parts: an address,
 * invoice data and a list of product lines. Java serialization walks every field, so any
 * OrderAddressData set here and the list passed to setOrderProductDatas must be serializable as
 * well. OrderDeliveryData and OrderProductData already implement Serializable.
 */
package cn.beltavik.model;

import java.io.Serializable;
import java.util.List;

/**
 * One order as listed under my orders; Serializable so it can be passed to the detail, logistics, review and after-sales screens.
 */
public class OrderInfo implements Serializable {

	private String ordercode;
	/**
	 * Money values such as staypaymoney and shipfee are strings; parse them before adding or
	 * comparing.
	 */
	private String staypaymoney;
	/**
	 * orderstate and statetype are both plain strings; this class defines no values for either.
	 */
	private String orderstate;
	private String statetype;
	private String remark;
	private String time;
	private String shipfee;
	/**
	 * The three shipping fields are separate strings, and nothing here keeps them consistent with
	 * each other.
	 */
	private String logisticcode;
	private String shippercode;
	private String shippername;
	private OrderAddressData orderAddressData;
	private OrderDeliveryData orderDeliveryData;
	/**
	 * The setter stores the list as given, without copying it, so changing that list later also
	 * changes this order.
	 */
	private List<OrderProductData> orderProductDatas;

	public String getOrdercode() {
		return ordercode;
	}

	public void setOrdercode(String ordercode) {
		this.ordercode = ordercode;
	}

	public String getStaypaymoney() {
		return staypaymoney;
	}

	public void setStaypaymoney(String staypaymoney) {
		this.staypaymoney = staypaymoney;
	}

	public String getOrderstate() {
		return orderstate;
	}

	public void setOrderstate(String orderstate) {
		this.orderstate = orderstate;
	}

	public String getStatetype() {
		return statetype;
	}

	public void setStatetype(String statetype) {
		this.statetype = statetype;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getShipfee() {
		return shipfee;
	}

	public void setShipfee(String shipfee) {
		this.shipfee = shipfee;
	}

	public String getLogisticcode() {
		return logisticcode;
	}

	public void setLogisticcode(String logisticcode) {
		this.logisticcode = logisticcode;
	}

	public String getShippercode() {
		return shippercode;
	}

	public void setShippercode(String shippercode) {
		this.shippercode = shippercode;
	}

	public String getShippername() {
		return shippername;
	}

	public void setShippername(String shippername) {
		this.shippername = shippername;
	}

	public OrderAddressData getOrderAddressData() {
		return orderAddressData;
	}

	public void setOrderAddressData(OrderAddressData orderAddressData) {
		this.orderAddressData = orderAddressData;
	}

	public OrderDeliveryData getOrderDeliveryData() {
		return orderDeliveryData;
	}

	public void setOrderDeliveryData(OrderDeliveryData orderDeliveryData) {
		this.orderDeliveryData = orderDeliveryData;
	}

	public List<OrderProductData> getOrderProductDatas() {
		return orderProductDatas;
	}

	public void setOrderProductDatas(List<OrderProductData> orderProductDatas) {
		this.orderProductDatas = orderProductDatas;
	}
}
