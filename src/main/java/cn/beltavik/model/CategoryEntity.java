package cn.beltavik.model;

/**
 * A row of a grouped ledger list: type 0 is the date header (item is null), type 1 a record
 * under the header title.
 */
public class CategoryEntity {

	private Huobi_Listview_Item item;
	private int type;
	private String title;

	/**
	 * A header is built with type 0 and a null item; a type 1 row needs an item. Values are fixed
	 * once built.
	 */
	public CategoryEntity(Huobi_Listview_Item item, int type, String title) {
		this.item = item;
		this.type = type;
		this.title = title;
	}

	public Huobi_Listview_Item getItem() {
		return item;
	}

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}
}
