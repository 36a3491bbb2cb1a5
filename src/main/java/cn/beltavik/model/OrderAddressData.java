/*
 * Serializable holder of four strings, address, addresseename, addresseephone and postcode, each
 * with a plain getter and setter and no validation.
 */
package cn.beltavik.model;

import java.io.Serializable;

public class OrderAddressData implements Serializable {

	private String address;
	private String addresseename;
	private String addresseephone;
	/**
	 * Kept as a String, so leading zeros survive, and no format check is made.
	 */
	private String postcode;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddresseename() {
		return addresseename;
	}

	public void setAddresseename(String addresseename) {
		this.addresseename = addresseename;
	}

	public String getAddresseephone() {
		return addresseephone;
	}

	public void setAddresseephone(String addresseephone) {
		this.addresseephone = addresseephone;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
}
