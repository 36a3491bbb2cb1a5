/*
 * Pairs a title string with a list of Huobi_Listview_Item rows. toString prints both, and each
 * item prints through its own toString.
 */
package cn.beltavik.model;

import java.util.List;

//币互动下面listview时间列表
public class Huobi_Listview_Time {

	private String title;//第一层标题时间数据 
	private List<Huobi_Listview_Item> items;//时间点击下边的listview数据
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public List<Huobi_Listview_Item> getItems() {
		return items;
	}
	public void setItems(List<Huobi_Listview_Item> items) {
		this.items = items;
	}
	@Override
	public String toString() {
		// A null items list prints as items=null rather than failing.
		return "Huobi_Listview_Time [title=" + title + ", items=" + items + "]";
	}	
	
	
}
