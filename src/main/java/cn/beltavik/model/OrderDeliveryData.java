/*
 * Wraps one InforMation object. Serializing this class only succeeds if that object, when set, is
 * serializable too.
 */
package cn.beltavik.model;

import cn.beltavik.Tools.InforMation;
import java.io.Serializable;

/**
 * Invoice data of an order.
 */
public class OrderDeliveryData implements Serializable {

	private InforMation inforMation;

	public InforMation getInforMation() {
		return inforMation;
	}

	public void setInforMation(InforMation inforMation) {
		this.inforMation = inforMation;
	}
}
