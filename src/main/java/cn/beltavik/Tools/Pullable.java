/*
 * Implemented by content that reports whether a downward or an upward pull may begin.
 */
package cn.beltavik.Tools;

public interface Pullable {
	boolean canPullDown();		//是否可以下拉
	boolean canPullUp();		//是否可以上拉
}
