/*
 * The type nests: children is a list of further ShopType, so a whole tree is walked recursively. A
 * type whose setChildren was never called has null children, so a walk must check before
 * iterating.
 */
package cn.beltavik.model;

import java.util.List;

/**
 * A shop type with its sub types.
 */
public class ShopType {

	private String typecode;
	private String typename;
	private List<ShopType> children;

	public String getTypecode() {
		return typecode;
	}

	public void setTypecode(String typecode) {
		this.typecode = typecode;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public List<ShopType> getChildren() {
		return children;
	}

	public void setChildren(List<ShopType> children) {
		this.children = children;
	}
}
